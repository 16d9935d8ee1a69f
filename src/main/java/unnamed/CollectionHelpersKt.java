/*
 * List builders plus two throwers for count and index overflow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class CollectionHelpersKt {
   public static List listOf(Object element) {
      return Collections.singletonList(element);
   }

   public static List listOf(Object... elements) {
      if (elements.length > 0) {
         // Non-empty input returns a fixed-size view over the same array; empty input shares
         // EmptyList.INSTANCE.
         return Arrays.asList(elements);
      }
      return EmptyList.INSTANCE;
   }

   public static ArrayList arrayListOf(Object... elements) {
      // An empty call still gets its own mutable ArrayList; otherwise elements are copied through
      // ArrayBackedCollection.
      return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayBackedCollection(elements, true));
   }

   public static void throwCountOverflow() {
      throw new ArithmeticException("Count overflow has happened.");
   }

   public static void throwIndexOverflow() {
      throw new ArithmeticException("Index overflow has happened.");
   }
}
