/*
 * Message type with no fields of its own. Its dynamicMethod answers operation codes and keeps a
 * memoized initialization byte that starts at 2, and a shared default instance is registered when
 * the class loads.
 */
package unnamed;

public final class FlaggedMessageLite extends AbstractUnknownFieldsMessage {
   private static final FlaggedMessageLite DEFAULT_INSTANCE = new FlaggedMessageLite();
   private byte memoizedIsInitialized = 2;

   @Override
   public final Object dynamicMethod(int op, GeneratedMessage message) {
      // The switch uses op minus one, so op 2 and every unlisted code, including 0, store 0 or 1
      // depending on whether message is null.
      switch (op - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
         default:
            this.memoizedIsInitialized = message == null ? (byte)0 : (byte)1;
            return null;
         case 2:
            return new MessageInfo2(DEFAULT_INSTANCE, "", null);
         case 3:
            return new FlaggedMessageLite();
         case 4:
            return new NestedMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      ProtoMessage.registerDefaultInstance(FlaggedMessageLite.class, DEFAULT_INSTANCE);
   }
}
