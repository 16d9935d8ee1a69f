/*
 * Wraps a Context2 through BaseMessage: clone delegates to copy, and getSource returns the wrapped
 * instance.
 */
package unnamed;

public final class CloneableWrapper extends BaseMessage implements SourceProvider {
    public CloneableWrapper(Context2 message) {
        super(message);
    }

    @Override
    public final Object clone() {
        return super.copy();
    }

    @Override
    public final Context2 getSource() {
        return this.instance;
    }
}
