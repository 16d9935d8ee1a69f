/*
 * Singleton error handler whose accept always throws the value through Helpers.unexpected. On
 * class initialization it registers a five-level key chain: keyed wrappers around ArgHolder(1),
 * interleaved with indexed levels 2 through 5.
 */
package unnamed;

public final class ChainRuleFive implements ErrorHandler {
   public static final ChainRuleFive INSTANCE = new ChainRuleFive();

   @Override
   public final void accept(Object value, Object other) {
      throw Helpers.unexpected(value);
   }

   static {
      // The innermost call wraps ArgHolder(1), and each outer indexed call adds the next index.
      Helpers.register(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class,
            Helpers.indexed(Helpers.keyed(ClassKey.class, new ArgHolder(1)), 2)), 3)), 4)), 5)));
   }
}
