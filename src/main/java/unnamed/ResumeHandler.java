package unnamed;

/** A completion node: kind 2 resumes an await with the job's result, other kinds run a handler with the cause. */
public final class ResumeHandler extends ChildJobNode {
    public final int kind;
    public final Object target;

    public ResumeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean isCancelling() {
        return false;
    }

    @Override
    public void onCancellation(Throwable cause) {
        if (this.kind == 2) {
            Object state = AbstractCompletable.stateUpdater.get(getJob());
            ((ContinuationHolder) this.target).resumeWith(state instanceof FailedState ? new ErrorResult(((FailedState) state).cause) : StateUtils.unbox(state));
        } else {
            ((ActionHandler) this.target).invoke(cause);
        }
    }
}
