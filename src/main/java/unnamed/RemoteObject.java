package unnamed;

import android.os.IBinder;

/** The proxy of a wrapped object held by another process. */
public final class RemoteObject extends BinderBase implements ObjectHandle {
    public RemoteObject(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper", 0);
    }
}
