package unnamed;

/** A view of the message a builder holds. */
public interface Context2Provider {
    Context2 getIr();
}
