/*
 * Click listener that calls ScreenBinder.resetDateSelection with the captured state, repository,
 * loader, container and activity, but only when the activity is not busy.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

public final class GuardedClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final LinearLayout container;
   public final ActionButton loader;
   public final DateScheduler repository;
   public final CursorHolder state;

   public GuardedClickListener(final CursorHolder state, final DateScheduler repository, final ActionButton loader, final LinearLayout container, final MainActivity activity) {
      this.activity = activity;
      this.container = container;
      this.loader = loader;
      this.repository = repository;
      this.state = state;
   }

   @Override
   public final void onClick(View view) {
      // Clicks that arrive while busy is set are dropped, not deferred.
      if (!activity.busy) {
         ScreenBinder.resetDateSelection(state, repository, loader, container, activity);
      }

   }
}
