/*
 * Wraps a Context2 through BaseMessage, keeps a kind number and exposes the context through
 * ContextProvider. Neither overridden method depends on kind. getContext returns the inherited
 * instance field for every value, and clone returns copy() for every value.
 */
package unnamed;

public final class MessageFactory2 extends BaseMessage implements ContextProvider {
    public final int kind;

    public MessageFactory2(Context2 context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public final Context2 getContext() {
        switch (this.kind) {
            case 0:
                return this.instance;
            case 1:
                return this.instance;
            case 2:
                return this.instance;
            case 3:
                return this.instance;
            case 4:
                return this.instance;
            default:
                return this.instance;
        }
    }

    @Override
    public final Object clone() {
        switch (this.kind) {
            case 0:
                return copy();
            case 1:
                return copy();
            case 2:
                return copy();
            case 3:
                return copy();
            case 4:
                return copy();
            default:
                return copy();
        }
    }
}
