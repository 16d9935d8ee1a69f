package unnamed;

/** A view of the message a builder holds, as its result. */
public interface ResultProvider {
    Context2 getResult();
}
