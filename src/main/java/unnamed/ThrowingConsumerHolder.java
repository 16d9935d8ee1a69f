package unnamed;

public final class ThrowingConsumerHolder implements ErrorHandler {
   public static final ThrowingConsumerHolder INSTANCE = new ThrowingConsumerHolder();

   static {
      Helpers.retain(Helpers.bind(LinkTarget.class, Helpers.withOrdinal(Helpers.bind(LinkTarget.class, new LinkSeed(1)), 2)));
   }

   @Override
   public final void handle(Object obj, Object obj2) {
      throw Helpers.failure(obj);
   }
}
