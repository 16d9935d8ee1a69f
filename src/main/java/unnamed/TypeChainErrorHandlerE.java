/*
 * Shared error handler whose class load resolves a TypedNode type of three nested nodeTypeOf
 * levels with TypeChains.project around NodeArgument(1); fail never returns normally.
 */
package unnamed;

public final class TypeChainErrorHandlerE implements ErrorHandler {
   public static final TypeChainErrorHandlerE instance = new TypeChainErrorHandlerE();

   static {
      Helpers.resolve(Helpers.nodeTypeOf(TypedNode.class, TypeChains.project(Helpers.nodeTypeOf(TypedNode.class, TypeChains.project(Helpers.nodeTypeOf(TypedNode.class, new NodeArgument(1)), 2)), 3)));
   }

   @Override
   public final void fail(Object value, Object context) {
      throw Helpers.failure(value);
   }
}
