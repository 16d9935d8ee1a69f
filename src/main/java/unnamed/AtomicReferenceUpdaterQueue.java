/*
 * Performs the atomic field operations of AtomicOperations through five
 * AtomicReferenceFieldUpdater instances supplied by the caller. Each compare-and-set method reads
 * its updater and attempts the swap. It repeats only while the field still holds the expected
 * value, so it returns false once another thread has stored something else. The two lazySet
 * methods make ordered writes without a full fence.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicReferenceUpdaterQueue extends AtomicOperations {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater headUpdater;
   public final AtomicReferenceFieldUpdater stateUpdater;
   public final AtomicReferenceFieldUpdater valueUpdater;

   @Override
   public final boolean casState(FutureCell node, ListenerNode state) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.stateUpdater;
         // On success the expected state is replaced with ListenerNode.TOMBSTONE, not with a value
         // chosen by the caller.
         if (updater.compareAndSet(node, state, ListenerNode.TOMBSTONE)) {
            return true;
         }
      } while (updater.get(node) == state);

      return false;
   }

   @Override
   public final boolean casValue(FutureCell node, Object expect, Object value) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.valueUpdater;
         if (updater.compareAndSet(node, expect, value)) {
            return true;
         }
      } while (updater.get(node) == expect);

      return false;
   }

   @Override
   public final boolean casNext(FutureCell node, WaiterNode expect, WaiterNode assign) {
      AtomicReferenceFieldUpdater updater;
      do {
         // The swap goes through headUpdater on the FutureCell, while lazySetNext uses nextUpdater
         // on waiter nodes.
         updater = this.headUpdater;
         if (updater.compareAndSet(node, expect, assign)) {
            return true;
         }
      } while (updater.get(node) == expect);

      return false;
   }

   @Override
   public final void lazySetNext(WaiterNode node, WaiterNode assign) {
      // With lazySet, other threads may not see the new value until this thread makes a later
      // volatile write or CAS.
      this.nextUpdater.lazySet(node, assign);
   }

   @Override
   public final void lazySetThread(WaiterNode node, Thread assign) {
      this.threadUpdater.lazySet(node, assign);
   }

   public AtomicReferenceUpdaterQueue(
      AtomicReferenceFieldUpdater threadUpdater,
      AtomicReferenceFieldUpdater nextUpdater,
      AtomicReferenceFieldUpdater headUpdater,
      AtomicReferenceFieldUpdater stateUpdater,
      AtomicReferenceFieldUpdater valueUpdater
   ) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.headUpdater = headUpdater;
      this.stateUpdater = stateUpdater;
      this.valueUpdater = valueUpdater;
   }
}
