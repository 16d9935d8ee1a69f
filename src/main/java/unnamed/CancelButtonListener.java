package unnamed;

import android.content.DialogInterface;

/**
 * "Отмена" on the biometric prompt: the prompt closes and the screen behind it stays, so the user
 * can try again or sign in another way. Nothing is reported to the error handler.
 */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public final ActionHandler handler;

    public CancelButtonListener(ActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
