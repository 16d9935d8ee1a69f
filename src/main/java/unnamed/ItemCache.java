package unnamed;

import java.util.ArrayList;

/** Items kept for reuse. */
public final class ItemCache extends ArrayList<Object> {
}
