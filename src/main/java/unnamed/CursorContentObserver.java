package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Told when the adapter cursor content changes. */
public final class CursorContentObserver extends android.database.ContentObserver {
    public final CursorAdapter adapter;

    public CursorContentObserver(CursorAdapter adapter) {
        super(new Handler(Looper.getMainLooper()));
        this.adapter = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }
}
