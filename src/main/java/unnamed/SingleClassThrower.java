/*
 * Singleton ErrorHandler whose invoke throws Helpers.unsupported(instance); its static initializer
 * hands one ClassKey wrap with slot 2 around ArgHolder(1) to Helpers.keep.
 */
package unnamed;

public final class SingleClassThrower implements ErrorHandler {
   public static final SingleClassThrower INSTANCE = new SingleClassThrower();

   static {
      Helpers.keep(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class, new ArgHolder(1)), 2)));
   }

   @Override
   public final void invoke(Object instance, Object value) {
      throw Helpers.unsupported(instance);
   }
}
