/*
 * Wraps a received message Intent so it can be written to a Parcel, placing the intent as field 1
 * inside an object header.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class CloudMessage extends BaseParcelable {
    public static final Parcelable.Creator<CloudMessage> CREATOR = new CreatorFactory(27);
    public final Intent intent;

    public CloudMessage(Intent intent) {
        this.intent = intent;
    }

    public final void writeToParcel(Parcel out, int flags) {
        int c = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeParcelable(out, 1, this.intent, flags);
        ParcelWriter.finishObjectHeader(out, c);
    }
}
