/*
 * Wraps a Context2 message: getMessage returns the wrapped instance held by the base class, and
 * clone returns whatever copy produces.
 */
package unnamed;

public final class ExtendableMessageWrapper extends BaseMessage implements CopyableMessage {
    public ExtendableMessageWrapper(Context2 message) {
        super(message);
    }

    @Override
    public final Context2 getMessage() {
        return super.instance;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
