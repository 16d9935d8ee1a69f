/*
 * Message type holding one int version field, with a shared default instance registered at class
 * load. Its dispatchMethod maps a tag to schema info, a new instance, a factory, the default
 * instance or a lazily built parser. parseFrom hands a byte string to Context2, starting from the
 * default instance.
 */
package unnamed;

public final class VersionMessage extends Context2 {
   public static final int VERSION_FIELD_NUMBER = 1;
   private static final VersionMessage DEFAULT_INSTANCE = new VersionMessage();
   private int version_;
   private static volatile MessageParser PARSER;

   public static VersionMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dispatchMethod(int method) {
      switch(Helpers.dispatchTag(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2: {
         Object[] fieldNames = new Object[]{"version_"};
         return new MessageInfo2(DEFAULT_INSTANCE, "", fieldNames);
      }
      case 3:
         return new VersionMessage();
      case 4:
         return new MessageFactory2(DEFAULT_INSTANCE, 5);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         // Double-checked locking: the volatile read skips the lock once a parser exists, and the
         // second read inside the lock keeps two threads from each creating one.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized (VersionMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new ParserFactory();
                  PARSER = parser;
               }
            }
         }
         return parser;
      }
      default:
         // Tags outside 0 to 6 are delegated to CryptoHelper.throwUnsupported.
         CryptoHelper.throwUnsupported();
         return null;
      }
   }

   public static VersionMessage parseFrom(ByteStringType input, ExtensionRegistry registry) throws InvalidProtoException {
      return (VersionMessage)Context2.parseFromStream(DEFAULT_INSTANCE, input, registry);
   }

   static {
      Context2.registerDefaultInstance(VersionMessage.class, DEFAULT_INSTANCE);
   }
}
