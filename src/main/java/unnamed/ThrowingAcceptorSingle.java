package unnamed;

public final class ThrowingAcceptorSingle implements ErrorHandler {
   public static final ThrowingAcceptorSingle INSTANCE = new ThrowingAcceptorSingle();

   static {
      Class<ClassKey2> classKey2 = ClassKey2.class;
      Helpers.register(Helpers.makeKey(ClassKey2.class, ChainBuilder.chain(Helpers.makeKey(classKey2, new KeyArgument(1)), 2)));
   }

   @Override
   public final void accept(Object value, Object other) {
      throw Helpers.newError(value);
   }
}
