/*
 * A singleton error handler whose accept throws what Helpers.newError builds from its first
 * argument. Class loading registers a three-level key: KeyArgument(1) chained with 2, then 3, each
 * under ClassKey2.
 */
package unnamed;

public final class ChainedThrowingAcceptorShallow implements ErrorHandler {
   public static final ChainedThrowingAcceptorShallow INSTANCE = new ChainedThrowingAcceptorShallow();

   static {
      Helpers.register(
         Helpers.makeKey(
            ClassKey2.class,
            ChainBuilder.chain(
               Helpers.makeKey(ClassKey2.class, ChainBuilder.chain(Helpers.makeKey(ClassKey2.class, new KeyArgument(1)), 2)),
               3
            )
         )
      );
   }

   @Override
   public final void accept(Object value, Object other) {
      // The second argument is never read.
      throw Helpers.newError(value);
   }
}
