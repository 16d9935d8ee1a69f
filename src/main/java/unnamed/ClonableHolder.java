/*
 * Wraps a Context2 message in a BaseMessage, exposing the inherited instance through getInstance
 * and cloning it through the base class copy.
 */
package unnamed;

public final class ClonableHolder extends BaseMessage implements InstanceHolder {
    public final Context2 getInstance() {
        return instance;
    }

    public final Object clone() {
        return copy();
    }

    public ClonableHolder(Context2 message) {
        super(message);
    }

}
