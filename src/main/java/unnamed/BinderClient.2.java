package unnamed;

import android.os.IBinder;

public final class BinderClient extends BinderBase {
   public BinderClient(IBinder binder, String name, int code) {
      super(binder, name, code);
   }
}
