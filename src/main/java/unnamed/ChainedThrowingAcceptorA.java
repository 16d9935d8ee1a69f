/*
 * A singleton error handler whose accept throws whatever Helpers.newError builds from its first
 * argument. Loading the class registers one key nested four levels deep: KeyArgument(1) is wrapped
 * by ChainBuilder.chain with 2, then 3, then 4, each under ClassKey2.
 */
package unnamed;

public final class ChainedThrowingAcceptorA implements ErrorHandler {
   public static final ChainedThrowingAcceptorA INSTANCE = new ChainedThrowingAcceptorA();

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
      // The second argument is ignored, and the method never returns normally.
      throw Helpers.newError(value);
   }
}
