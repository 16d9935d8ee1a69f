package unnamed;

/** A channel to receive from. */
public interface ChannelHandle {
    ChannelCursor iterator();
}
