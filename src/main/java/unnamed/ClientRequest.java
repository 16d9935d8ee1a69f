package unnamed;

/** The options an optional ML Kit module is asked for with. */
public interface ClientRequest {
    Object getKey();

    boolean useModernApi();
}
