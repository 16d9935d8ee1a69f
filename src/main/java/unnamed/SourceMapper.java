package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Maps each item of a list. */
public final class SourceMapper {
    private SourceMapper() {
    }

    public static List map(List items, ResultTransform transform) {
        ArrayList out = new ArrayList(items.size());
        for (Object item : items) {
            out.add(transform.c(item));
        }
        return out;
    }
}
