package unnamed;

/** A view of the message a builder holds, as its source. */
public interface SourceProvider {
    Context2 getSource();
}
