/*
 * Click listener whose behaviour depends on mode. Modes 0 and 1 switch tabs through
 * ListBuilder.switchTab. Every other mode loads a page through ListBuilder.loadPage unless the
 * activity is busy. The fourteen-argument constructor takes the mode and reorders two of its
 * buttons by it. The thirteen-argument one always sets mode 2. Every field is final and only
 * forwarded to ListBuilder, so the listener keeps no state of its own.
 */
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
        // In mode 1 the first button argument goes to firstButton and the second to thirdButton.
        // Any other mode swaps them, so onClick can read them from fixed fields.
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
        // The thirteenth parameter lands in secondButton whatever the mode.
        this.secondButton = thirdButton;
    }

    /**
     * Used for mode 2. Buttons are stored in parameter order, and onClick later passes true as
     * loadPage's final flag.
     */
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
        switch (this.mode) {
            case 0: {
                // After the default-branch swap, thirdButton holds the constructor's first button
                // argument. So switchTab gets the two button arguments in their original order,
                // with false as the last flag.
                ActionButton buttonSecond = (ActionButton) this.thirdButton;
                ListBuilder.switchTab(this.holder, this.firstState, this.secondState, this.type, this.source, buttonSecond, this.firstButton, this.secondButton, this.container, this.activity, this.list, this.set, this.flag, false);
                return;
            }
            case 1: {
                // Here firstButton and thirdButton already hold the first and second button
                // arguments. The order matches mode 0, and only the final flag, true, differs.
                ActionButton buttonSecond = (ActionButton) this.thirdButton;
                ListBuilder.switchTab(this.holder, this.firstState, this.secondState, this.type, this.source, this.firstButton, buttonSecond, this.secondButton, this.container, this.activity, this.list, this.set, this.flag, true);
                return;
            }
            default: {
                // The click is ignored while the activity's busy flag is set.
                if (!this.activity.busy) {
                    ListBuilder.loadPage(this.holder, this.firstState, this.secondState, this.type, this.source, this.firstButton, this.secondButton, this.thirdButton, this.container, this.activity, this.list, this.set, this.flag, true);
                }
            }
        }
    }
}
