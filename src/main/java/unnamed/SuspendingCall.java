package unnamed;

/** A suspend function of one argument, re-entered by its continuation. */
public interface SuspendingCall {
    Object call(Object argument, Continuation continuation);
}
