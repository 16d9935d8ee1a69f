package unnamed;

import java.io.Serializable;

// A mutable reference shared between a screen and its callbacks.
public final class CursorHolder implements Serializable {
    public Object value;
}
