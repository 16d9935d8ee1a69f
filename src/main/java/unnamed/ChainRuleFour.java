/*
 * Singleton error handler whose accept always throws through Helpers.unexpected. Its static
 * initializer registers a three-level keyedOf chain over FieldInfo(1), with chain levels 2 and 3.
 */
package unnamed;

public final class ChainRuleFour implements ErrorHandler {
   public static final ChainRuleFour INSTANCE = new ChainRuleFour();

   @Override
   public final void accept(Object value, Object other) {
      throw Helpers.unexpected(value);
   }

   static {
      Helpers.register(Helpers.keyedOf(ClassKey2.class, ChainBuilder.chain(Helpers.keyedOf(ClassKey2.class, ChainBuilder.chain(Helpers.keyedOf(ClassKey2.class, new FieldInfo(1)), 2)), 3)));
   }
}
