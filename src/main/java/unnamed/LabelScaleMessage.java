/*
 * Message type holding a text label, empty by default, and a scale that defaults to 1.0. At class
 * load one default instance is created and registered with LiteMessage, and dynamicMethod answers
 * the runtime's numbered requests.
 */
package unnamed;

public final class LabelScaleMessage extends GeneratedMessage {
   private int bitField0;
   private String label = "";
   private float scale = 1.0F;
   private static final LabelScaleMessage DEFAULT_INSTANCE;
   /**
    * Starts at 2, a value that the default branch of dynamicMethod never writes; that branch
    * stores only 0 or 1.
    */
   private byte memoizedIsInitialized = 2;

   public final float getScale() {
      return this.scale;
   }

   public final String getLabel() {
      return this.label;
   }

   static {
      LabelScaleMessage defaultInstance = new LabelScaleMessage();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage.registerDefaultInstance(LabelScaleMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage other) {
      // Requests are numbered from 1. Method 1 returns the memo byte, 3 the schema info, 4 a new
      // instance, 5 a builder and 6 the default instance. Method 2 and any other number fall to
      // the default branch, which records whether other is non-null.
      switch (method - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new LabelScaleMessage();
         case 4:
            return new NestedMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            this.memoizedIsInitialized = (byte)(other == null ? 0 : 1);
            return null;
      }
   }
}
