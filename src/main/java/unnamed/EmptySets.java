package unnamed;

import java.util.Collections;
import java.util.Set;

// The shared read-only empty set.
public final class EmptySets {
    public static final Set INSTANCE = Collections.emptySet();

    private EmptySets() {
    }
}
