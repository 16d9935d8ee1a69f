package unnamed;

/** Resumes a suspended computation with a result (kotlin Continuation); an ErrorResult carries a failure. */
public interface Continuation {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
