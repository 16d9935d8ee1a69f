/*
 * On cancellation, passes the stored payload to the next retry context for the task handle. When
 * none is available or accepted, it marks the handle's list, tries once more, and then finalizes
 * the result through the source completable.
 */
package unnamed;

public final class FailureRetryTask extends ChildJobNode {
    public final AbstractCompletable sourceGroup;
    public final TaskHandle sourceSlot;
    public final RetryContext retryContext;
    public final Object payload;

    public FailureRetryTask(AbstractCompletable sourceGroup, TaskHandle sourceSlot, RetryContext retryContext, Object obj) {
        this.sourceGroup = sourceGroup;
        this.sourceSlot = sourceSlot;
        this.retryContext = retryContext;
        this.payload = obj;
    }

    @Override
    public final boolean isCancelling() {
        // Always false, whatever the state of the source group.
        return false;
    }

    @Override
    public final void onCancellation(Throwable th) {
        RetryContext retryContext = this.retryContext;
        RetryContext attemptContext = AbstractCompletable.nextContext(retryContext);
        AbstractCompletable completable = this.sourceGroup;
        TaskHandle taskHandle = this.sourceSlot;

        // A null context means there is no retry to try. tryAttach returning true means the
        // payload was handed over, and nothing else runs.
        if (attemptContext != null) {
            Object view = this.payload;
            if (completable.tryAttach(taskHandle, attemptContext, view)) {
                return;
            }
        }

        // Mark the handle's list, then look for a context once more
        ListCloseMarker expr = new ListCloseMarker(2);
        taskHandle.list.addLast(expr, 2);
        RetryContext fallbackContext = AbstractCompletable.nextContext(retryContext);

        if (fallbackContext != null) {
            Object view = this.payload;
            if (completable.tryAttach(taskHandle, fallbackContext, view)) {
                return;
            }
        }

        // Reached only when both lookups fail; the finalized output is then passed to
        // afterCompletion.
        Object erroredOutput = completable.finalizeResult(taskHandle, this.payload);
        completable.afterCompletion(erroredOutput);
    }
}
