package unnamed;

import android.os.Parcelable;

/** Base of the Play services parcelables (AbstractSafeParcelable). */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
