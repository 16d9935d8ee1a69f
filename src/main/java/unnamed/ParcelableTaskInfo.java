/*
 * Carries a key, bounds, an id list, a title and a point list across a Parcel, writing each under
 * field numbers 1 to 5 inside one framed object.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableTaskInfo extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableTaskInfo> CREATOR = new CreatorFactory(20);
    public final List ids;
    public final String title;
    public final List points;
    public final Rect bounds;
    public final String key;

    public ParcelableTaskInfo(String key, Rect bounds, List ids, String title, List points) {
        this.key = key;
        this.bounds = bounds;
        this.ids = ids;
        this.title = title;
        this.points = points;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader needs the position returned here to close the frame, so every field
        // write must sit between the two calls.
        int headerPos = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.key);
        ParcelWriter.writeParcelable(dest, 2, this.bounds, flags);
        ParcelWriter.writeList(dest, 3, this.ids);
        ParcelWriter.writeString(dest, 4, this.title);
        ParcelWriter.writeList(dest, 5, this.points);
        ParcelWriter.finishObjectHeader(dest, headerPos);
    }
}
