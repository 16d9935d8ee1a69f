/*
 * Parcelable base that carries a parent superState and uses EMPTY_STATE as the sentinel for no
 * parent. Reading a null parcelable stores EMPTY_STATE, while passing EMPTY_STATE to the
 * constructor stores null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(0);
    public final Parcelable superState;

    @Override
    public final int describeContents() {
        return 0;
    }

    public SavedState() {
        this.superState = null;
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        // Reading never leaves superState null, because a missing parent becomes EMPTY_STATE.
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    public SavedState(Parcelable parcelable) {
        if (parcelable != null) {
            this.superState = parcelable == EMPTY_STATE ? null : parcelable;
        } else {
            // A null argument is rejected with this message, and the throw null ends the path if
            // the helper returns.
            CryptoHelper.throwIllegalArgument("superState must not be null");
            throw null;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }
}
