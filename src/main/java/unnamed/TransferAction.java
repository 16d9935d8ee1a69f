package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/** "Обновить сведения о передаче": loads the handover card of the vehicle again. */
public final class TransferAction implements Callable2 {
    public final BooleanHolder started;
    public final LinearLayout container;
    public final MainActivity activity;
    public final int generation;
    public final String userId;
    public final JSONObject vehicle;
    public final int kind;

    public TransferAction(BooleanHolder started, LinearLayout container, MainActivity activity, int generation,
            String userId, JSONObject vehicle, int kind) {
        this.started = started;
        this.container = container;
        this.activity = activity;
        this.generation = generation;
        this.userId = userId;
        this.vehicle = vehicle;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        TransferViews.refreshTransfer(this.generation, this.started, this.container, this.activity, this.userId, this.vehicle);
        return UnitValue.INSTANCE;
    }
}
