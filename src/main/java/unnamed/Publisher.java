package unnamed;

/** Publishes events to the subscribed handlers (firebase-components Publisher). */
public interface Publisher {
}
