package unnamed;

/** Builds the format details of a frame. */
public final class FormatBuilder {
    public Object payload;
}
