package unnamed;

public final class TypeChainErrorHandlerF implements ErrorHandler {
   public static final TypeChainErrorHandlerF instance = new TypeChainErrorHandlerF();

   static {
      Class<TypedNode> level1 = TypedNode.class;
      Class<TypedNode> level2 = TypedNode.class;
      Helpers.resolve(Helpers.nodeTypeOf(TypedNode.class, TypeChains.project(Helpers.nodeTypeOf(level2, TypeChains.project(Helpers.nodeTypeOf(level1, new NodeArgument(1)), 2)), 3)));
   }

   @Override
   public final void fail(Object value, Object context) {
      throw Helpers.failure(value);
   }
}
