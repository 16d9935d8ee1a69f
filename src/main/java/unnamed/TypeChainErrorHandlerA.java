/*
 * Shared error handler whose class load resolves a TypedEntry type built from three nested typeOf
 * levels with project calls around EntryArgument(1); fail ignores context and never returns
 * normally.
 */
package unnamed;

public final class TypeChainErrorHandlerA implements ErrorHandler {
   public static final TypeChainErrorHandlerA instance = new TypeChainErrorHandlerA();

   static {
      Helpers.resolve(Helpers.typeOf(TypedEntry.class, Helpers.project(Helpers.typeOf(TypedEntry.class, Helpers.project(Helpers.typeOf(TypedEntry.class, new EntryArgument(1)), 2)), 3)));
   }

   @Override
   public final void fail(Object value, Object context) {
      throw Helpers.failure(value);
   }
}
