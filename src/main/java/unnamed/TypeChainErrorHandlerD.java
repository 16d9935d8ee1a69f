/*
 * Shared error handler whose class load resolves a TypedEntry type of two nested typeOf levels
 * around EntryArgument(1); fail never returns normally.
 */
package unnamed;

public final class TypeChainErrorHandlerD implements ErrorHandler {
   public static final TypeChainErrorHandlerD instance = new TypeChainErrorHandlerD();

   static {
      Helpers.resolve(Helpers.typeOf(TypedEntry.class, Helpers.project(Helpers.typeOf(TypedEntry.class, new EntryArgument(1)), 2)));
   }

   @Override
   public final void fail(Object value, Object context) {
      throw Helpers.failure(value);
   }
}
