/*
 * Deferred action that holds the state of a shift list screen and, when invoked, hands all of it
 * to ListBuilder.loadPage. It has no mutable state of its own. The holders, the item list and the
 * selection set are the same objects the screen passed in, so loadPage sees whatever they contain
 * at call time.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ShiftRefreshAction implements Callable2 {
    public final boolean active;
    public final boolean locked;
    public final ExpenseCategory store;
    public final BooleanHolder callbacks;
    public final boolean enabled;
    public final CursorHolder session;
    public final MainActivity activity;
    public final CursorHolder sessionCopy;
    public final ArrayList items;
    public final LinkedHashSet selected;
    public final LinearLayout container;
    public final ActionButton view;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;

    public ShiftRefreshAction(boolean active, boolean locked, ExpenseCategory expenseCategory, BooleanHolder booleanHolder, boolean enabled,
            CursorHolder cursorHolder, MainActivity mainActivity,
            CursorHolder cursorHolder2, ArrayList arrayList, LinkedHashSet linkedHashSet,
            LinearLayout linearLayout, ActionButton actionButton, Button button, Button button2, Button button3) {
        this.active = active;
        this.locked = locked;
        this.store = expenseCategory;
        this.callbacks = booleanHolder;
        this.enabled = enabled;
        this.session = cursorHolder;
        this.activity = mainActivity;
        this.sessionCopy = cursorHolder2;
        this.items = arrayList;
        this.selected = linkedHashSet;
        this.container = linearLayout;
        this.view = actionButton;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.tertiaryButton = button3;
    }

    @Override
    public final Object invoke() {
        // The secondary part is shown only for an active screen that is not locked; active true
        // with locked true gives false.
        boolean showSecondary = this.active && !this.locked;
        // loadPage takes its arguments in a different order from the constructor, so match them by
        // name, not by position, when changing either signature.
        ListBuilder.loadPage(callbacks, session, sessionCopy, store, view, primaryButton, secondaryButton, tertiaryButton, container, activity, items, selected, enabled, showSecondary);
        return UnitValue.INSTANCE;
    }
}
