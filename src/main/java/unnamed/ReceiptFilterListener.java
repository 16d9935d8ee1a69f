package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The category button of "Мои чеки": shows the category options in a dialog; the pick is handled
 * by CategoryPickListener, which gets the same holders and views.
 */
public final class ReceiptFilterListener implements View.OnClickListener {
    public final ThumbnailLoader loader;
    public final CursorHolder category;
    public final CursorHolder status;
    public final CursorHolder after;
    public final ActionButton filterButton;
    public final ActionButton loadMoreButton;
    public final LinearLayout header;
    public final LinearLayout list;
    public final MainActivity activity;
    public final ArrayList items;
    public final LinkedHashSet seen;
    public final List options;

    public ReceiptFilterListener(ThumbnailLoader loader, CursorHolder category, CursorHolder status, CursorHolder after,
            ActionButton filterButton, ActionButton loadMoreButton, LinearLayout header, LinearLayout list,
            MainActivity activity, ArrayList items, LinkedHashSet seen, List options) {
        this.loader = loader;
        this.category = category;
        this.status = status;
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
    public final void onClick(View view) {
        if (this.activity.busy) {
            return;
        }
        String[] labels = new String[this.options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (String) ((Pair2) this.options.get(i)).second;
        }
        AlertDialog dialog = new AlertDialog.Builder(this.activity)
                .setItems(labels, new CategoryPickListener(this.loader, this.category, this.status, this.after,
                        this.filterButton, this.loadMoreButton, this.header, this.list, this.activity, this.items,
                        this.seen, this.options))
                .show();
        this.activity.themeApplier().registerDialog(dialog);
    }
}
