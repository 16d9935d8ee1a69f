package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayDeque;

/**
 * Loads the receipt thumbnails of one list, one at a time on the app executor (UiTask), and sets
 * each on its row (TaskRunnable kind 3). reset() drops the queue and makes results of earlier
 * requests stale; posting the loader runs loadNext().
 */
public final class ThumbnailLoader implements Runnable {
    public final MainActivity activity;
    public final LinearLayout list;
    /** Fetches a file and decodes a small preview of it (files/{id}/download). */
    public final ActivityActionHandler cache;
    public final ArrayDeque pending = new ArrayDeque();
    public int generation;
    public boolean loading;

    public ThumbnailLoader(MainActivity activity, LinearLayout list) {
        this.activity = activity;
        this.list = list;
        this.cache = new ActivityActionHandler(activity, 18);
    }

    public static boolean isCurrent(ImageEntry entry) {
        return entry.image.isAttachedToWindow();
    }

    public final void reset() {
        this.generation++;
        this.pending.clear();
    }

    public final boolean isActive() {
        return !this.activity.isDestroyed();
    }

    public final boolean isAttached() {
        return isActive() && this.list.isAttachedToWindow();
    }

    public final void loadNext() {
        if (this.loading || !isAttached()) {
            return;
        }
        ImageEntry entry = (ImageEntry) this.pending.poll();
        if (entry == null) {
            return;
        }
        this.loading = true;
        this.activity.app().executor.execute(new UiTask(this.generation, 5, this, entry));
    }

    @Override
    public final void run() {
        loadNext();
    }
}
