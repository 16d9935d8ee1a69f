/*
 * Message type with one repeated ConfigItem list whose dynamicMethod answers requests by number:
 * cached initialization state, schema info, new instances, a builder and the shared default
 * instance registered at class load.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessage {
   private static final ConfigMessage3 defaultInstance = new ConfigMessage3();
   /**
    * Starts at 2; method 2 overwrites it with 0 for a null message argument or 1 otherwise.
    */
   private byte memoizedIsInitialized = 2;
   private FieldSet items = ObjectArrayList.EMPTY;

   static {
      GeneratedMessage.registerDefaultInstance(ConfigMessage3.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage message) {
      // Switches on method minus one, so method 1 returns the cached state and method 2 falls to
      // the default branch.
      switch(method - 1) {
      case 0:
         return memoizedIsInitialized;
      case 2: {
         Object[] fieldInfo = new Object[]{"", ConfigItem.class};
         return new MessageInfo2(defaultInstance, "", fieldInfo);
      }
      case 3:
         return new ConfigMessage3();
      case 4:
         return new NestedMessageBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         memoizedIsInitialized = message == null ? (byte)0 : (byte)1;
         return null;
      }
   }
}
