package unnamed;

/** The suspend function a ResultContinuation2 resumes. */
public interface SuspendFunction {
    Object resume(Continuation continuation);
}
