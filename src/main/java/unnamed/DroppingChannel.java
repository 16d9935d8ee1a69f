package unnamed;

/** A buffered channel that drops the oldest or the newest element when full instead of waiting. */
public final class DroppingChannel extends BufferedChannel {
    public final BufferOverflow onBufferOverflow;

    public DroppingChannel(int capacity, BufferOverflow onBufferOverflow) {
        super(capacity);
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            throw new IllegalArgumentException("This implementation does not support suspension for senders, use BufferedChannel instead");
        }
        if (capacity < 1) {
            throw new IllegalArgumentException("Buffered channel capacity must be at least 1, but " + capacity + " was specified");
        }
        this.onBufferOverflow = onBufferOverflow;
    }
}
