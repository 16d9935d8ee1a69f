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
                MainActivity activity = this.activity;
                if (activity.busy) {
                    return;
                }
                CursorHolder send = this.target;
                if (((CharSequence) send.value).length() > 0) {
                    MainActivityTask2 task2 = new MainActivityTask2(activity, str, map, send);
                    LinkedHashSet selectedPlates = this.selected;
                    ActionButton addDialog = this.sheet;
                    LinearLayout mapDiv = this.container;
                    activity.runAsync(task2, new MechanicHistoryAcceptor(selectedPlates, activity, send, addDialog, onResult, mapDiv));
                    return;
                }
                return;
            default:
                ExpenseCategory category = (ExpenseCategory) this.data;
                MainActivity context = this.activity;
                ArrayList options = (ArrayList) this.extra;
                SearchField categorySheetRef = (SearchField) this.callback;
                CursorHolder reviewBtn = this.target;
                context.runAsync(new ReviewAction(context, category, true, reviewBtn, 3), new ReviewCallback(true, options, this.selected, context, reviewBtn, this.container, categorySheetRef, this.sheet, category));
                return;
        }
    }
}
