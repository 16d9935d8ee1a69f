package unnamed;

public final class ChainedThrowingAcceptorA implements ErrorHandler {
   public static final ChainedThrowingAcceptorA INSTANCE = new ChainedThrowingAcceptorA();

   static {
      Class<ClassKey2> classKey2 = ClassKey2.class;
      Class<ClassKey2> classKey2_v2 = ClassKey2.class;
      Class<ClassKey2> classKey2_v3 = ClassKey2.class;
      Helpers.register(
         Helpers.makeKey(
            ClassKey2.class,
            ChainBuilder.chain(
               Helpers.makeKey(
                  classKey2_v3,
                  ChainBuilder.chain(
                     Helpers.makeKey(
                        classKey2_v2,
                        ChainBuilder.chain(Helpers.makeKey(classKey2, new KeyArgument(1)), 2)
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
      throw Helpers.newError(value);
   }
}
