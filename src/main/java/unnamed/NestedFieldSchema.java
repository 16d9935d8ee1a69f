/*
 * Singleton handler that rejects every operation by throwing Helpers.unsupported and, at class
 * load, registers a ClassKey2 descriptor built from FieldInfo(1) wrapped by chain at levels 2 and
 * 3.
 */
package unnamed;

public final class NestedFieldSchema implements ErrorHandler {
   public static final NestedFieldSchema INSTANCE = new NestedFieldSchema();

   @Override
   public final void rejectOperation(Object value, Object other) {
      throw Helpers.unsupported(value);
   }

   static {
      Helpers.register(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class, new FieldInfo(1)), 2)), 3)));
   }
}
