package unnamed;

/**
 * A region of a bitmap to read seven-segment digits from, with the least number of digits to
 * accept (angle) and whether a gap after the last digit is allowed (flip).
 */
public final class RegionRequest {
    public final BoundingBox box;
    public final int angle;
    public final boolean flip;

    public RegionRequest(BoundingBox box, int angle, boolean flip) {
        box.getClass();
        this.box = box;
        this.angle = angle;
        this.flip = flip;
    }

    // Bits of mask mark the arguments left at the source's value: 1 box, 4 flip.
    public static RegionRequest copy(RegionRequest source, BoundingBox box, int angle, int mask) {
        if ((mask & 1) != 0) {
            box = source.box;
        }
        return new RegionRequest(box, angle, source.flip);
    }

    // From the coordinates of a bitmap that shows region of the photo (frame is the bitmap's own
    // bounds) to the photo's coordinates.
    public final RegionRequest adjustTo(BoundingBox frame, BoundingBox region) {
        return new RegionRequest(map(box, frame, region), angle, flip);
    }

    // The reverse of adjustTo: from the photo's coordinates to those of the bitmap showing region.
    public final RegionRequest resolve(BoundingBox region, BoundingBox frame) {
        return new RegionRequest(map(box, region, frame), angle, flip);
    }

    // Where the box lies in a view of displayWidth x displayHeight that shows the bitmap turned by
    // rotation degrees, turned back into the bitmap's own coordinates.
    public final Cropped crop(int displayWidth, int displayHeight, int rotation) {
        int turns = ((rotation % 360) + 360) % 360 / 90;
        int left = box.left;
        int top = box.top;
        int right = box.right;
        int bottom = box.bottom;
        int width = displayWidth;
        int height = displayHeight;
        for (int i = 0; i < turns; i++) {
            // Undo one quarter turn clockwise: (x, y) in the turned view came from (y, width - x).
            int newLeft = top;
            int newTop = width - right;
            int newBottom = width - left;
            left = newLeft;
            top = newTop;
            right = bottom;
            bottom = newBottom;
            int swap = width;
            width = height;
            height = swap;
        }
        return new Cropped(new BoundingBox(left, top, right, bottom));
    }

    public static BoundingBox map(BoundingBox box, BoundingBox from, BoundingBox to) {
        return new BoundingBox(
                to.left + (box.left - from.left) * to.width() / Math.max(1, from.width()),
                to.top + (box.top - from.top) * to.height() / Math.max(1, from.height()),
                to.left + (box.right - from.left) * to.width() / Math.max(1, from.width()),
                to.top + (box.bottom - from.top) * to.height() / Math.max(1, from.height()));
    }

    public static final class Cropped {
        public final BoundingBox region;

        public Cropped(BoundingBox region) {
            this.region = region;
        }
    }

    @Override
    public final String toString() {
        return "RegionRequest(box=" + box + ", angle=" + angle + ", flip=" + flip + ")";
    }
}
