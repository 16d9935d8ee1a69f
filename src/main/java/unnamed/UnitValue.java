/*
 * Singleton returned where a call has no meaningful result; its toString reports kotlin.Unit.
 */
package unnamed;

public final class UnitValue {
   public static final UnitValue INSTANCE = new UnitValue();

   @Override
   public final String toString() {
      return "kotlin.Unit";
   }
}
