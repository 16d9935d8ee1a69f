/*
 * Dialog fragment that returns a preset dialog when one is assigned, or else lazily builds and
 * caches an empty AlertDialog, and forwards cancel events to an optional listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelableDialogFragment extends DialogFragment {
   public Dialog dialog;
   public DialogInterface.OnCancelListener cancelListener;
   public AlertDialog alertDialog;

   public CancelableDialogFragment() {
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      // A cancel event is ignored when no listener is set.
      DialogInterface.OnCancelListener listener = this.cancelListener;
      if (listener != null) {
         listener.onCancel(dialogInterface);
      }

   }

   @Override
   public final Dialog onCreateDialog(Bundle bundle) {
      // A dialog assigned from outside wins; otherwise the fragment stops showing a dialog itself
      // and reuses one AlertDialog across calls, created from the host activity on first use.
      Dialog current = this.dialog;
      if (current == null) {
         this.setShowsDialog(false);
         if (this.alertDialog == null) {
            Activity activity = this.getActivity();
            ActivityUtil.checkNotNull(activity);
            this.alertDialog = new AlertDialog.Builder(activity).create();
         }

         return this.alertDialog;
      } else {
         return current;
      }
   }

   public CancelableDialogFragment(int i) {
   }
}
