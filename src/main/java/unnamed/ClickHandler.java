/*
 * Handles a button click in one of two modes chosen by the constructor, and both modes start
 * background work through MainActivity.runAsync. Mode 0 sends the text held by the target,
 * together with a string and a map, in a MainActivityTask2, and hands the result to a
 * MechanicHistoryAcceptor. Mode 1 runs a ReviewAction for an expense category and hands the result
 * to a ReviewCallback. The untyped fields hold different types in each mode and are cast back in
 * onClick.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

public final class ClickHandler implements View.OnClickListener {
    public final Object callback;
    public final LinearLayout container;
    public final Object data;
    public final Object extra;
    public final MainActivity activity;
    public final ActionButton sheet;
    public final CursorHolder target;
    /**
     * Set to 0 or 1 by the constructor; onClick treats any value other than 0 like 1.
     */
    public final int kind;
    public final LinkedHashSet selected;

    public ClickHandler(MainActivity context, ExpenseCategory category, CursorHolder reviewBtn, ArrayList options, LinkedHashSet selectedPlates, LinearLayout body, SearchField categorySheetRef, ActionButton sheet) {
        kind = 1;
        this.activity = context;
        this.data = category;
        this.target = reviewBtn;
        this.extra = options;
        this.selected = selectedPlates;
        this.container = body;
        this.callback = categorySheetRef;
        this.sheet = sheet;
    }

    public ClickHandler(MainActivity context, CursorHolder target, String function, Map body, LinkedHashSet opts, ActionButton sheet, BinaryOperation onResult, LinearLayout container) {
        kind = 0;
        this.activity = context;
        this.target = target;
        this.data = function;
        this.extra = body;
        this.selected = opts;
        this.sheet = sheet;
        this.callback = onResult;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                String str = (String) this.data;
                Map map = (Map) this.extra;
                BinaryOperation onResult = (BinaryOperation) this.callback;
                // Clicks that arrive while the activity is busy are dropped, not queued.
                if (this.activity.busy) {
                    return;
                }
                // The target's value must be a CharSequence; when it is empty, no request starts.
                if (((CharSequence) this.target.value).length() > 0) {
                    MainActivityTask2 task2 = new MainActivityTask2(this.activity, str, map, this.target);
                    this.activity.runAsync(task2, new MechanicHistoryAcceptor(this.selected, this.activity, this.target, this.sheet, onResult, this.container));
                    return;
                }
                return;
            default:
                ExpenseCategory category = (ExpenseCategory) this.data;
                ArrayList options = (ArrayList) this.extra;
                SearchField categorySheetRef = (SearchField) this.callback;
                this.activity.runAsync(new ReviewAction(this.activity, category, true, this.target, 3), new ReviewCallback(true, options, this.selected, this.activity, this.target, this.container, categorySheetRef, this.sheet, category));
                return;
        }
    }
}
