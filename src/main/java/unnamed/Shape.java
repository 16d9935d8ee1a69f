/*
 * Value holder that ties a bounding box to an area and an optional digit character; equality,
 * hashing and text form all use all three fields.
 */
package unnamed;

public final class Shape {
   public final BoundingBox box;
   public final int area;
   public final Character digit;

   public Shape(BoundingBox box, int area, Character digit) {
      this.box = box;
      this.area = area;
      this.digit = digit;
   }

   public final BoundingBox getBox() {
      return this.box;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof Shape) {
            Shape shape = (Shape)other;
            // The digit may be null, so it goes through Checks.areEqual, while box is called
            // directly and must be non-null.
            if (this.box.equals(shape.box) && this.area == shape.area && Checks.areEqual(this.digit, shape.digit)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The fields are combined with multiplier 31, and a null digit contributes 0.
      return (this.box.hashCode() * 31 + Integer.hashCode(this.area)) * 31 + (this.digit == null ? 0 : this.digit.hashCode());
   }

   @Override
   public final String toString() {
      return "Shape(box=" + this.box + ", area=" + this.area + ", digit=" + this.digit + ")";
   }
}
