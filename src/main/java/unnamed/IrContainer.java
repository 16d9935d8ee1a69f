/*
 * BaseMessage that returns its inherited instance as a Context2 and clones by calling copy().
 */
package unnamed;

public final class IrContainer extends BaseMessage implements Context2Provider {
    @Override
    public final Context2 getIr() {
        return this.instance;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public IrContainer(Context2 context) {
        super(context);
    }
}
