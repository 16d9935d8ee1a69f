/*
 * Message type holding a nested message, a float scale and an int width. Its dynamicMethod serves
 * operation codes and memoizes an initialization byte that starts at 2. For op 5 it hands out a
 * LiteBuilder instead of a NestedMessageBuilder.
 */
package unnamed;

public final class ProtoMessageWithFloat extends GeneratedMessage {
   private static final ProtoMessageWithFloat DEFAULT_INSTANCE = new ProtoMessageWithFloat();
   private NestedProtoMessage format;
   private float scale;
   private int width;
   private byte memoizedIsInitialized = (byte)2;
   private FieldSet unknownFields = ObjectArrayList.EMPTY;

   @Override
   public final Object dynamicMethod(int op, GeneratedMessage message) {
      switch (op - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
         default:
            // For op 2 and any unlisted op, a null message stores 0 and any other message stores
            // 1; op 1 returns that byte.
            this.memoizedIsInitialized = message == null ? (byte)0 : (byte)1;
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessageWithFloat();
         case 4:
            return new LiteBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      ProtoMessage.registerDefaultInstance(ProtoMessageWithFloat.class, DEFAULT_INSTANCE);
   }
}
