package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord2 extends z {
    public final int versionCode;
    public final id position;
    public final gm0 extras;

    public ParcelableRecord2(int versionCode, id position, gm0 extras) {
        this.versionCode = versionCode;
        this.position = position;
        this.extras = extras;
    }

    public static final Parcelable.Creator<ParcelableRecord2> CREATOR = new l41(15);

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int beginObjectHeader = om1.g(out, 20293);
        om1.f(out, 1, 4);
        out.writeInt(this.versionCode);
        om1.b(out, 2, this.position, flags);
        om1.b(out, 3, this.extras, flags);
        om1.h(out, beginObjectHeader);
    }
}
