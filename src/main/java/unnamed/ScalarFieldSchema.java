/*
 * Singleton handler that registers a single FieldInfo(1) descriptor for ClassKey2 at class load
 * and throws from Helpers.unsupported on every rejectOperation call.
 */
package unnamed;

public final class ScalarFieldSchema implements ErrorHandler {
   public static final ScalarFieldSchema INSTANCE = new ScalarFieldSchema();

   @Override
   public final void rejectOperation(Object value, Object other) {
      throw Helpers.unsupported(value);
   }

   static {
      Helpers.register(Helpers.describe(ClassKey2.class, new FieldInfo(1)));
   }
}
