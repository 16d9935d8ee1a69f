package unnamed;

/** A suspend function of one argument, re-entered by its continuation. */
public interface SuspendingOperation {
    Object execute(Object argument, Continuation continuation);
}
