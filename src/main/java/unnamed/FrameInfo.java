package unnamed;

/** The log details of a frame. */
public final class FrameInfo {
    public final long timestampUs;
    public final StatusCode orientation;
    public final Object format;
    public final Boolean isLocked;
    public final Boolean isValid;

    public FrameInfo(FrameInfoBuilder builder) {
        this.timestampUs = builder.timestampUs;
        this.orientation = builder.orientation;
        this.format = builder.format;
        this.isLocked = builder.isLocked;
        this.isValid = builder.isValid;
    }
}
