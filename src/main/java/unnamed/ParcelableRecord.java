/*
 * Holds four strings, two flags and a count, and writes them to a Parcel as numbered fields inside
 * one object header; CREATOR handles the reverse direction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new CreatorFactory(16);
    public final String hint;
    public final String label;
    public final String tag;
    public final String text;
    public final boolean enabled;
    public final boolean visible;
    public final int count;

    public ParcelableRecord(String text, String label, String hint, boolean enabled, int count, String tag, boolean visible) {
        this.text = text;
        this.label = label;
        this.hint = hint;
        this.tag = tag;
        this.count = count;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field must be written between this call and finishObjectHeader, which receives the
        // position returned here.
        int s = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.text);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.writeString(parcel, 3, this.hint);
        // Ints and booleans get an explicit header with their field id and a size of 4, and
        // booleans are written as 1 or 0. Field ids 1 to 7 must match the ids the reading side
        // expects.
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeString(parcel, 6, this.tag);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, s);
    }
}
