/*
 * Lifecycle observer that, on ON_CREATE only, fetches the platform OnBackInvokedDispatcher for the
 * ComponentActivity held in dispatcher and passes it to the OnBackPressedDispatcher held in
 * activity.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackDispatcherObserver implements Dispatcher {
   public final androidx.activity.OnBackPressedDispatcher activity;
   public final ComponentActivity dispatcher;

   public BackDispatcherObserver(androidx.activity.OnBackPressedDispatcher activity, ComponentActivity dispatcher) {
      this.activity = activity;
      this.dispatcher = dispatcher;
   }

   @Override
   public final void dispatch(LifecycleSource source, LifecycleEvent event) {
      if (event == LifecycleEvent.ON_CREATE) {
         OnBackInvokedDispatcher invokedDispatcher = BackInvokedHelper.dispatcherOf(this.dispatcher);
         // Stored in field e before d is called with that same object's g value; other events do
         // nothing.
         this.activity.e = invokedDispatcher;
         this.activity.d(this.activity.g);
      }

   }
}
