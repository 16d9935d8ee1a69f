/*
 * Keeps entries in its own hash map, so get reads only that map while remove drops the key from
 * both the parent store and it, returning the parent's value.
 */
package unnamed;

import java.util.HashMap;

public final class CacheMap extends AbstractStore {
   public final HashMap entries = new HashMap<>();

   @Override
   public final CacheEntry get(Object key) {
      return (CacheEntry) this.entries.get(key);
   }

   @Override
   public final Object remove(Object key) {
      Object removed = super.remove(key);
      this.entries.remove(key);
      return removed;
   }
}
