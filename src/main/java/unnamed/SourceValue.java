package unnamed;

/** A value before it is wrapped for its codec. */
public final class SourceValue {
    public final Object value;

    public SourceValue(Object value) {
        this.value = value;
    }
}
