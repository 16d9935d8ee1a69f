/*
 * Compares two values without failing on null: identical references, including two nulls, are
 * equal; a null first argument against a non-null one is not; otherwise first.equals(second)
 * decides.
 */
package unnamed;

public abstract class NullSafeEquals {
   public static boolean equalNullSafe(Object first, Object second) {
      if (first != second) {
         if (first == null) {
            return false;
         }

         return first.equals(second);
      } else {
         return true;
      }
   }
}
