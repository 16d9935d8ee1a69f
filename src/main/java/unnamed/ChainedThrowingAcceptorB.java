/*
 * A singleton error handler that throws the error Helpers.newError builds from its first argument.
 * Class loading registers a single key nested four deep, starting at KeyArgument(1) and chaining
 * 2, 3 and 4 outward, each level wrapped with ClassKey2.
 */
package unnamed;

public final class ChainedThrowingAcceptorB implements ErrorHandler {
   public static final ChainedThrowingAcceptorB INSTANCE = new ChainedThrowingAcceptorB();

   static {
      Helpers.register(
         Helpers.makeKey(
            ClassKey2.class,
            ChainBuilder.chain(
               Helpers.makeKey(
                  ClassKey2.class,
                  ChainBuilder.chain(
                     Helpers.makeKey(
                        ClassKey2.class,
                        ChainBuilder.chain(Helpers.makeKey(ClassKey2.class, new KeyArgument(1)), 2)
                     ),
                     3
                  )
               ),
               4
            )
         )
      );
   }

   @Override
   public final void accept(Object value, Object other) {
      // The other argument plays no part, and no path returns normally.
      throw Helpers.newError(value);
   }
}
