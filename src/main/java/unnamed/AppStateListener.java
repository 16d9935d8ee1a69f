package unnamed;

/** A Firebase app's background-state listener, bound to its app. */
public final class AppStateListener {
    public final SubscriptionStore app;

    public AppStateListener(SubscriptionStore app) {
        this.app = app;
    }
}
