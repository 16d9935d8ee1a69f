package unnamed;

/** Takes event handlers (firebase-components Subscriber). */
public interface Subscriber {
    void register(EventHandler handler);

    void unregister(EventHandler handler);
}
