/*
 * Singleton ErrorHandler whose invoke throws whatever Helpers.unsupported builds from instance,
 * ignoring value. Its static initializer runs once, on class load, and passes nested ClassKey
 * wraps with numbered slots to Helpers.keep without storing the result.
 */
package unnamed;

public final class ClassLiteralThrower implements ErrorHandler {
   public static final ClassLiteralThrower INSTANCE = new ClassLiteralThrower();

   static {
      // Slot numbers rise from 2 next to ArgHolder(1) up to 10 at the outermost layer.
      Helpers.keep(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class,
            Helpers.withSlot(Helpers.wrap(ClassKey.class, new ArgHolder(1)), 2)), 3)), 4)), 5)), 6)), 7)),
            8)), 9)), 10)));
   }

   @Override
   public final void invoke(Object instance, Object value) {
      throw Helpers.unsupported(instance);
   }
}
