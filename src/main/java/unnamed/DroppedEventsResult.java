package unnamed;

/** The dropped-event counts read from the store. */
public final class DroppedEventsResult {
}
