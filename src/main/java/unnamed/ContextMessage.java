/*
 * Message that returns the context it was built with from getContext and clones itself through
 * copy.
 */
package unnamed;

public final class ContextMessage extends BaseMessage implements ContextProvider {
    @Override
    public final Context2 getContext() {
        return this.instance;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public ContextMessage(Context2 context) {
        super(context);
    }
}
