package unnamed;

/**
 * A reading of seven-segment digits: the text, how many threshold levels agreed on it, the spread
 * between the lowest and highest of those levels, where the digits were found, and how many scales
 * (retries) agreed.
 */
public final class SegmentResult {
    public final String text;
    public final int levels;
    public final int spread;
    public final BoundingBox box;
    public final int scales;

    public SegmentResult(String text, int levels, int spread, BoundingBox box, int scales) {
        text.getClass();
        this.text = text;
        this.levels = levels;
        this.spread = spread;
        this.box = box;
        this.scales = scales;
    }

    // Bits of mask mark the arguments left at the source's value: 1 text, 2 levels, 4 spread,
    // 8 box, 16 scales.
    public static SegmentResult copy(SegmentResult source, BoundingBox box, int scales, int mask) {
        if ((mask & 8) != 0) {
            box = source.box;
        }
        if ((mask & 16) != 0) {
            scales = source.scales;
        }
        return new SegmentResult(source.text, source.levels, source.spread, box, scales);
    }

    @Override
    public final String toString() {
        return "SegmentResult(text=" + text + ", levels=" + levels + ", spread=" + spread + ", box=" + box
                + ", scales=" + scales + ")";
    }
}
