package unnamed;

/** Builds an ML Kit log event: its frame, image metadata, extras and processing stage. */
public final class EventBuilder {
    public final int kind;
    public final boolean flag;
    public Object frame;
    public Object metadata;
    public Object extras;
    public ProcessingStage stage;

    public EventBuilder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
