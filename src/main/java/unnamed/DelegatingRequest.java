/*
 * Message wrapper that exposes its inherited context instance as the delegate and clones by
 * calling the inherited copy.
 */
package unnamed;

public final class DelegatingRequest extends BaseMessage implements DelegateHolder {
    @Override
    public final Context2 getDelegate() {
        return this.instance;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public DelegatingRequest(Context2 context2) {
        super(context2);
    }
}
