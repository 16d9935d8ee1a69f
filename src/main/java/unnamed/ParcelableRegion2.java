/*
 * Carries a label, a Rect, two lists, a text and an x and y offset through an Android Parcel.
 * writeToParcel opens an object header and keeps its position, writes each field under ids 1 to 7,
 * then closes the header at that position. The CREATOR, built by CreatorFactory(22), serves the
 * reading side that the Parcelable contract requires.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableRegion2 extends BaseParcelable {
    public final String label;
    public final Rect bounds;
    public final List entries;
    public final String text;
    public final List icons;
    public final float xOffset;
    public final float yOffset;
    public static final Parcelable.Creator<ParcelableRegion2> CREATOR = new CreatorFactory(22);

    public ParcelableRegion2(float xOffset, float yOffset, Rect bounds, String label, String text, List entries, List icons) {
        super();
        this.label = label;
        this.bounds = bounds;
        this.entries = entries;
        this.text = text;
        this.icons = icons;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.label);
        ParcelWriter.writeParcelable(dest, 2, this.bounds, flags);
        ParcelWriter.writeList(dest, 3, this.entries);
        ParcelWriter.writeString(dest, 4, this.text);
        ParcelWriter.writeList(dest, 5, this.icons);
        // Each float is written raw after a header carrying its field id and a length of 4 bytes.
        ParcelWriter.writeHeader(dest, 6, 4);
        dest.writeFloat(this.xOffset);
        ParcelWriter.writeHeader(dest, 7, 4);
        dest.writeFloat(this.yOffset);
        // Must come last, so the header begun at headerPosition covers every field written above.
        ParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
