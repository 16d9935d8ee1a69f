package unnamed;

public final class MessageProto extends ProtoMessage {
   private static final MessageProto DEFAULT_INSTANCE = new MessageProto();
   private ProtoList unknownFields = EmptyFieldSet.EMPTY;

   @Override
   public final Object dynamicMethod(int op, ProtoMessage message) {
      switch (op - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", ProtoSettingsMessage.class};
            MessageProto defInst = DEFAULT_INSTANCE;
            return new MessageInfo2(defInst, "", objects);
         case 3:
            return new MessageProto();
         case 4:
            return new DefaultInstanceProvider(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      ProtoMessage.registerDefaultInstance(MessageProto.class, DEFAULT_INSTANCE);
   }
}
