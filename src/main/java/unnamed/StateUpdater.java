package unnamed;

/** A suspend function that updates a state, re-entered by its continuation. */
public interface StateUpdater {
    Object update(Object value, boolean force, Continuation continuation);
}
