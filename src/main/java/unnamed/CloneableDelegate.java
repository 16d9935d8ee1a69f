/*
 * Wraps a Context2 in a BaseMessage, exposes it as a ContextProvider, and clones by delegating to
 * copy().
 */
package unnamed;

public final class CloneableDelegate extends BaseMessage implements ContextProvider {
    @Override
    public final Context2 getContext() {
        return this.instance;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableDelegate(Context2 context) {
        super(context);
    }
}
