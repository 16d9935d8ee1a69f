package unnamed;

/** Told about subscription changes. */
public interface SubscriptionListener {
}
