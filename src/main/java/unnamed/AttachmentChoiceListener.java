package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import by.pelrerio.app.MainActivity;

/**
 * The document attachment choice: 0 takes a photo with the camera (request 71), 1 picks an image
 * and 2 a PDF (request 72).
 */
public final class AttachmentChoiceListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final boolean receiptMode;

    public AttachmentChoiceListener(MainActivity activity, boolean receiptMode) {
        this.activity = activity;
        this.receiptMode = receiptMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            ReceiptFormHelper.launchCamera(activity, receiptMode);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(which == 1 ? "image/*" : "application/pdf");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(pick, 72);
    }
}
