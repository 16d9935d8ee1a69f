// Stand-in for firebase-messaging's RemoteMessage as the app's code names it (flattened into
// package unnamed): the message's extras (bundle) and its data map, built from them on first use.
package unnamed;

import android.os.Bundle;

import java.util.Map;

public final class PushMessage {
    public Bundle bundle;
    public Map data;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
