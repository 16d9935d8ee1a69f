/*
 * Recreates one of two saved-state types from a Parcel, chosen by kind: 0 yields the empty
 * SavedState, and any other value builds a ParcelableState. The two createFromParcel overloads
 * differ only in the class loader they pass on, and newArray returns an array whose element type
 * matches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
	public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
	public final Object createFromParcel(Parcel parcel) {
		switch (kind) {
			case 0:
				// A kind-0 parcel must hold a null parcelable. A non-null one leads to the
				// throwIllegalState call, followed by a null return.
				Parcelable superState = parcel.readParcelable(null);
				if (superState == null) {
					return SavedState.EMPTY_STATE;
				}
				CryptoHelper.throwIllegalState("superState must be null");
				return null;
			default:
				return new ParcelableState(parcel, null);
		}
	}

	@Override
	public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
		switch (kind) {
			case 0:
				Parcelable superState = parcel.readParcelable(classLoader);
				if (superState == null) {
					return SavedState.EMPTY_STATE;
				}
				CryptoHelper.throwIllegalState("superState must be null");
				return null;
			default:
				return new ParcelableState(parcel, classLoader);
		}
	}

	@Override
	public final Object[] newArray(int size) {
		switch (kind) {
			case 0:
				return new SavedState[size];
			default:
				return new ParcelableState[size];
		}
	}
}
