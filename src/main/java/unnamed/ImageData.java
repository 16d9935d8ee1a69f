package unnamed;

/** An input image: a bitmap (format -1) or a buffer in an ImageFormat. */
public final class ImageData {
    public final int format;
    public final android.graphics.Bitmap bitmap;

    public ImageData(int format, android.graphics.Bitmap bitmap) {
        this.format = format;
        this.bitmap = bitmap;
    }
}
