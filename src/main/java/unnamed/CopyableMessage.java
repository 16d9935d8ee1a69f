package unnamed;

/** A view of the message a builder holds. */
public interface CopyableMessage {
    Context2 getMessage();
}
