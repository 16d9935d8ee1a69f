/*
 * Continuation step whose mode picks one of two follow-ups after an earlier task, and both modes
 * return a failed task carrying that task's exception when it failed. Mode 0 combines the result's
 * two strings with ids from the container's subscription store into a request, then sends it
 * through the container's RPC client. Any other mode fetches from the container's result source
 * and, on success, runs a handler built from the container and the parsed token's value.
 */
package unnamed;

import android.util.Pair;

import java.util.concurrent.ExecutorService;

public final class TaskContinuation implements TaskStep {
    public final int mode;
    public final ServiceContainer source;
    public final ExecutorService executor;

    public TaskContinuation(ServiceContainer container, ExecutorService executorService, int i) {
        this.mode = i;
        this.source = container;
        this.executor = executorService;
    }

    @Override // unnamed.TaskStep
    public Object continueWith(PendingTask task) {
        switch (this.mode) {
            case 0:
                if (!task.isSuccessful()) {
                    return TaskUtils.forException(ServiceContainer.exceptionOf(task));
                }
                String first = (String) ((Pair) task.getResult()).first;
                String second = (String) ((Pair) task.getResult()).second;
                ServiceContainer component = this.source;
                SubscriptionStore subscriptionStore = (SubscriptionStore) component.store;
                // ensureActive is called again before each read of the options' ids.
                subscriptionStore.ensureActive();
                StoreOptions options = subscriptionStore.options;
                String primaryId = options.primaryId;
                subscriptionStore.ensureActive();
                String secondaryId = options.secondaryId;
                // The order is store key, secondary id, primary id, then the pair's first and
                // second values, so the two ids are not in the order they were read.
                RemoteRequest req = new RemoteRequest(StoreKeys.keyOf(subscriptionStore), secondaryId, primaryId, first, second);
                RpcClient rpcClient = (RpcClient) component.client;
                rpcClient.getClass();
                BackStackEntry builder = new BackStackEntry();
                builder.retained = true;
                builder.origin = new Rollout[]{ClientFeatures.DEFAULT};
                builder.state = new Request(28, rpcClient, req);
                builder.index = 39001;
                // The reply handler is built from the pair's first string only and runs on the
                // given executor.
                return rpcClient.send(0, builder.build()).continueWithTask(this.executor, new TaskResultHandler(first));
            default:
                if (!task.isSuccessful()) {
                    return TaskUtils.forException(ServiceContainer.exceptionOf(task));
                }
                return ((ResultSourceImpl) (ResultSource) this.source.resultSource).fetch().onSuccessTask(this.executor, new TaskResultHandler(this.source, ((ParsedToken) task.getResult()).value));
        }
    }
}
