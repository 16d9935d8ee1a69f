package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class AppBackgroundNotifier implements c7 {
    public static final AtomicReference pendingRef = new AtomicReference<>();

    @Override
    public final void a(boolean inBackground) {
        synchronized (ln.j) {
            Iterator it = new ArrayList(ln.k.values()).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ln app = (ln) it.next();
                if (app.e.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator<AppStateListener> it2 = ((CopyOnWriteArrayList<AppStateListener>) app.i).iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        ln firebaseApp = it2.next().app;
                        // Only a return to the foreground reaches the listener's controller
                        if (!inBackground) {
                            ((hg) firebaseApp.h.get()).b();
                        }
                    }
                }
            }
        }
    }
}
