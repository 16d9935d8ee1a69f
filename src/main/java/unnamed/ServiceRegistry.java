/*
 * Builds the provider list once, at class load, from a single DefaultServiceProvider by wrapping
 * its iterator in a once-only sequence and collecting it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
   public static final List services;

   static {
      Iterator iterator;
      try {
         iterator = Arrays.asList(new DefaultServiceProvider[]{new DefaultServiceProvider()}).iterator();
      } catch (Throwable e) {
         // Any failure is rethrown as ServiceConfigurationError, which fails class initialization.
         throw new ServiceConfigurationError(e.getMessage(), e);
      }

      services = CollectionOps.toList(new OnceSequence(new IteratorIterable(iterator)));
   }
}
