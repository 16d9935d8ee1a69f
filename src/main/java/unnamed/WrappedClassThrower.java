/*
 * Singleton ErrorHandler whose invoke throws Helpers.unsupported(instance); its static initializer
 * hands ClassKey2 entries with SlotHelper slots 2 through 4 around FieldInfo(1) to Helpers.keep,
 * once on class load.
 */
package unnamed;

public final class WrappedClassThrower implements ErrorHandler {
   public static final WrappedClassThrower INSTANCE = new WrappedClassThrower();

   static {
      Helpers.keep(Helpers.wrapEntry(ClassKey2.class,
            SlotHelper.withSlot(Helpers.wrapEntry(ClassKey2.class,
            SlotHelper.withSlot(Helpers.wrapEntry(ClassKey2.class,
            SlotHelper.withSlot(Helpers.wrapEntry(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)));
   }

   @Override
   public final void invoke(Object instance, Object value) {
      throw Helpers.unsupported(instance);
   }
}
