package unnamed;

public final class TypeChainErrorHandlerH implements ErrorHandler {
   public static final TypeChainErrorHandlerH instance = new TypeChainErrorHandlerH();

   static {
      Class<TypedNode> level1 = TypedNode.class;
      Class<TypedNode> level2 = TypedNode.class;
      Class<TypedNode> level3 = TypedNode.class;
      Class<TypedNode> level4 = TypedNode.class;
      Helpers.resolve(Helpers.nodeTypeOf(TypedNode.class,
            TypeChains.project(Helpers.nodeTypeOf(level4, TypeChains.project(Helpers.nodeTypeOf(level3, TypeChains.project(Helpers.nodeTypeOf(level2, TypeChains.project(Helpers.nodeTypeOf(level1, new NodeArgument(1)), 2)), 3)), 4)), 5)));
   }

   @Override
   public final void fail(Object value, Object context) {
      throw Helpers.failure(value);
   }
}
