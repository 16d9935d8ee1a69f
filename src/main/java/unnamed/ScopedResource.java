/*
 * Base for resumable frames that carry an ExecutionContext. releaseOwner detaches any intercepted
 * owner's holder once its reusable slot is not claimed, then marks the owner finished.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ScopedResource extends ResumableBase {
   public transient Continuation owner;
   public final ExecutionContext context;

   public ScopedResource(Continuation completion, ExecutionContext context) {
      super(completion);
      this.context = context;
   }

   public ScopedResource(Continuation completion) {
      // The context comes from completion; a null completion leaves the context null.
      this(completion, completion != null ? completion.getContext() : null);
   }

   @Override
   public ExecutionContext getContext() {
      return this.context;
   }

   @Override
   public void releaseOwner() {
      Continuation owner = this.owner;
      if (owner != null && owner != this) {
         this.getContext().get(ContextKey.KEY);
         InterceptedContinuation intercepted = (InterceptedContinuation)owner;
         AtomicReferenceFieldUpdater state = InterceptedContinuation.reusableState;
         // spin until the slot is no longer claimed
         while (state.get(intercepted) == DispatchedSymbols.REUSABLE_CLAIMED) {}
         // The state is read again after the spin. It may hold any object, and only a
         // ContinuationHolder is detached.
         Object current = state.get(intercepted);
         ContinuationHolder task;
         if (current instanceof ContinuationHolder) {
            task = (ContinuationHolder)current;
         } else {
            task = null;
         }

         if (task != null) {
            task.detachChild();
         }
      }

      // This runs even with no owner, so after release, owner is always FinishedContinuation.
      this.owner = FinishedContinuation.INSTANCE;
   }
}
