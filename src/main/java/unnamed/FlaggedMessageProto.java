/*
 * Message type whose dynamicMethod dispatches on operation codes. It keeps a flag byte that starts
 * at 2, reports schema info naming ProtoStateMessage, and registers its default instance when the
 * class loads.
 */
package unnamed;

public final class FlaggedMessageProto extends GeneratedMessage {
   private static final FlaggedMessageProto DEFAULT_INSTANCE = new FlaggedMessageProto();
   private byte flag = (byte)2;
   private FieldSet unknownFields = ObjectArrayList.EMPTY;

   @Override
   public final Object dynamicMethod(int op, GeneratedMessage message) {
      switch (op - 1) {
         case 0:
            return flag;
         case 1:
         default:
            // Reached for op 2 and for every unlisted op: a null message stores 0, and any other
            // message stores 1.
            this.flag = message == null ? (byte)0 : (byte)1;
            return null;
         case 2:
            Object[] objects = new Object[]{"", ProtoStateMessage.class};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new FlaggedMessageProto();
         case 4:
            return new NestedMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      ProtoMessage.registerDefaultInstance(FlaggedMessageProto.class, DEFAULT_INSTANCE);
   }
}
