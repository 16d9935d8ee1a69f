/*
 * Base for Keyed, Serializable values carrying one int fixed at construction; getType returns that
 * int and toString comes from LambdaRenderer.
 */
package unnamed;

import java.io.Serializable;

public abstract class IntIdentifier implements Keyed, Serializable {
    public final int identifier;

    public IntIdentifier(int identifier) {
        this.identifier = identifier;
    }

    @Override
    public final int getType() {
        return this.identifier;
    }

    @Override
    public final String toString() {
        return LambdaRenderer.render(this);
    }
}
