/*
 * A lite message with one list field that starts as the shared empty list. dynamicMethod serves a
 * constant init flag, schema info naming RecordMessage, new instances, a builder and the default
 * instance, which is registered when the class loads.
 */
package unnamed;

public final class ListMessage extends GeneratedMessage {
   private FieldSet items = ObjectArrayList.EMPTY;
   private static final ListMessage DEFAULT_INSTANCE = new ListMessage();

   // 0: initialized flag, 2: message info, 3: new instance, 4: builder, 5: default instance
   @Override
   public final Object dynamicMethod(int methodToInvoke, GeneratedMessage message) {
      switch (methodToInvoke - 1) {
         case 0:
            // Always 1, so the message never reports itself uninitialized.
            return (byte)1;
         case 1:
         default:
            // Unknown request numbers share the no-op setter path and return null.
            return null;
         case 2:
            Object[] objs = new Object[]{"", RecordMessage.class};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objs);
         case 3:
            return new ListMessage();
         case 4:
            return new NestedMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      LiteMessage.registerDefaultInstance(ListMessage.class, DEFAULT_INSTANCE);
   }
}
