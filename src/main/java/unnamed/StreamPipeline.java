package unnamed;

/**
 * A lazy sequence. Kind 2 is generated: input makes the first value (Callable2) and matcher the
 * next one from the previous (ActionHandler), until one is null.
 */
public final class StreamPipeline {
    public final Object input;
    public final Object matcher;
    public final int kind;

    public StreamPipeline(Object input, Object matcher, int kind) {
        this.input = input;
        this.matcher = matcher;
        this.kind = kind;
    }
}
