/*
 * Value key pairing a TypeKey scope with a boolean flag. equals compares both fields, and hashCode
 * mixes them with the multiplier 1000003, so equal keys hash equally. A null scope makes both
 * methods throw.
 */
package unnamed;

public final class ScopedKey {
   public final TypeKey scope;
   public final boolean flag;

   public ScopedKey(TypeKey scope, boolean flag) {
      this.scope = scope;
      this.flag = flag;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ScopedKey) {
         ScopedKey key = (ScopedKey)other;
         if (key.scope.equals(this.scope) && key.flag == this.flag) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode is 1231 for true and 1237 for false, so keys that differ only in flag
      // hash differently.
      return (this.scope.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(this.flag).hashCode();
   }
}
