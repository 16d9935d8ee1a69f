package unnamed;

import java.util.HashMap;

/** A small string map (androidx ArrayMap). */
public final class CompactMap extends HashMap {
    public CompactMap(int capacity) {
        super(Math.max(capacity, 4));
    }
}
