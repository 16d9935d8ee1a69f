package unnamed;

import android.view.View;

import by.pelrerio.app.MainActivity;

/** "Срочно" (kind 0) / "Не срочно" (kind 1): sets the urgency and restyles the pair of buttons. */
public final class UrgentClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BooleanHolder urgent;
    public final ActionButton urgentButton;
    public final ActionButton normalButton;
    public final int kind;

    public UrgentClickListener(MainActivity activity, BooleanHolder urgent, ActionButton urgentButton,
            ActionButton normalButton, int kind) {
        this.activity = activity;
        this.urgent = urgent;
        this.urgentButton = urgentButton;
        this.normalButton = normalButton;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.urgent.value = this.kind == 0;
        ReceiptFormHelper.styleToggleButtons(this.urgentButton, this.activity, this.urgent, this.normalButton);
    }
}
