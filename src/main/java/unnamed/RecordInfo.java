/*
 * Immutable record of a version, name, timestamp, count and enabled flag. It is written to an
 * Android Parcel as numbered fields framed by an object header, and CREATOR comes from
 * CreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordInfo extends BaseParcelable {
   public static final Parcelable.Creator<RecordInfo> CREATOR = new CreatorFactory(10);
   public final int version;
   public final String name;
   public final long timestamp;
   public final int count;
   public final boolean enabled;

   public RecordInfo(int version, String name, long timestamp, int count, boolean enabled) {
      this.version = version;
      this.name = name;
      this.timestamp = timestamp;
      this.count = count;
      this.enabled = enabled;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The returned position is handed to finishObjectHeader after the last field, so the header
      // can be completed around everything written in between.
      int header = ParcelWriter.beginObjectHeader(dest, 20293);
      // Each fixed-size field is preceded by a header of field number and byte size: 4 for an int,
      // 8 for the long.
      ParcelWriter.writeHeader(dest, 1, 4);
      dest.writeInt(this.version);
      ParcelWriter.writeString(dest, 2, this.name);
      ParcelWriter.writeHeader(dest, 3, 8);
      dest.writeLong(this.timestamp);
      ParcelWriter.writeHeader(dest, 4, 4);
      dest.writeInt(this.count);
      ParcelWriter.writeHeader(dest, 5, 4);
      // The boolean is stored as a 4-byte int, 1 or 0.
      dest.writeInt(this.enabled ? 1 : 0);
      ParcelWriter.finishObjectHeader(dest, header);
   }
}
