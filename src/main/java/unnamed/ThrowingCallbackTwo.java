/*
 * Single-instance ErrorHandler whose accept always throws the exception built by
 * Helpers.unsupported for target; loading the class registers a type chain.
 */
package unnamed;

public final class ThrowingCallbackTwo implements ErrorHandler {
   public static final ThrowingCallbackTwo INSTANCE = new ThrowingCallbackTwo();

   @Override
   public final void accept(Object target, Object argument) {
      throw Helpers.unsupported(target);
   }

   static {
      // Wraps FieldInfo(1) in ClassKey2 four times, nesting with 2, 3 and then 4 between the
      // wraps.
      Helpers.register(Helpers.wrapType(ClassKey2.class, ChainBuilder.nest(Helpers.wrapType(ClassKey2.class, ChainBuilder.nest(Helpers.wrapType(ClassKey2.class, ChainBuilder.nest(Helpers.wrapType(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)));
   }
}
