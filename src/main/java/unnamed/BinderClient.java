/*
 * Concrete final BinderBase built from a binder, descriptor and code, adding nothing of its own.
 */
package unnamed;

import android.os.IBinder;

public final class BinderClient extends BinderBase {
   public BinderClient(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
