package unnamed;

/** The recogniser model an event comes from. */
public enum ModelType {
    TYPE_THIN, TYPE_THICK
}
