package unnamed;

/** The transport backends by name; none are registered in the app. */
public final class BackendRegistry {
    public TransportBackendHandle getBackend(String name) {
        return null;
    }
}
