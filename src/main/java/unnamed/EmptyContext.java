/*
 * Singleton context with no elements: get yields null, minusKey returns itself, plus returns the
 * other context unchanged, and fold returns the initial value without calling the operation. get,
 * plus and minusKey call getClass on their argument, so a null argument throws
 * NullPointerException.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContext implements ExecutionContext, Serializable {
	public static final EmptyContext INSTANCE;
	static {
		EmptyContext instance = new EmptyContext();
		INSTANCE = instance;
	}

	@Override
	public final Object fold(Object obj, BinaryOperation binaryOperation) {
		return obj;
	}

	@Override
	public final int hashCode() {
		return 0;
	}

	@Override
	public final ExecutionContext plus(ExecutionContext context) {
		context.getClass();
		return context;
	}

	@Override
	public final ContextElement get(ElementKey key) {
		key.getClass();
		return null;
	}

	@Override
	public final ExecutionContext minusKey(ElementKey key) {
		key.getClass();
		return this;
	}

	@Override
	public final String toString() {
		return "EmptyCoroutineContext";
	}
}
