/*
 * ElementSequence over one Iterator; every iterator() call returns that same iterator, so only one
 * pass is possible.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorIterable implements ElementSequence {
   public final Iterator source;

   public IteratorIterable(Iterator source) {
      this.source = source;
   }

   @Override
   public final Iterator iterator() {
      return this.source;
   }
}
