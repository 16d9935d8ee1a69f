/*
 * A Parcelable holding a label, a Rect, a list of items and two float offsets. writeToParcel
 * writes them as numbered fields 1 to 5 inside one object header, and CREATOR rebuilds them.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableRegion extends BaseParcelable {
    /**
     * Android finds this static CREATOR by name when it unparcels a ParcelableRegion.
     */
    public static final Parcelable.Creator<ParcelableRegion> CREATOR = new CreatorFactory(17);
    public final String label;
    public final Rect bounds;
    public final List items;
    public final float offsetX;
    public final float offsetY;

    public ParcelableRegion(String label, Rect bounds, ArrayList items, float offsetX, float offsetY) {
        this.label = label;
        this.bounds = bounds;
        this.items = items;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header's start position is kept so that finishObjectHeader can go back and fill in
        // the object's total length once all fields are written.
        int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.label);
        ParcelWriter.writeParcelable(dest, 2, this.bounds, flags);
        ParcelWriter.writeTypedList(dest, 3, this.items);
        // Floats are written by hand: a header with field number 4 and a length of 4 bytes (the
        // size of a float), then the raw value. Field 5 follows the same pattern.
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeFloat(this.offsetX);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeFloat(this.offsetY);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
