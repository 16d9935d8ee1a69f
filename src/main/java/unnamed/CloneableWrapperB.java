/*
 * Wraps a Context2 as a message: getContext returns the wrapped instance, and clone delegates to
 * copy.
 */
package unnamed;

public final class CloneableWrapperB extends BaseMessage implements ContextProvider {
    @Override
    public final Context2 getContext() {
        return this.instance;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableWrapperB(Context2 context) {
        super(context);
    }
}
