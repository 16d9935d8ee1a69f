package unnamed;

import android.os.IBinder;

/** The proxy of Play services' IMessengerCompat. */
public final class MessengerCompatProxy extends BinderBase {
    public MessengerCompatProxy(IBinder binder) {
        super(binder, "com.google.android.gms.iid.IMessengerCompat", 0);
    }
}
