package unnamed;

/** A transport backend (datatransport TransportBackend). */
public interface TransportBackendHandle {
    EventRecord decorate(EventRecord event);
}
