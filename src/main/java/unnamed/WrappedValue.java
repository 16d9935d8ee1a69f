package unnamed;

/** A value wrapped for its codec. */
public final class WrappedValue {
    public final SourceValue source;

    public WrappedValue(SourceValue source) {
        this.source = source;
    }
}
