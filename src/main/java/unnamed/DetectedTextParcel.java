/*
 * Holds one detected text item (label, bounds, corner list, text, two scale factors and a symbol
 * list). It serializes the item to a Parcel as fields numbered 1 to 7 inside an object header, and
 * CREATOR supplies the read side.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class DetectedTextParcel extends BaseParcelable {
   public static final Parcelable.Creator<DetectedTextParcel> CREATOR = new CreatorFactory(21);
   public final String label;
   public final Rect bounds;
   public final List corners;
   public final String text;
   public final float scaleX;
   public final float scaleY;
   public final List symbols;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // pos marks where the header starts and must be passed to finishObjectHeader after the last
      // field is written.
      int pos = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeString(parcel, 1, this.label);
      ParcelWriter.writeParcelable(parcel, 2, this.bounds, flags);
      ParcelWriter.writeTypedList(parcel, 3, this.corners);
      ParcelWriter.writeString(parcel, 4, this.text);
      // Floats get an explicit header with size 4, the number of bytes writeFloat appends right
      // after it.
      ParcelWriter.writeHeader(parcel, 5, 4);
      parcel.writeFloat(this.scaleX);
      ParcelWriter.writeHeader(parcel, 6, 4);
      parcel.writeFloat(this.scaleY);
      ParcelWriter.writeTypedList(parcel, 7, this.symbols);
      ParcelWriter.finishObjectHeader(parcel, pos);
   }

   public DetectedTextParcel(float scaleX, float scaleY, Rect bounds, String label, String text, List corners, List symbols) {
      this.label = label;
      this.bounds = bounds;
      this.corners = corners;
      this.text = text;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.symbols = symbols;
   }
}
