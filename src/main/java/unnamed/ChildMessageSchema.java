/*
 * Singleton handler whose class load registers a deeply nested descriptor for ClassKey2 and whose
 * rejectOperation refuses every operation.
 */
package unnamed;

public final class ChildMessageSchema implements ErrorHandler {
   public static final ChildMessageSchema INSTANCE = new ChildMessageSchema();

   @Override
   public final void rejectOperation(Object value, Object other) {
      // Every call ends by throwing whatever Helpers.unsupported builds from the first argument;
      // the second argument is ignored.
      throw Helpers.unsupported(value);
   }

   static {
      // Builds the descriptor from the inside out: FieldInfo(1) described for ClassKey2, then
      // wrapped by chain with levels 2 through 14, each result described again, giving fourteen
      // describe calls before the single register.
      Helpers.register(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class,
            ChainBuilder.chain(Helpers.describe(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)), 5)), 6)), 7)),
            8)), 9)), 10)), 11)), 12)), 13)), 14)));
   }
}
