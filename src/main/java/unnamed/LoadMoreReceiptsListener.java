package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** "Загрузить ещё" of "Мои чеки": loads the next page after the stored cursor and appends it. */
public final class LoadMoreReceiptsListener implements View.OnClickListener {
    public final MainActivity activity;
    public final CursorHolder category;
    public final CursorHolder status;
    public final CursorHolder after;
    public final ArrayList items;
    public final LinkedHashSet seen;
    public final ThumbnailLoader loader;
    public final LinearLayout list;
    public final ActionButton loadMoreButton;

    public LoadMoreReceiptsListener(MainActivity activity, CursorHolder category, CursorHolder status, CursorHolder after,
            ArrayList items, LinkedHashSet seen, ThumbnailLoader loader, LinearLayout list, ActionButton loadMoreButton) {
        this.activity = activity;
        this.category = category;
        this.status = status;
        this.after = after;
        this.items = items;
        this.seen = seen;
        this.loader = loader;
        this.list = list;
        this.loadMoreButton = loadMoreButton;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.busy) {
            return;
        }
        ScreenBinder.loadReviewRequests(this.loader, this.category, this.status, this.after, this.loadMoreButton,
                this.list, this.activity, this.items, this.seen, true);
    }
}
