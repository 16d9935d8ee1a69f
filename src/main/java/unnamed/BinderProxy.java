/*
 * Presents a raw Android IBinder as an IInterface that hands the same binder back.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements IInterface {
    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public BinderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }
}
