/*
 * Message type with flags, header and body sub-messages and a name, answering dynamicMethod
 * requests by number with a constant initialized flag, schema info, new instances, a builder or
 * the default instance registered at class load.
 */
package unnamed;

public final class RecordMessage2 extends GeneratedMessage {
   private static final RecordMessage2 defaultInstance = new RecordMessage2();
   private int flags;
   private HeaderMessage header;
   private BodyMessage body;
   private String name = "";

   static {
      GeneratedMessage.registerDefaultInstance(RecordMessage2.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage message) {
      // Method 1 always reports 1 since no state is cached; method 2 and unknown numbers return
      // null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2: {
         Object[] fieldInfo = new Object[]{"", "", "", ""};
         return new MessageInfo2(defaultInstance, "", fieldInfo);
      }
      case 3:
         return new RecordMessage2();
      case 4:
         return new NestedMessageBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         return null;
      }
   }
}
