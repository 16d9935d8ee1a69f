/*
 * Message type with no state of its own. Its dynamicMethod returns builders, new instances, the
 * default instance, or schema info naming ProtoSettingsMessage, and the default is registered when
 * the class loads.
 */
package unnamed;

public final class MessageProto extends GeneratedMessage {
   private static final MessageProto DEFAULT_INSTANCE = new MessageProto();
   private FieldSet unknownFields = ObjectArrayList.EMPTY;

   @Override
   public final Object dynamicMethod(int op, GeneratedMessage message) {
      switch (op - 1) {
         case 0:
            // Op 1 always reports 1, and op 2 or any unlisted op returns null with no effect.
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", ProtoSettingsMessage.class};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new MessageProto();
         case 4:
            return new NestedMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      ProtoMessage.registerDefaultInstance(MessageProto.class, DEFAULT_INSTANCE);
   }
}
