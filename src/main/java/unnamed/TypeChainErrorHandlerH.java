/*
 * Shared error handler whose class load resolves a TypedNode type built from five nested
 * nodeTypeOf levels, each wrapping the inner one through TypeChains.project, starting from
 * NodeArgument(1); fail ignores context and always throws.
 */
package unnamed;

public final class TypeChainErrorHandlerH implements ErrorHandler {
   public static final TypeChainErrorHandlerH instance = new TypeChainErrorHandlerH();

   static {
      Helpers.resolve(Helpers.nodeTypeOf(TypedNode.class,
            TypeChains.project(Helpers.nodeTypeOf(TypedNode.class, TypeChains.project(Helpers.nodeTypeOf(TypedNode.class, TypeChains.project(Helpers.nodeTypeOf(TypedNode.class, TypeChains.project(Helpers.nodeTypeOf(TypedNode.class, new NodeArgument(1)), 2)), 3)), 4)), 5)));
   }

   @Override
   public final void fail(Object value, Object context) {
      throw Helpers.failure(value);
   }
}
