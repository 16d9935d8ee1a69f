/*
 * Parcelable record of a version code and two nested parcelables, written as numbered fields
 * inside an object header. CREATOR is a CreatorFactory built with 15.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord2 extends BaseParcelable {
    public final int versionCode;
    public final id position;
    public final gm0 extras;

    public ParcelableRecord2(int versionCode, id position, gm0 extras) {
        this.versionCode = versionCode;
        this.position = position;
        this.extras = extras;
    }

    public static final Parcelable.Creator<ParcelableRecord2> CREATOR = new CreatorFactory(15);

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(out, 20293);
        // Field 1 is declared as 4 bytes to match the int written next.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.versionCode);
        ParcelWriter.writeParcelable(out, 2, this.position, flags);
        ParcelWriter.writeParcelable(out, 3, this.extras, flags);
        // finishObjectHeader takes the offset returned by beginObjectHeader, so every field write
        // must fall between the two calls.
        ParcelWriter.finishObjectHeader(out, beginObjectHeader);
    }
}
