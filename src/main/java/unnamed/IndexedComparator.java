package unnamed;

import java.util.Comparator;

/**
 * Orders stored digit regions (kind 3): the smallest box, the tightest fit around the display,
 * comes first.
 */
public final class IndexedComparator implements Comparator<Object> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        BoundingBox first = ((RegionCandidate) a).source.box;
        BoundingBox second = ((RegionCandidate) b).source.box;
        return Long.compare((long) first.width() * first.height(), (long) second.width() * second.height());
    }
}
