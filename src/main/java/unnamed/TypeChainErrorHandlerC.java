package unnamed;

public final class TypeChainErrorHandlerC implements ErrorHandler {
   public static final TypeChainErrorHandlerC instance = new TypeChainErrorHandlerC();

   static {
      Class<TypedEntry> level1 = TypedEntry.class;
      Helpers.resolve(Helpers.typeOf(TypedEntry.class, Helpers.project(Helpers.typeOf(level1, new EntryArgument(1)), 2)));
   }

   @Override
   public final void fail(Object value, Object context) {
      throw Helpers.failure(value);
   }
}
