/*
 * Singleton ErrorHandler whose invoke throws Helpers.unsupported(instance); its static initializer
 * hands ClassKey wraps with slots 2 and 3 around ArgHolder(1) to Helpers.keep.
 */
package unnamed;

public final class PairedClassThrower implements ErrorHandler {
   public static final PairedClassThrower INSTANCE = new PairedClassThrower();

   static {
      Helpers.keep(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class, new ArgHolder(1)), 2)), 3)));
   }

   @Override
   public final void invoke(Object instance, Object value) {
      throw Helpers.unsupported(instance);
   }
}
