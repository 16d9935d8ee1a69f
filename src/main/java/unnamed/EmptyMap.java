package unnamed;

import java.util.Collections;
import java.util.Map;

// The shared read-only empty map: no query parameters, no form values.
public final class EmptyMap {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMap() {
    }
}
