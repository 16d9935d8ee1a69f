package unnamed;

/** Hands values on to a target on the main thread. */
public final class EventRelay {
    public final EventTarget target;

    public EventRelay(EventTarget target) {
        this.target = target;
    }
}
