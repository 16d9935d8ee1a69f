/*
 * A singleton error handler that throws what Helpers.newError builds from its first argument.
 * Loading the class registers one two-level key: KeyArgument(1) chained with 2 under ClassKey2.
 */
package unnamed;

public final class ThrowingAcceptorSingle implements ErrorHandler {
   public static final ThrowingAcceptorSingle INSTANCE = new ThrowingAcceptorSingle();

   static {
      Helpers.register(Helpers.makeKey(ClassKey2.class, ChainBuilder.chain(Helpers.makeKey(ClassKey2.class, new KeyArgument(1)), 2)));
   }

   @Override
   public final void accept(Object value, Object other) {
      throw Helpers.newError(value);
   }
}
