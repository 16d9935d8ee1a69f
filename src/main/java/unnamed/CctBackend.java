package unnamed;

/** The Clearcut transport backend; it adds nothing to an event here. */
public final class CctBackend implements TransportBackendHandle {
    @Override
    public final EventRecord decorate(EventRecord event) {
        return event;
    }
}
