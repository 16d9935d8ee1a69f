package unnamed;

/** A resource to close once its session completes. */
public interface CloseableResource {
    void close();
}
