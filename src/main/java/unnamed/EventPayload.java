package unnamed;

/** The payload of an ML Kit log event. */
public final class EventPayload {
    public final Object frame;
    public final Object metadata;
    public final Object extras;

    public EventPayload(EventBuilder builder) {
        this.frame = builder.frame;
        this.metadata = builder.metadata;
        this.extras = builder.extras;
    }
}
