/*
 * Continuation that forwards resumeWith to a wrapped continuation but reports its own
 * ExecutionContext; its caller frame is the delegate when that is a StackFrame, else null.
 */
package unnamed;

public final class ContinuationWrapper implements Continuation, StackFrame {
	public final Continuation delegate;

	public final ExecutionContext context;

	@Override
	public final ExecutionContext getContext() {
		return context;
	}

	@Override
	public final void resumeWith(Object obj) {
		delegate.resumeWith(obj);
	}

	@Override
	public final StackFrame getCallerFrame() {
		Continuation c = delegate;
		if (c instanceof StackFrame) {
			return (StackFrame)c;
		}
		else {
			return null;
		}
	}

	public ContinuationWrapper(Continuation delegate2, ExecutionContext context2) {
		delegate = delegate2;
		context = context2;
	}
}
