package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A reply of the module-install service; the app never reads one back. */
public final class InstallIntentResponse extends BaseParcelable {
    public static final Parcelable.Creator<InstallIntentResponse> CREATOR = new CreatorFactory(0);

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
