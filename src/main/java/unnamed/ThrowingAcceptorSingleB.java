/*
 * A singleton error handler whose accept throws the error Helpers.newError builds from its first
 * argument. Class loading registers one key, KeyArgument(1) chained with 2, each wrapped in
 * ClassKey2.
 */
package unnamed;

public final class ThrowingAcceptorSingleB implements ErrorHandler {
   public static final ThrowingAcceptorSingleB INSTANCE = new ThrowingAcceptorSingleB();

   static {
      Helpers.register(Helpers.makeKey(ClassKey2.class, ChainBuilder.chain(Helpers.makeKey(ClassKey2.class, new KeyArgument(1)), 2)));
   }

   @Override
   public final void accept(Object value, Object other) {
      throw Helpers.newError(value);
   }
}
