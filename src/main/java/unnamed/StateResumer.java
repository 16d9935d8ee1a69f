/*
 * Suspend state for StateUpdater.update: each resumption stores the incoming value, sets the top
 * bit of flags and calls update again with this object.
 */
package unnamed;

public final class StateResumer extends ScopedResource {
   public final StateUpdater owner;
   public Object value;
   public int flags;
   public PendingState pending;

   public StateResumer(StateUpdater owner, ScopedResource parent) {
      super(parent);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // marks the call as resumed
      this.flags |= Integer.MIN_VALUE;
      return this.owner.update(null, false, this);
   }
}
