package unnamed;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stores the picked option in category and then rebuilds both panels through ScreenBinder.
 */
public final class CategoryPickListener implements DialogInterface.OnClickListener {
	public final CursorHolder category;

	public final List options;

	public final ActionButton filterButton;

	public final LinearLayout header;

	public final CursorHolder status;

	public final MainActivity activity;

	public final CursorHolder after;

	public final ArrayList items;

	public final LinkedHashSet seen;

	public final ThumbnailLoader loader;

	public final LinearLayout list;

	public final ActionButton loadMoreButton;

	public CategoryPickListener(ThumbnailLoader loader, CursorHolder category, CursorHolder status, CursorHolder after, ActionButton filterButton, ActionButton loadMoreButton, LinearLayout header, LinearLayout list, MainActivity activity, ArrayList items, LinkedHashSet seen, List options) {
		this.category = category;
		this.options = options;
		this.filterButton = filterButton;
		this.header = header;
		this.status = status;
		this.activity = activity;
		this.after = after;
		this.items = items;
		this.seen = seen;
		this.loader = loader;
		this.list = list;
		this.loadMoreButton = loadMoreButton;
	}


	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// The index must be a valid position in options. Each option is a Pair2, and its first
		// value is stored.
		Object obj = ((Pair2)this.options.get(i)).first;
		// The selection is written before either ScreenBinder call, so both calls see the new
		// value.
		this.category.value = obj;
		// The dialog is dismissed before the panels are rebuilt.
		dialogInterface.dismiss();
		// The argument order matters: status comes second and category third here, unlike
		// the call below.
		ScreenBinder.bindStatusFilter(this.loader, this.status, this.category, this.after, this.filterButton, this.loadMoreButton, this.header, this.list, this.activity, this.items, this.seen, this.options);
		// Runs after bindStatusFilter and receives only the load-more button and the list, with
		// false as the final flag.
		ScreenBinder.loadReviewRequests(this.loader, this.category, this.status, this.after, this.loadMoreButton, this.list, this.activity, this.items, this.seen, false);
	}
}
