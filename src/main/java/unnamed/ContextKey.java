package unnamed;

/** A context key by identity: KEY finds the dispatcher (continuation interceptor), JOB the job. */
public final class ContextKey implements ElementKey {
    public static final ContextKey KEY = new ContextKey();
    public static final ContextKey JOB = new ContextKey();
}
