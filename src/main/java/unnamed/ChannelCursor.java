package unnamed;

/** Iterates the elements a channel receives. */
public interface ChannelCursor {
    boolean hasNext();

    Object next();
}
