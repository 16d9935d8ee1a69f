package unnamed;

import android.graphics.Bitmap;

/**
 * A cut-out of a photo and the bounds of the asked-for area inside it.
 */
public final class CropResult {
    public final Bitmap bitmap;
    public final BoundingBox bounds;

    public CropResult(Bitmap bitmap, BoundingBox bounds) {
        this.bitmap = bitmap;
        this.bounds = bounds;
    }
}
