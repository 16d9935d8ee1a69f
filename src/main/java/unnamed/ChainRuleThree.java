/*
 * Singleton error handler whose accept always throws through Helpers.unexpected. On class
 * initialization it registers an eight-level chain: keyedOf wrappers on ClassKey2 around
 * FieldInfo(1), joined by ChainBuilder.chain at levels 2 through 8.
 */
package unnamed;

public final class ChainRuleThree implements ErrorHandler {
   public static final ChainRuleThree INSTANCE = new ChainRuleThree();

   @Override
   public final void accept(Object value, Object other) {
      throw Helpers.unexpected(value);
   }

   static {
      // Registration runs once, when the JVM first initializes this class.
      Helpers.register(Helpers.keyedOf(ClassKey2.class,
            ChainBuilder.chain(Helpers.keyedOf(ClassKey2.class,
            ChainBuilder.chain(Helpers.keyedOf(ClassKey2.class,
            ChainBuilder.chain(Helpers.keyedOf(ClassKey2.class,
            ChainBuilder.chain(Helpers.keyedOf(ClassKey2.class,
            ChainBuilder.chain(Helpers.keyedOf(ClassKey2.class,
            ChainBuilder.chain(Helpers.keyedOf(ClassKey2.class,
            ChainBuilder.chain(Helpers.keyedOf(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
   }
}
