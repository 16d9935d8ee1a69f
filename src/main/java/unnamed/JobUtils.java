/*
 * Helpers for working with a Job: checking for cancellation from an execution context and
 * attaching a completion node.
 */
package unnamed;

public abstract class JobUtils {
    /**
     * Does nothing when the context carries no Job; otherwise throws the Job's cancellation error
     * once it is no longer active.
     */
    public static final void ensureActive(ExecutionContext context) {
        Job task = (Job) context.get(ContextKey.JOB);
        if (task != null && !task.isActive()) {
            throw task.cancellationError();
        }
    }

    public static final Handle invokeOnJobCompletion(Job task, boolean immediately, ChildJobNode node) {
        // AbstractCompletable jobs take the node directly; other jobs get a NodeInvoker that calls
        // the node's invoke(Throwable).
        if (task instanceof AbstractCompletable) {
            return ((AbstractCompletable) task).attachNode(immediately, node);
        }
        return task.invokeOnCompletion(node.isCancelling(), immediately, new NodeInvoker(1, node, ChildJobNode.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0));
    }
}
