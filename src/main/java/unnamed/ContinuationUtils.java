package unnamed;

public abstract class ContinuationUtils {
    /**
     * Returns the intercepted form of a ScopedResource, built once and cached in owner. Any other
     * continuation is returned unchanged.
     */
    public static Resumable getIntercepted(Resumable continuation) {
        continuation.getClass();
        ScopedResource scopedResource = continuation instanceof ScopedResource ? (ScopedResource) continuation : null;
        if (scopedResource != null) {
            // A non-null owner is the result cached by an earlier call.
            continuation = scopedResource.owner;
            if (continuation == null) {
                // Wrap once with the context's interceptor, if any, and cache the result.
                Interceptor interceptor = (Interceptor) scopedResource.getContext().get(InterceptorKey.INSTANCE);
                Resumable intercepted;
                if (interceptor != null) {
                    intercepted = new InterceptedCall(interceptor, scopedResource);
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
