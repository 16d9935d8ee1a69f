/*
 * A binder proxy that hands its IBinder, interface descriptor and int straight to BinderBase and
 * adds no behaviour of its own.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinder extends BinderBase implements ServiceInterface {
    public RemoteBinder(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
