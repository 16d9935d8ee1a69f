package unnamed;

import android.os.Parcel;

// Play services parcelables named only as field types of ParcelableRecord2; their fields are not known here.

final class id extends BaseParcelable {
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

final class gm0 extends BaseParcelable {
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
