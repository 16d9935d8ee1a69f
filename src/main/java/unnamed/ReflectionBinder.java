package unnamed;

/**
 * This handler never returns normally. handle always throws the failure built from its first
 * argument, and the second argument is ignored.
 */
public final class ReflectionBinder implements ErrorHandler {
   public static final ReflectionBinder INSTANCE = new ReflectionBinder();

   static {
      // Runs once when the class is initialised, after INSTANCE is already assigned.
      Helpers.retain(Helpers.bindNested(ChainTarget.class,
            IndexedBindings.withOrdinal(Helpers.bindNested(ChainTarget.class,
            IndexedBindings.withOrdinal(Helpers.bindNested(ChainTarget.class,
            IndexedBindings.withOrdinal(Helpers.bindNested(ChainTarget.class,
            IndexedBindings.withOrdinal(Helpers.bindNested(ChainTarget.class,
            IndexedBindings.withOrdinal(Helpers.bindNested(ChainTarget.class,
            IndexedBindings.withOrdinal(Helpers.bindNested(ChainTarget.class,
            IndexedBindings.withOrdinal(Helpers.bindNested(ChainTarget.class,
            IndexedBindings.withOrdinal(Helpers.bindNested(ChainTarget.class,
            IndexedBindings.withOrdinal(Helpers.bindNested(ChainTarget.class,
            IndexedBindings.withOrdinal(Helpers.bindNested(ChainTarget.class, new ChainSeed(1)), 2)),
            3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
   }

   @Override
   public final void handle(Object obj, Object obj2) {
      throw Helpers.failure(obj);
   }
}
