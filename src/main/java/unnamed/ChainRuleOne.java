/*
 * Singleton error handler whose accept always throws the value through Helpers.unexpected. Loading
 * the class registers the deepest chain here: ten keyed wrappers on ClassKey around ArgHolder(1),
 * interleaved with indexed levels 2 through 10.
 */
package unnamed;

public final class ChainRuleOne implements ErrorHandler {
   public static final ChainRuleOne INSTANCE = new ChainRuleOne();

   @Override
   public final void accept(Object value, Object other) {
      throw Helpers.unexpected(value);
   }

   static {
      // Reading inside out, each indexed call wraps the chain built so far and adds the next
      // index.
      Helpers.register(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class, new ArgHolder(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
   }
}
