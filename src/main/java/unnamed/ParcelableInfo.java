/*
 * Immutable record of four strings, an int and two booleans. It writes itself to a Parcel as
 * numbered fields inside an object header. Objects are rebuilt through the shared CREATOR, which
 * CreatorFactory builds with 24.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableInfo extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableInfo> CREATOR = new CreatorFactory(24);
    public final String id;
    public final String title;
    public final String url;
    public final String token;
    public final int count;
    public final boolean enabled;
    public final boolean active;

    /**
     * Argument order differs from field order: the boolean z comes fourth and token (str4) sixth.
     * This matches field numbers 4 and 6 in writeToParcel.
     */
    public ParcelableInfo(String str, String str2, String str3, boolean z, int i, String str4, boolean z2) {
        this.id = str;
        this.title = str2;
        this.url = str3;
        this.token = str4;
        this.count = i;
        this.enabled = z;
        this.active = z2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginObjectHeader must be passed to finishObjectHeader after the
        // last field.
        int g = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.id);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.url);
        // Booleans and the int are each written as a header with 4 followed by a raw writeInt,
        // with booleans stored as 1 or 0.
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeString(parcel, 6, this.token);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.active ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, g);
    }
}
