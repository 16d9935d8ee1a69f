package unnamed;

/** A continuation that shows as a frame of the coroutine's stack. */
public interface StackFrame {
    StackFrame getCallerFrame();
}
