package unnamed;

/** Builds a recogniser log event: the model type and the payload. */
public final class RecognizerEventBuilder {
    public ModelType type;
    public EventPayload payload;
}
