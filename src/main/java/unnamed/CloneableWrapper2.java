/*
 * Exposes the inherited instance as its context and implements clone by delegating to the
 * inherited copy method.
 */
package unnamed;

public final class CloneableWrapper2 extends BaseMessage implements ContextProvider {
    @Override
    public final Context2 getContext() {
        return this.instance;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableWrapper2(Context2 deps) {
        super(deps);
    }
}
