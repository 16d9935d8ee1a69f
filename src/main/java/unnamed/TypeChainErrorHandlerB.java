/*
 * Shared error handler whose class load resolves one TypedEntry typeOf level over
 * EntryArgument(1); fail never returns normally.
 */
package unnamed;

public final class TypeChainErrorHandlerB implements ErrorHandler {
   public static final TypeChainErrorHandlerB instance = new TypeChainErrorHandlerB();

   static {
      Helpers.resolve(Helpers.typeOf(TypedEntry.class, new EntryArgument(1)));
   }

   @Override
   public final void fail(Object value, Object context) {
      throw Helpers.failure(value);
   }
}
