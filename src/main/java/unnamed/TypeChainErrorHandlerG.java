/*
 * Shared error handler whose class load resolves a TypedNode type built from six nested nodeTypeOf
 * levels, each outer level wrapping the inner one through TypeChains.project, starting from
 * NodeArgument(1); fail ignores context and always throws Helpers.failure(value).
 */
package unnamed;

public final class TypeChainErrorHandlerG implements ErrorHandler {
   public static final TypeChainErrorHandlerG instance = new TypeChainErrorHandlerG();

   static {
      Helpers.resolve(Helpers.nodeTypeOf(TypedNode.class,
            TypeChains.project(Helpers.nodeTypeOf(TypedNode.class,
            TypeChains.project(Helpers.nodeTypeOf(TypedNode.class, TypeChains.project(Helpers.nodeTypeOf(TypedNode.class, TypeChains.project(Helpers.nodeTypeOf(TypedNode.class, TypeChains.project(Helpers.nodeTypeOf(TypedNode.class, new NodeArgument(1)), 2)), 3)), 4)), 5)), 6)));
   }

   @Override
   public final void fail(Object value, Object context) {
      throw Helpers.failure(value);
   }
}
