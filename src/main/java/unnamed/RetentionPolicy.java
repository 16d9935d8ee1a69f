package unnamed;

/** How long the event store keeps events. */
public final class RetentionPolicy {
    public long maxAgeMs;
}
