package unnamed;

/** A logged event with its payload. */
public final class EventRecord {
    public final Object payload;
    public final int kind;

    public EventRecord(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }
}
