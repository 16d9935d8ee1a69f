package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of a Play services parcelable; the app never reads one back from a parcel. */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("Reading parcelable kind " + kind);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Object[size];
    }
}
