/*
 * Singleton error handler that always throws through Helpers.unexpected, and on class load
 * registers a two-level keyed chain over ArgHolder(1).
 */
package unnamed;

public final class ChainRuleSix implements ErrorHandler {
   public static final ChainRuleSix INSTANCE = new ChainRuleSix();

   @Override
   public final void accept(Object value, Object other) {
      throw Helpers.unexpected(value);
   }

   static {
      Helpers.register(Helpers.keyed(ClassKey.class, Helpers.indexed(Helpers.keyed(ClassKey.class, new ArgHolder(1)), 2)));
   }
}
