/*
 * Passes the remote binder, the interface descriptor and the id unchanged to BinderBase and adds
 * nothing else.
 */
package unnamed;

import android.os.IBinder;

// Прокси к удалённому объекту IBinder
public final class ServiceBinderProxy extends BinderBase {
    public ServiceBinderProxy(IBinder remote, String interfaceDescriptor, int id) {
        super(remote, interfaceDescriptor, id);
    }
}
