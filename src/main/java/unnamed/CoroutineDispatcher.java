/*
 * Base for dispatchers that run Runnables for an ExecutionContext, stored under ContextKey.KEY.
 * Lookup and removal also accept a DelegatingWrapper whose own key or delegate equals this
 * element's key, letting that wrapper's function decide from this dispatcher whether an element is
 * present. limitedParallelism checks the level before wrapping this dispatcher in a
 * LimitedDispatcher.
 */
package unnamed;

public abstract class CoroutineDispatcher extends ContextElementBase implements ContextElement {
	public static final DelegatingWrapper defaultDispatcher;

	static {
		ContextKey contextKey = ContextKey.KEY;
		defaultDispatcher = new DelegatingWrapper(contextKey, new SwitchFunction(3));
	}

	public CoroutineDispatcher() {
		super(ContextKey.KEY);
	}

	public abstract void dispatch(ExecutionContext context, Runnable runnable);

	public boolean isDispatchNeeded(ExecutionContext context) {
		// Every subclass reports that dispatch is needed except BaseContent subclasses, which
		// report false.
		return !(this instanceof BaseContent);
	}

	public CoroutineDispatcher limitedParallelism(int parallelism) {
		ParallelismChecker.checkParallelism(parallelism);
		return new LimitedDispatcher(this, parallelism);
	}

	@Override
	public final ContextElement get(ElementKey key) {
		key.getClass();
		if (key instanceof DelegatingWrapper) {
			DelegatingWrapper delegatingWrapper = (DelegatingWrapper)key;
			// A matching wrapper returns whatever its function yields for this dispatcher,
			// possibly null; a non-matching wrapper gives null.
			if (this.key == delegatingWrapper || delegatingWrapper.delegate == this.key) {
				ContextElement element = (ContextElement)delegatingWrapper.options.invoke(this);
				if (element != null) {
					return element;
				}
				return null;
			}
			return null;
		}
		else if (ContextKey.KEY == key) {
			return this;
		}
		return null;
	}

	public String toString() {
		return getClass().getSimpleName() + '@' + ObjectStrings.identityHex(this);
	}

	@Override
	public final ExecutionContext minusKey(ElementKey key) {
		key.getClass();
		ExecutionContext result;
		if (key instanceof DelegatingWrapper) {
			DelegatingWrapper delegatingWrapper = (DelegatingWrapper)key;
			if (this.key == delegatingWrapper || delegatingWrapper.delegate == this.key) {
				// Mirrors get: if the wrapper's function yields an element the context becomes
				// empty, otherwise this dispatcher stays.
				ContextElement element = (ContextElement)delegatingWrapper.options.invoke(this);
				if (element == null) {
					result = this;
				}
				else {
					result = EmptyContext.INSTANCE;
				}
			}
			else {
				result = this;
			}
		}
		else {
			if (ContextKey.KEY == key) {
				result = EmptyContext.INSTANCE;
			}
			else {
				result = this;
			}
		}
		return result;
	}
}
