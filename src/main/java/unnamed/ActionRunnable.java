/*
 * Runs the wrapped action when executed; the kind value only picks a switch branch, and each
 * branch shown invokes the same action.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
   public final int kind;
   public final Callable2 action;

   public ActionRunnable(Callable2 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            this.action.invoke();
            return;
         default:
            this.action.invoke();
      }
   }
}
