package unnamed;

/** The persistence key of a Firebase app. */
public final class StoreKeys {
    private StoreKeys() {
    }

    public static String keyOf(SubscriptionStore store) {
        return String.valueOf(store);
    }
}
