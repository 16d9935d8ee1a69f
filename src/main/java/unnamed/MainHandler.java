package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A handler on a given looper (Play services TracingHandler). */
public final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
