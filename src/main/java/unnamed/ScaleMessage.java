/*
 * Message type holding flags and a float ratio; dynamicMethod answers by number with a constant
 * initialized flag, two-entry schema info, new instances, a builder or the class-load default
 * instance, and null otherwise.
 */
package unnamed;

public final class ScaleMessage extends GeneratedMessage {
   private static final ScaleMessage defaultInstance = new ScaleMessage();
   private int flags;
   private float ratio;

   static {
      GeneratedMessage.registerDefaultInstance(ScaleMessage.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage message) {
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2: {
         Object[] fieldInfo = new Object[]{"", ""};
         return new MessageInfo2(defaultInstance, "", fieldInfo);
      }
      case 3:
         return new ScaleMessage();
      case 4:
         return new NestedMessageBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         return null;
      }
   }
}
