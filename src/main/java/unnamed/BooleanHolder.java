package unnamed;

import java.io.Serializable;

// A mutable flag shared between a screen and its callbacks.
public final class BooleanHolder implements Serializable {
    public boolean value;
}
