/*
 * Carries one deferred unit of work and its inputs in four generic fields, and run() casts those
 * fields according to kind. Kind 0 applies a JSON response with organization and roles to
 * MainActivity. Kind 1 runs a job and posts its outcome to the UI thread as kind 2, which restores
 * the activity's controls and delivers the result or the error. Kind 3 finishes one thumbnail load
 * and starts the next, and kind 4 or any other value records an event and then uploads or
 * reschedules a delivery. In kinds 0, 2 and 3, ownerId is compared with the target's generation,
 * so late results are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

// Runs one of several deferred tasks, selected by kind.
public final class TaskRunnable implements Runnable {
   public final int kind;
   /**
    * MainActivity for kinds 0 to 2, ThumbnailLoader for kind 3, UploadCoordinator otherwise.
    */
   public final Object target;
   public final int ownerId;
   public final Object payload;
   public final Object callback;

   /**
    * Used for kinds with no dedicated constructor, such as 2 and 3. The caller must pass objects
    * of the types run() casts to for that kind, or run() fails with ClassCastException.
    */
   public TaskRunnable(Object target, int ownerId, Object payload, Object callback, int kind) {
      this.kind = kind;
      this.target = target;
      this.ownerId = ownerId;
      this.payload = payload;
      this.callback = callback;
   }

   public TaskRunnable(int ownerId, MainActivity target, Tenant payload, JSONObject callback) {
      this.kind = 0;
      this.ownerId = ownerId;
      this.target = target;
      this.payload = payload;
      this.callback = callback;
   }

   public TaskRunnable(UploadCoordinator target, DeliveryContext payload, int ownerId, Runnable callback) {
      this.kind = 4;
      this.target = target;
      this.payload = payload;
      this.ownerId = ownerId;
      this.callback = callback;
   }

   public TaskRunnable(Callable2 payload, MainActivity target, int ownerId, ActionHandler callback) {
      this.kind = 1;
      this.payload = payload;
      this.target = target;
      this.ownerId = ownerId;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            MainActivity activity = (MainActivity)this.target;
            Tenant tenant = (Tenant)this.payload;
            JSONObject json = (JSONObject)this.callback;
            // Apply the response only if it still belongs to the current request and tenant.
            if (this.ownerId == activity.generation && Checks.areEqual(tenant, activity.api().getOrganization())) {
               // userInfo is replaced whenever the response is current, even if the roles below
               // turn out unchanged.
               activity.userInfo = JsonUtils.getObject("organization", json);
               Set roles = CollectionOps.toSet(JsonUtils.getList("roles", json));
               Set filtered = CollectionOps.filterBy(roles, RolePermissions.STAFF_ROLES);
               // Example: with stored roles {A} and new roles that filter to {A}, this block is
               // skipped. If they filter to {A, B}, any pending callback is cancelled, the new set
               // is stored, the back stack is cleared and the screen reloads.
               if (!filtered.equals(activity.accessibleRoles)) {
                  MainActivityTask2 pending = activity.cancelCallback;
                  if (pending != null) {
                     pending.invoke();
                  }
                  activity.accessibleRoles = CollectionOps.filterBy(filtered, RolePermissions.STAFF_ROLES);
                  activity.backStack.clear();
                  activity.reloadScreen();
               }
            }
            return;
         }
         case 1: {
            Callable2 job = (Callable2)this.payload;
            Activity activity = (MainActivity)this.target;
            ActionHandler handler = (ActionHandler)this.callback;
            Object result;
            try {
               // Any Throwable is caught and wrapped, so an outcome, either a value or an
               // ErrorResult, is always posted.
               result = job.invoke();
            } catch (Throwable error) {
               result = new ErrorResult(error);
            }
            // Hand the outcome back to the UI thread as a kind 2 task.
            activity.runOnUiThread(new TaskRunnable(activity, this.ownerId, result, handler, 2));
            return;
         }
         case 2: {
            MainActivity activity = (MainActivity)this.target;
            ActionHandler handler = (ActionHandler)this.callback;
            // busy is cleared before the checks, so even a destroyed activity or a stale
            // generation ends the busy state.
            activity.busy = false;
            if (!activity.isDestroyed() && this.ownerId == activity.generation) {
               TextView view = activity.statusView;
               if (view == null) {
                  Checks.throwUninitialized("status");
                  throw null;
               }
               view.setText("");
               View view1 = activity.statusView;
               if (view1 == null) {
                  Checks.throwUninitialized("status");
                  throw null;
               }
               view1.setVisibility(View.GONE);
               ArrayList list = activity.enabledViews;
               int size = list.size();
               int i = 0;
               while (i < size) {
                  Object item = list.get(i);
                  i++;
                  View actionView = (View)item;
                  boolean enabled;
                  // Views tagged TRUE stay disabled while a restriction is present.
                  if (Checks.areEqual(actionView.getTag(), Boolean.TRUE)) {
                     Object restriction;
                     try {
                        restriction = activity.api().getLastRequest();
                     } catch (Throwable error) {
                        restriction = new ErrorResult(error);
                     }
                     // A failed lookup counts as no restriction and leaves the view enabled; only
                     // a non-null value that is not an error disables it.
                     if (restriction instanceof ErrorResult) {
                        restriction = null;
                     }
                     if (restriction != null) {
                        enabled = false;
                     } else {
                        enabled = true;
                     }
                  } else {
                     enabled = true;
                  }
                  actionView.setEnabled(enabled);
               }
               // If the payload yields a Throwable it goes to showError; otherwise the payload
               // itself goes to the handler.
               Throwable error = Result.exceptionOrNull(this.payload);
               if (error == null) {
                  handler.invoke(this.payload);
               } else {
                  activity.showError(error);
               }
               activity.renderPending();
            }
            return;
         }
         case 3: {
            ThumbnailLoader image = (ThumbnailLoader)this.target;
            ImageEntry entry = (ImageEntry)this.payload;
            // loading is cleared unconditionally, and loadNext runs on every path, so one stale or
            // failed result never stalls the loading chain.
            image.loading = false;
            if (image.isAttached() && image.generation == this.ownerId && ThumbnailLoader.isCurrent(entry)) {
               if (Result.exceptionOrNull(this.callback) == null) {
                  entry.bitmap = (Bitmap)this.callback;
                  entry.image.setImageBitmap(entry.bitmap);
                  entry.image.setContentDescription("Фотография чека");
               } else {
                  // A failed load marks the entry and sets a fallback content description in place
                  // of a bitmap.
                  entry.failed = true;
                  entry.image.setContentDescription("Фото недоступно. Откройте чек для просмотра оригинала");
                  Log.w("PelreRio", "receipt_thumbnail_unavailable");
               }
            } else {
               // The result is no longer wanted; free the decoded bitmap.
               Bitmap bitmap = (Bitmap)(!(this.callback instanceof ErrorResult) ? this.callback : null);
               if (bitmap != null) {
                  bitmap.recycle();
               }
            }

            image.loadNext();
            return;
         }
         default: {
            UploadCoordinator timingStats = (UploadCoordinator)this.target;
            DeliveryContext pendingHolder = (DeliveryContext)this.payload;
            Runnable onPush = (Runnable)this.callback;
            DatabaseHelper db = (DatabaseHelper)timingStats.guard;
            // A GuardException from the steps below schedules the delivery again with ownerId plus
            // one and false; for example, ownerId 3 becomes 4.
            try {
               DatabaseHelper databaseHook = (DatabaseHelper)timingStats.eventStore;
               // A null eventStore throws here. That exception is not a GuardException, so it
               // propagates after finally has run onPush.
               Objects.requireNonNull(databaseHook);
               db.runLocked(new EventDbTask(databaseHook, 1));
               NetworkInfo info = ((ConnectivityManager)((Context)timingStats.context).getSystemService("connectivity"))
                  .getActiveNetworkInfo();
               // When connected, the delivery uploads now and returns, and finally still runs
               // onPush. When offline, a RescheduleTask is queued under the same lock.
               if (info != null && info.isConnected()) {
                  timingStats.upload(pendingHolder, this.ownerId);
                  return;
               }

               db.runLocked(new RescheduleTask(timingStats, pendingHolder, this.ownerId));
            } catch (GuardException error) {
               ((WorkScheduler)timingStats.scheduler).schedule(pendingHolder, this.ownerId + 1, false);
            } finally {
               // onPush runs on every exit from the try: after an upload, a reschedule, a schedule
               // following GuardException, or a propagating exception.
               onPush.run();
            }
            return;
         }
      }
   }
}
