/*
 * Turns one page of mechanic history, received as a JSONObject, into a call to VehicleListUi.b
 * together with the state captured at construction: the set of seen ids, the activity, a cursor
 * holder, the load-more button, a renderer and the target layout. Every page reuses these same
 * objects, so whatever the set and cursor hold carries over from one page to the next.
 */
package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.LinkedHashSet;

import org.json.JSONObject;

public final class MechanicHistoryAcceptor extends zq implements ActionHandler {
    public final LinkedHashSet seenIds;
    public final MainActivity activity;
    public final CursorHolder cursorRef;
    public final ActionButton loadMoreButton;
    public final BinaryOperation renderer;
    public final LinearLayout container;

    public MechanicHistoryAcceptor(LinkedHashSet linkedHashSet, MainActivity mainActivity, CursorHolder ref, ActionButton button, BinaryOperation function2, LinearLayout linearLayout) {
        super(1, VehicleListUi.class, "accept", "mechanicHistory$accept(Ljava/util/Set;Lby/pelrerio/app/MainActivity;Lkotlin/jvm/internal/Ref$CursorHolder;Landroid/widget/Button;Lkotlin/jvm/functions/Function2;Landroid/widget/LinearLayout;Lorg/json/JSONObject;)V", 0);
        this.seenIds = linkedHashSet;
        this.activity = mainActivity;
        this.cursorRef = ref;
        this.loadMoreButton = button;
        this.renderer = function2;
        this.container = linearLayout;
    }

    @Override
    public final Object invoke(Object value) {
        JSONObject page = (JSONObject) value;
        // getClass rejects a null page with NullPointerException before VehicleListUi.b is called.
        page.getClass();
        VehicleListUi.b(this.seenIds, this.activity, this.cursorRef, this.loadMoreButton, this.renderer, this.container, page);
        return UnitValue.INSTANCE;
    }
}
