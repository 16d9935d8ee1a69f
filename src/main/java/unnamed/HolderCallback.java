/*
 * Completes a connection setup. On success it stores the result and a new request on the holder,
 * sets the owning manager's state to 1, and drains the manager's pending queue under its write
 * lock; the drained entries are then posted to the manager's handler. On failure the error goes to
 * the manager's fail method.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class HolderCallback extends ResultCallback2 {
   public final ConnectionHolder holder;

   public HolderCallback(ConnectionHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onResult(DroppedEventsRecord result) {
      this.holder.result = result;
      // The request is built from the stored result, a new ModuleLoader and the manager's config.
      this.holder.request = new Request((DroppedEventsRecord)this.holder.result, new ModuleLoader(), ((ConnectionManager)this.holder.owner).config);
      ConnectionManager manager = (ConnectionManager)this.holder.owner;
      ArrayList list = new ArrayList<>();
      ((ReadWriteLock)manager.lock).writeLock().lock();
      try {
         manager.state = 1;
         // Copy and clear happen under one write lock, so no other holder of that lock sees the
         // pending list half drained.
         list.addAll(manager.pending);
         manager.pending.clear();
      } finally {
         ((ReadWriteLock)manager.lock).writeLock().unlock();
      }

      // hands the queued entries over outside the lock
      manager.handler.post(new DispatchTask(list, manager.state, null));
   }

   @Override
   public final void onFailure(Throwable e) {
      ((ConnectionManager)this.holder.owner).fail(e);
   }
}
