/*
 * Static list helpers: bulk-add from any Iterable, and in-place removal of the elements a
 * predicate accepts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ListUtils extends CollectionUtilsBase {
   public static void addAllTo(Collection list, Iterable elements) {
      Collection collection;
      // A Collection goes through one bulk addAll; any other Iterable is walked one element at a
      // time.
      if (elements instanceof Collection) {
         collection = (Collection)elements;
         list.addAll(collection);
      } else {
         Iterator iterator = elements.iterator();

         while(iterator.hasNext()) {
            list.add(iterator.next());
         }
      }

   }

   // Moves the items the predicate rejects to the front, then trims the tail.
   public static void removeMatching(ArrayList list, ActionHandler predicate) {
      int lastIndex = list.size() - 1;
      int index = 0;
      int writeIndex = 0;
      // An empty list gives lastIndex -1, so the scan is skipped and nothing is removed.
      if (lastIndex >= 0) {
         while(true) {
            Object item = list.get(index);
            // Elements for which predicate returns false are kept. For [a,b,c] with only b
            // matching, c is copied into slot 1 and writeIndex ends at 2.
            if (!(Boolean)predicate.invoke(item)) {
               if (writeIndex != index) {
                  list.set(writeIndex, item);
               }

               ++writeIndex;
            }

            if (index == lastIndex) {
               break;
            }

            ++index;
         }
      }

      if (writeIndex < list.size()) {
         index = list.size() - 1;
         if (writeIndex <= index) {
            while(true) {
               // Removing from the last index backwards means no elements shift, and each
               // ArrayList remove at the end is constant time.
               list.remove(index);
               if (index == writeIndex) {
                  break;
               }

               --index;
            }
         }
      }

   }
}
