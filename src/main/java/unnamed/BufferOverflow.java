package unnamed;

/** What a full channel buffer does with a new element: wait, drop the oldest, or drop the newest. */
public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
