/*
 * Holds four integer edges and a float scale that cannot change, and writes them to an Android
 * Parcel in a field-tagged layout. CREATOR comes from a shared factory that is chosen by the index
 * 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BoundsParcel extends BaseParcelable {
    public static final Parcelable.Creator<BoundsParcel> CREATOR = new CreatorFactory(4);
    public final int bottom;
    public final int left;
    public final int right;
    public final float scale;
    public final int top;

    public BoundsParcel(int left, int top, int right, int bottom, float scale) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.scale = scale;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The offset returned here must be passed to finishObjectHeader after the last field. Each
        // value is written directly after its own writeHeader call, in the order left, top, right,
        // bottom, scale.
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(this.left);
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(this.top);
        ParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(this.right);
        ParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(this.bottom);
        ParcelWriter.writeHeader(out, 6, 4);
        out.writeFloat(this.scale);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
