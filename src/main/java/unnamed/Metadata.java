package unnamed;

/** The metadata of a loaded module. */
public final class Metadata {
    public String version;
}
