package unnamed;

/** Builds a ParsedConfig. */
public final class ParsedConfigBuilder {
    public Object first;
    public Object second;
    public Object third;
}
