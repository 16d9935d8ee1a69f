package unnamed;

/** Handles the events it is subscribed to. */
public interface EventHandler {
}
