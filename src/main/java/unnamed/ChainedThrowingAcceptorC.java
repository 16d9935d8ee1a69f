/*
 * A singleton error handler whose accept always throws what Helpers.newError makes of its first
 * argument. Its static block registers one key built by wrapping KeyArgument(1) in ClassKey2 keys
 * chained with 2, 3 and 4 in that order.
 */
package unnamed;

public final class ChainedThrowingAcceptorC implements ErrorHandler {
   public static final ChainedThrowingAcceptorC INSTANCE = new ChainedThrowingAcceptorC();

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
      // The second argument is unused, and every call ends in the throw.
      throw Helpers.newError(value);
   }
}
