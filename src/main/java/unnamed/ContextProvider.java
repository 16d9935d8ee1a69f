package unnamed;

/** A view of the message a builder holds. */
public interface ContextProvider {
    Context2 getContext();
}
