package unnamed;

import android.os.Parcel;

/** A view state read back from a parcel. */
public final class ParcelableState extends SavedState {
    public ParcelableState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
