/*
 * Entry iterator for two map types, fixed by mode. It first walks the map's indexed entries by
 * position, then continues through the entries of its overflow map. The overflow iterator is
 * created lazily and cached, so the overflow walk resumes across calls. Callers follow the usual
 * Iterator protocol: hasNext, next, then at most one remove per next.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapIterator implements Iterator {
   public boolean canRemove;
   /**
    * Created on first use and reused, so successive next calls advance one walk through the
    * overflow.
    */
   public Iterator cachedIterator;
   // 0 walks a ListBackedMap, any other value an ArrayBackedMap
   public final int mode;
   public final AbstractMap map;
   /**
    * Starts at -1 and keeps rising past the indexed size while the overflow is walked. remove uses
    * this to tell which part the last entry came from.
    */
   public int index;

   public MapIterator(AbstractMap map, int mode) {
      this.mode = mode;
      this.map = map;
      this.index = -1;
   }

   public Iterator listOverflowIterator() {
      if (this.cachedIterator == null) {
         this.cachedIterator = ((ListBackedMap)this.map).overflow.entrySet().iterator();
      }

      return this.cachedIterator;
   }

   public Iterator setOverflowIterator() {
      if (this.cachedIterator == null) {
         this.cachedIterator = ((ArrayBackedMap)this.map).overflow.entrySet().iterator();
      }

      return this.cachedIterator;
   }

   @Override
   public final boolean hasNext() {
      switch(this.mode) {
      case 0: {
         ListBackedMap listMap = (ListBackedMap)this.map;
         // An empty overflow short-circuits, so no overflow iterator is created for maps without
         // one.
         return this.index + 1 < listMap.entries.size() || !listMap.overflow.isEmpty() && this.listOverflowIterator().hasNext();
      }
      default: {
         ArrayBackedMap arrayMap = (ArrayBackedMap)this.map;
         // entryCount, not the array length, bounds the indexed part, so unused array slots are
         // never returned.
         return this.index + 1 < arrayMap.entryCount || !arrayMap.overflow.isEmpty() && this.setOverflowIterator().hasNext();
      }
      }
   }

   @Override
   public final Object next() {
      switch(this.mode) {
      case 0: {
         this.canRemove = true;
         // With 2 indexed entries, the first two calls return positions 0 and 1; the third gives
         // index 2, which falls through to the overflow iterator.
         int next = ++this.index;
         ListBackedMap listMap = (ListBackedMap)this.map;
         return next < listMap.entries.size() ? (Map.Entry)listMap.entries.get(this.index) : (Map.Entry)this.listOverflowIterator().next();
      }
      default: {
         this.canRemove = true;
         int next = this.index + 1;
         this.index = next;
         ArrayBackedMap arrayMap = (ArrayBackedMap)this.map;
         return next < arrayMap.entryCount ? (EntryNode)arrayMap.entries[next] : (Map.Entry)this.setOverflowIterator().next();
      }
      }
   }

   @Override
   public final void remove() {
      switch(this.mode) {
      case 0: {
         ListBackedMap listMap = (ListBackedMap)this.map;
         // canRemove allows one remove per next. A second remove without next goes to
         // CryptoHelper.throwIllegalState.
         if (this.canRemove) {
            this.canRemove = false;
            // Mutability is checked before either kind of removal.
            listMap.ensureMutable();
            if (this.index < listMap.entries.size()) {
               // Post-decrement removes at the current position, then steps index back, so the
               // following next() uses the same position again.
               listMap.removeEntryAt(this.index--);
            } else {
               // Past the indexed part, the last entry came from the overflow iterator, so its own
               // remove deletes it.
               this.listOverflowIterator().remove();
            }
         } else {
            CryptoHelper.throwIllegalState("remove() was called before next()");
         }
         return;
      }
      default: {
         ArrayBackedMap arrayMap = (ArrayBackedMap)this.map;
         if (this.canRemove) {
            this.canRemove = false;
            arrayMap.ensureMutable();
            int current = this.index;
            if (current < arrayMap.entryCount) {
               // Index is stepped back before removal, so the following next() returns the
               // position just vacated.
               this.index = current - 1;
               arrayMap.removeEntryAt(current);
            } else {
               this.setOverflowIterator().remove();
            }
         } else {
            CryptoHelper.throwIllegalState("remove() was called before next()");
         }
         return;
      }
      }
   }
}
