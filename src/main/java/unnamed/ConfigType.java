package unnamed;

/** The type of a parsed config. */
public enum ConfigType {
    DEFAULT
}
