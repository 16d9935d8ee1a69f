package unnamed;

public abstract class JobUtils {
    public static final void ensureActive(ContextMap context) {
        Task task = (Task) context.get(ModuleLoader.taskKey);
        if (task != null && !task.isActive()) {
            throw task.cancellationError();
        }
    }

    public static final CompletionHandle invokeOnJobCompletion(Task task, boolean immediately, CompletionNode node) {
        if (task instanceof TaskScheduler) {
            return ((TaskScheduler) task).attachNode(immediately, node);
        }
        return task.invokeOnCompletion(node.isCancelling(), immediately, new NodeInvoker(1, node, CompletionNode.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0));
    }
}
