package unnamed;

import java.io.Serializable;

// A mutable int shared between a screen and its callbacks.
public final class IntHolder implements Serializable {
    public int value;
}
