package unnamed;

/** Builds the log details of a frame. */
public final class FrameInfoBuilder {
    public long timestampUs;
    public StatusCode orientation;
    public Object format;
    public Boolean isLocked;
    public Boolean isValid;
}
