package unnamed;

/** A cancellable continuation's final state: the result, and the token of the resume that set it. */
public final class CompletedState {
    public final Object result;
    public final Object resumeToken;

    public CompletedState(Object result, Object resumeToken) {
        this.result = result;
        this.resumeToken = resumeToken;
    }
}
