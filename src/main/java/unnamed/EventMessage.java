/*
 * A lite message type whose dynamicMethod reports itself as always initialized and serves schema
 * info, new instances, a builder and the default instance. That default is registered at class
 * load.
 */
package unnamed;

public final class EventMessage extends GeneratedMessage {
   private Object value;
   private int valueCase = 0;
   /**
    * Starts as the shared empty list rather than a fresh one per instance.
    */
   private FieldSet entries = ObjectArrayList.EMPTY;
   private int bitField;
   private int type;
   private int count;
   private static final EventMessage DEFAULT_INSTANCE = new EventMessage();

   // 0: initialized flag, 2: message info, 3: new instance, 4: builder, 5: default instance
   @Override
   public final Object dynamicMethod(int methodToInvoke, GeneratedMessage message) {
      switch(methodToInvoke - 1) {
         case 0:
            // Always returns 1, without consulting any memoized state.
            return (byte)1;
         case 1:
         default:
            // Requests to set the flag are accepted but store nothing.
            return null;
         case 2:
            // ChildMessageB and ChildMessageC sit among the empty strings and pass unchanged into
            // MessageInfo2.
            Object[] objs = new Object[]{"", "", "", ChildMessageB.class, "", "", ChildMessageC.class, ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objs);
         case 3:
            return new EventMessage();
         case 4:
            return new NestedMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      LiteMessage.registerDefaultInstance(EventMessage.class, DEFAULT_INSTANCE);
   }
}
