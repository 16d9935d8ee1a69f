package unnamed;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stores the picked option in selection and then rebuilds both panels through ScreenBinder.
 */
public final class CategoryPickListener implements DialogInterface.OnClickListener {
	public final CursorHolder selection;

	public final List options;

	public final ActionButton leftPanel;

	public final LinearLayout leftContainer;

	public final CursorHolder rightSelection;

	public final MainActivity activity;

	public final CursorHolder fallbackSelection;

	public final ArrayList itemsList;

	public final LinkedHashSet itemsSet;

	public final ThumbnailLoader holder;

	public final LinearLayout rightContainer;

	public final ActionButton rightPanel;

	public CategoryPickListener(ThumbnailLoader holder, CursorHolder selection, CursorHolder rightSelection, CursorHolder fallbackSelection, ActionButton leftPanel, ActionButton rightPanel, LinearLayout leftContainer, LinearLayout rightContainer, MainActivity activity, ArrayList itemsList, LinkedHashSet itemsSet, List options) {
		this.selection = selection;
		this.options = options;
		this.leftPanel = leftPanel;
		this.leftContainer = leftContainer;
		this.rightSelection = rightSelection;
		this.activity = activity;
		this.fallbackSelection = fallbackSelection;
		this.itemsList = itemsList;
		this.itemsSet = itemsSet;
		this.holder = holder;
		this.rightContainer = rightContainer;
		this.rightPanel = rightPanel;
	}


	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// The index must be a valid position in options. Each option is a Pair2, and its first
		// value is stored.
		Object obj = ((Pair2)this.options.get(i)).first;
		// The selection is written before either ScreenBinder call, so both calls see the new
		// value.
		this.selection.value = obj;
		// The dialog is dismissed before the panels are rebuilt.
		dialogInterface.dismiss();
		ThumbnailLoader screenState = this.holder;
		CursorHolder cursorHolder = this.rightSelection;
		CursorHolder cursorHolder2 = this.fallbackSelection;
		ActionButton actionButton = this.leftPanel;
		ActionButton actionButton2 = this.rightPanel;
		LinearLayout linearLayout = this.leftContainer;
		LinearLayout linearLayout2 = this.rightContainer;
		MainActivity activity = this.activity;
		ArrayList arrayList = this.itemsList;
		LinkedHashSet itemsSet = this.itemsSet;
		List list = this.options;
		// The argument order matters: rightSelection comes second and selection third here, unlike
		// the call below.
		ScreenBinder.bindStatusFilter(screenState, cursorHolder, this.selection, cursorHolder2, actionButton, actionButton2, linearLayout, linearLayout2, activity, arrayList, itemsSet, list);
		ThumbnailLoader screenState2 = this.holder;
		CursorHolder cursorHolder3 = this.selection;
		CursorHolder cursorHolder4 = this.rightSelection;
		CursorHolder cursorHolder5 = this.fallbackSelection;
		ActionButton actionButton3 = this.rightPanel;
		LinearLayout linearLayout3 = this.rightContainer;
		MainActivity activity2 = this.activity;
		ArrayList arrayList2 = this.itemsList;
		LinkedHashSet itemsSet2 = this.itemsSet;
		// Runs after bindStatusFilter and receives only the right panel and right container, with
		// false as the final flag.
		ScreenBinder.loadReviewRequests(screenState2, cursorHolder3, cursorHolder4, cursorHolder5, actionButton3, linearLayout3, activity2, arrayList2, itemsSet2, false);
	}
}
