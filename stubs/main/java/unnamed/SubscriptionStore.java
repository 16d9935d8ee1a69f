// Stand-in for com.google.firebase.FirebaseApp as the app's code names it (flattened into package
// unnamed): the list of initialised apps, empty since no Firebase app is ever set up here, and an
// app's options.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SubscriptionStore {
    private SubscriptionStore() {
    }

    public StoreOptions options;

    public static List getAll() {
        return Collections.emptyList();
    }

    /** Fails once the app is deleted; an app is never made here. */
    public void ensureActive() {
    }
}
