package unnamed;

/**
 * How to prepare one recognition pass: the rotation handed to the recogniser (value), a label of
 * the derived picture (origin, null for the photo itself), whether digits are read leniently
 * (option), the region of the photo to decode (cropRegion), a rotation applied to the bitmap, and
 * whether to enhance the contrast first.
 */
public final class OcrOptions {
    public final int value;
    public final String origin;
    public final boolean option;
    public final BoundingBox cropRegion;
    public final int rotationDegrees;
    public final boolean preprocess;

    public OcrOptions(int value, String origin, boolean option, BoundingBox cropRegion, int rotationDegrees,
            boolean preprocess) {
        this.value = value;
        this.origin = origin;
        this.option = option;
        this.cropRegion = cropRegion;
        this.rotationDegrees = rotationDegrees;
        this.preprocess = preprocess;
    }
}
