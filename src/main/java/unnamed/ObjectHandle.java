package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** A wrapped object passed over a binder (IObjectWrapper). */
public interface ObjectHandle extends IInterface {
    static RemoteObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        if (local instanceof RemoteObject) {
            return (RemoteObject) local;
        }
        return new RemoteObject(binder);
    }
}
