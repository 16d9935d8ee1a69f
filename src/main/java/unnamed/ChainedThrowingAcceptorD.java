/*
 * A singleton error handler that throws the error Helpers.newError builds from its first argument.
 * Loading the class registers one ClassKey2 key four levels deep, where the innermost
 * KeyArgument(1) is chained with 2, then 3, then 4.
 */
package unnamed;

public final class ChainedThrowingAcceptorD implements ErrorHandler {
   public static final ChainedThrowingAcceptorD INSTANCE = new ChainedThrowingAcceptorD();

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
      // The second argument is ignored, and the method cannot complete normally.
      throw Helpers.newError(value);
   }
}
