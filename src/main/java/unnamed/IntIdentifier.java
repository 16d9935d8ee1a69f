package unnamed;

import java.io.Serializable;

public abstract class IntIdentifier implements yq, Serializable {
    public final int identifier;

    public IntIdentifier(int identifier) {
        this.identifier = identifier;
    }

    @Override
    public final int b() {
        return this.identifier;
    }

    @Override
    public final String toString() {
        return j80.a(this);
    }
}
