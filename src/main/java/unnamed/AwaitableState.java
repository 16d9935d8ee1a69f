/*
 * Makes a caller wait for this completable's final state and returns that state once it is set.
 * await first reads the shared state, and it returns or throws at once if the state is already
 * final. Otherwise it registers itself, sets up a resumable call and adds a completion handler
 * that resumes that call.
 */
package unnamed;

public final class AwaitableState extends AbstractCompletable {
    public AwaitableState(boolean state) {
        super(state);
    }

    public final Object await(Continuation continuation) {
        try {
            Object state;
            do {
                // Reads the state through the shared updater on each pass, so a registration that
                // fails against a stale state is retried against the current one.
                state = AbstractCompletable.stateUpdater.get(this);
                // A state that is not Snapshotable counts as final: a FailedState rethrows its
                // stored cause, and any other value is unboxed and returned.
                if (!(state instanceof Snapshotable)) {
                    if (state instanceof FailedState) {
                        throw ((FailedState) state).cause;
                    }
                    return StateUtils.unbox(state);
                }
            } while (tryRegister(state) < 0);
            // Suspend until completion; the completion handle is released if the wait is cancelled.
            ContinuationHolder call = new AwaitCall(ContinuationUtils.getIntercepted(continuation), this);
            // prepare must run before the completion handler is registered, so that a completion
            // firing right away finds the call ready to resume.
            call.prepare();
            Handle handle = JobUtils.invokeOnJobCompletion(this, true, new ResumeHandler(2, call));
            call.attach(new DisposeOnCancel(handle));
            return call.getResult();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
