/*
 * Holds the saved fields of a suspended call; resuming records the input and re-enters
 * SuspendRunner.run with this object.
 */
package unnamed;

public final class SuspendingContinuation extends ScopedResource {
   public Object input;
   public Dispatcher dispatcher;
   public CursorHolder owner;
   public int state;

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // ORs in the sign bit, so state turns negative while its low bits stay as they were.
      this.state |= Integer.MIN_VALUE;
      return SuspendRunner.run(null, this);
   }

   public SuspendingContinuation(Continuation parent) {
      super(parent);
   }
}
