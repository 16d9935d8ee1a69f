package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A status chip of "Мои чеки" was tapped (the key comes in): stores it, redraws the chips and
 * loads the list from its first page. Fields follow ScreenBinder.bindStatusFilter's parameters.
 */
public final class StatusFilterAction implements ActionHandler {
    public final ThumbnailLoader loader;
    public final CursorHolder status;
    public final CursorHolder category;
    public final CursorHolder after;
    public final ActionButton filterButton;
    public final ActionButton loadMoreButton;
    public final LinearLayout header;
    public final LinearLayout list;
    public final MainActivity activity;
    public final ArrayList items;
    public final LinkedHashSet seen;
    public final List options;

    public StatusFilterAction(ThumbnailLoader loader, CursorHolder status, CursorHolder category, CursorHolder after,
            ActionButton filterButton, ActionButton loadMoreButton, LinearLayout header, LinearLayout list,
            MainActivity activity, ArrayList items, LinkedHashSet seen, List options) {
        this.loader = loader;
        this.status = status;
        this.category = category;
        this.after = after;
        this.filterButton = filterButton;
        this.loadMoreButton = loadMoreButton;
        this.header = header;
        this.list = list;
        this.activity = activity;
        this.items = items;
        this.seen = seen;
        this.options = options;
    }

    @Override
    public final Object invoke(Object key) {
        this.status.value = key;
        ScreenBinder.bindStatusFilter(this.loader, this.status, this.category, this.after, this.filterButton,
                this.loadMoreButton, this.header, this.list, this.activity, this.items, this.seen, this.options);
        ScreenBinder.loadReviewRequests(this.loader, this.category, this.status, this.after, this.loadMoreButton,
                this.list, this.activity, this.items, this.seen, false);
        return UnitValue.INSTANCE;
    }
}
