package unnamed;

import android.content.DialogInterface;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/** "Удалить" of the saved-card dialog: deletes the card (DELETE billing/payment-methods/{id}) and shows the screen again. */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final JSONObject card;
    public final int kind;

    public DeleteClickListener(MainActivity activity, JSONObject card, int kind) {
        this.activity = activity;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.runAsync(new BillingActionTask(this.activity, this.card, 0), new ActivityActionHandler(this.activity, 2));
    }
}
