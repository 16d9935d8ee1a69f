package unnamed;

public final class TypeChainErrorHandlerA implements ErrorHandler {
   public static final TypeChainErrorHandlerA instance = new TypeChainErrorHandlerA();

   static {
      Class<TypedEntry> level1 = TypedEntry.class;
      Class<TypedEntry> level2 = TypedEntry.class;
      Helpers.resolve(Helpers.typeOf(TypedEntry.class, Helpers.project(Helpers.typeOf(level2, Helpers.project(Helpers.typeOf(level1, new EntryArgument(1)), 2)), 3)));
   }

   @Override
   public final void fail(Object value, Object context) {
      throw Helpers.failure(value);
   }
}
