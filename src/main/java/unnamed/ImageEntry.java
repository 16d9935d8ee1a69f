/*
 * Tracks one image view together with the file it shows, the decoded bitmap once loaded, and
 * whether loading failed.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageEntry {
    public final TintedImageView image;
    public final String file;
    public Bitmap bitmap;
    public boolean failed;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageEntry)) {
            return false;
        }
        ImageEntry entry = (ImageEntry) obj;
        // The view is compared by identity, while the file name is compared by content.
        return this.image == entry.image
                && this.file.equals(entry.file)
                && Checks.areEqual(this.bitmap, entry.bitmap)
                && this.failed == entry.failed;
    }

    public final int hashCode() {
        // Bitmap and failed are mutable and feed the hash, so changing them while the entry sits
        // in a hash-based collection makes it unfindable.
        int hashCode = this.image.hashCode();
        int hashCode2 = this.file.hashCode();
        Bitmap bitmap = this.bitmap;
        // The four fields are combined with the usual multiply-by-31 chaining, and a null bitmap
        // counts as 0.
        return Boolean.hashCode(this.failed) + ((((((hashCode * 31) + hashCode2) * 31)
                + (bitmap == null ? 0 : bitmap.hashCode())) * 31));
    }

    public final String toString() {
        final Bitmap bitmap = this.bitmap;
        final boolean failed = this.failed;
        final StringBuilder sb = new StringBuilder();
        sb.append("Entry(image=");
        sb.append(this.image);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", bitmap=");
        sb.append(bitmap);
        sb.append(", failed=");
        sb.append(failed);
        sb.append(")");
        return sb.toString();
    }

    public ImageEntry(TintedImageView imageView, String str) {
        this.image = imageView;
        this.file = str;
        this.bitmap = null;
        this.failed = false;
    }
}
