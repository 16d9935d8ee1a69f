/*
 * Returns the intercepted form of a continuation. A ScopedResource without an owner is wrapped
 * with the CoroutineDispatcher found in its context under ContextKey.KEY, or kept as itself when
 * there is none; the result is cached in owner so later calls return it.
 */
package unnamed;

public abstract class ContinuationUtils {
    public static Continuation getIntercepted(Continuation continuation) {
        continuation.getClass();
        // Continuations that are not ScopedResource are returned unchanged.
        ScopedResource scopedResource = continuation instanceof ScopedResource ? (ScopedResource) continuation : null;
        if (scopedResource != null) {
            continuation = scopedResource.owner;
            if (continuation == null) {
                // Wrap once with the context's interceptor, if any, and cache the result.
                CoroutineDispatcher interceptor = (CoroutineDispatcher) scopedResource.getContext().get(ContextKey.KEY);
                Continuation intercepted;
                if (interceptor != null) {
                    intercepted = new InterceptedContinuation(interceptor, scopedResource);
                } else {
                    intercepted = scopedResource;
                }
                scopedResource.owner = intercepted;
                return intercepted;
            }
        }
        return continuation;
    }
}
