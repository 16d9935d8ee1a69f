package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ShiftCardClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final ExpenseCategory type;
    public final BooleanHolder holder;
    public final boolean flag;
    public final CursorHolder firstState;
    public final CursorHolder secondState;
    public final ArrayList list;
    public final LinkedHashSet set;
    public final LinearLayout container;
    public final ActionButton source;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public ShiftCardClickListener(MainActivity mainActivity, BooleanHolder holder, CursorHolder firstState, ArrayList list, LinkedHashSet set, LinearLayout linearLayout, ActionButton actionButton, ActionButton firstButton, ActionButton secondButton, ExpenseCategory expenseCategory, boolean localOnly, CursorHolder secondState, ActionButton thirdButton, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.holder = holder;
        this.firstState = firstState;
        this.list = list;
        this.set = set;
        this.container = linearLayout;
        this.source = actionButton;
        switch (mode) {
            case 1: {
                this.firstButton = firstButton;
                this.thirdButton = secondButton;
                break;
            }
            default: {
                this.thirdButton = firstButton;
                this.firstButton = secondButton;
            }
        }
        this.type = expenseCategory;
        this.flag = localOnly;
        this.secondState = secondState;
        this.secondButton = thirdButton;
    }

    public ShiftCardClickListener(MainActivity activity, ExpenseCategory type, BooleanHolder holder, boolean localOnly, CursorHolder firstState, CursorHolder secondState, ArrayList transports, LinkedHashSet updatedIds, LinearLayout container, ActionButton checkResultsButton, ActionButton listScrollBar, ActionButton listContainer, ActionButton showReadyButton) {
        this.mode = 2;
        this.activity = activity;
        this.type = type;
        this.holder = holder;
        this.flag = localOnly;
        this.firstState = firstState;
        this.secondState = secondState;
        this.list = transports;
        this.set = updatedIds;
        this.container = container;
        this.source = checkResultsButton;
        this.firstButton = listScrollBar;
        this.secondButton = listContainer;
        this.thirdButton = showReadyButton;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Button lastButton = this.thirdButton;
        switch (mode) {
            case 0: {
                ActionButton buttonSecond = (ActionButton) lastButton;
                ExpenseCategory type = this.type;
                BooleanHolder holder = this.holder;
                CursorHolder firstState = this.firstState;
                boolean localOnly = this.flag;
                CursorHolder secondState = this.secondState;
                ActionButton buttonFirst = this.source;
                Button buttonThird = this.firstButton;
                Button buttonLast = this.secondButton;
                ListBuilder.switchTab(holder, firstState, secondState, type, buttonFirst, buttonSecond, buttonThird, buttonLast, this.container, this.activity, this.list, this.set, localOnly, false);
                return;
            }
            case 1: {
                ActionButton buttonSecond = (ActionButton) lastButton;
                ExpenseCategory type = this.type;
                BooleanHolder holder = this.holder;
                CursorHolder firstState = this.firstState;
                boolean localOnly = this.flag;
                CursorHolder secondState = this.secondState;
                ActionButton buttonFirst = this.source;
                Button buttonSecond2 = this.firstButton;
                Button lastButton3 = this.secondButton;
                ListBuilder.switchTab(holder, firstState, secondState, type, buttonFirst, buttonSecond2, buttonSecond, lastButton3, this.container, this.activity, this.list, this.set, localOnly, true);
                return;
            }
            default: {
                MainActivity activity = this.activity;
                if (!activity.busy) {
                    ExpenseCategory type = this.type;
                    BooleanHolder holder = this.holder;
                    CursorHolder firstState = this.firstState;
                    boolean localOnly = this.flag;
                    CursorHolder secondState = this.secondState;
                    ActionButton buttonFirst = this.source;
                    Button buttonSecond = this.firstButton;
                    Button buttonLast = this.secondButton;
                    ListBuilder.loadPage(holder, firstState, secondState, type, buttonFirst, buttonSecond, buttonLast, this.thirdButton, this.container, activity, this.list, this.set, localOnly, true);
                }
            }
        }
    }
}
