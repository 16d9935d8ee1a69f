/*
 * A lite message type whose dynamicMethod answers numbered requests for its init flag, schema
 * info, new instances, a builder and the shared default instance. That default is registered when
 * the class loads.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessage {
   private int bitField;
   private Object value;
   private boolean enabled;
   private MessageProto message;
   private boolean visible;
   private ProtoEnum mode;
   private float ratio;
   private boolean primary;
   private boolean secondary;
   private boolean optional;
   private float scale;
   private int count;
   private ScaleSettingsMessage settings;
   private int valueCase = 0;
   /**
    * Starts at 2, a value distinct from the 0 and 1 the setter path writes.
    */
   private byte memoizedIsInitialized = 2;
   private int cachedSize = -1;
   /**
    * Declared before the static block, so it is built before registerDefaultInstance receives it.
    */
   private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

   // 0: initialized flag, 1: set initialized flag, 2: message info, 3: new instance, 4: builder, 5: default instance
   @Override
   public final Object dynamicMethod(int methodToInvoke, GeneratedMessage other) {
      // One is subtracted before matching, so a request of 1 reads the memoized flag and 2 writes
      // it; any unmatched number, such as 0 or 7, also takes the setter path.
      switch(methodToInvoke - 1) {
         case 0:
            return memoizedIsInitialized;
         case 1:
         default:
            // A null argument stores 0 and any other stores 1; the call returns null.
            memoizedIsInitialized = other == null ? (byte)0 : (byte)1;
            return null;
         case 2:
            // The class entries ChildMessageE and NestedConfigMessage sit among the empty strings
            // and go to MessageInfo2 with the shared default instance.
            Object[] objs = new Object[]{"", "", "", ChildMessageE.class, "", "", "", "", "", "", "", "", "", "", "", "", NestedConfigMessage.class};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objs);
         case 3:
            return new ConfigMessage();
         case 4:
            return new NestedMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
   }
}
