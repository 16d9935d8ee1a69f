/*
 * Single-instance ErrorHandler whose accept always throws the exception built by
 * Helpers.unsupported for target.
 */
package unnamed;

public final class ThrowingCallbackThree implements ErrorHandler {
   public static final ThrowingCallbackThree INSTANCE = new ThrowingCallbackThree();

   @Override
   public final void accept(Object target, Object argument) {
      throw Helpers.unsupported(target);
   }

   static {
      // Registers a single ClassKey2 wrap of FieldInfo(1) with no nesting.
      Helpers.register(Helpers.wrapType(ClassKey2.class, new FieldInfo(1)));
   }
}
