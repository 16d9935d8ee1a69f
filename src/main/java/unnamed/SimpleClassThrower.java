/*
 * Singleton ErrorHandler whose invoke throws Helpers.unsupported(instance); its static initializer
 * hands ClassKey2 entries with SlotHelper slots 2 and 3 around FieldInfo(1) to Helpers.keep.
 */
package unnamed;

public final class SimpleClassThrower implements ErrorHandler {
   public static final SimpleClassThrower INSTANCE = new SimpleClassThrower();

   static {
      Helpers.keep(Helpers.wrapEntry(ClassKey2.class,
            SlotHelper.withSlot(Helpers.wrapEntry(ClassKey2.class,
            SlotHelper.withSlot(Helpers.wrapEntry(ClassKey2.class, new FieldInfo(1)), 2)), 3)));
   }

   @Override
   public final void invoke(Object instance, Object value) {
      throw Helpers.unsupported(instance);
   }
}
