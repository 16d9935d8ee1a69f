/*
 * Continuation that records its resumed result, sets the sign bit of label, and calls
 * owner5.execute again with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ScopedResource {
   public Object result;
   public int label;
   public final SuspendingOperation owner5;

   public SuspendContinuation2(SuspendingOperation owner, Continuation completion) {
      super(completion);
      this.owner5 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Example: label 1 becomes Integer.MIN_VALUE | 1.
      this.label |= Integer.MIN_VALUE;
      return this.owner5.execute(null, this);
   }
}
