/*
 * A lite message with byte, text, float and int fields; the byte and text fields start empty.
 * dynamicMethod answers numbered requests with a constant init flag, schema info, a new instance,
 * a builder or the shared default, registered at class load.
 */
package unnamed;

public final class SettingsMessage4 extends GeneratedMessage {
   private ByteStringType data = ByteStringType.EMPTY;
   private String text = "";
   private int bitField;
   private float ratio;
   private int kind;
   private static final SettingsMessage4 DEFAULT_INSTANCE = new SettingsMessage4();

   // 0: initialized flag, 2: message info, 3: new instance, 4: builder, 5: default instance
   @Override
   public final Object dynamicMethod(int methodToInvoke, GeneratedMessage message) {
      switch(methodToInvoke - 1) {
         case 0:
            // Returns 1 for every call, since no memoized flag exists.
            return (byte)1;
         case 1:
         default:
            // The setter request and any other unmatched number return null and change nothing.
            return null;
         case 2:
            // Five empty strings are passed as the schema objects, with no class entries.
            Object[] objs = new Object[]{"", "", "", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objs);
         case 3:
            return new SettingsMessage4();
         case 4:
            return new NestedMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      LiteMessage.registerDefaultInstance(SettingsMessage4.class, DEFAULT_INSTANCE);
   }
}
