/*
 * Generated message whose field layout is described by a registered default instance and an object
 * table, while dynamicMethod answers numbered runtime requests. The class mixes scalar, string,
 * byte, nested-message and repeated fields, and several repeated fields start out sharing one
 * empty list object.
 */
package unnamed;

public final class ProtoDisplayMessage extends GeneratedMessage {
    private static final ProtoDisplayMessage DEFAULT_INSTANCE;
    private boolean enabled;
    private FieldSet callbacks;
    private float rotation;
    /**
     * Cached result of the initialization check: it stays 2 until dynamicMethod records 0 or 1.
     */
    private byte memoizedState = 2;
    private ShadowMessage shadow;
    private float opacity;
    private String title = "";
    private ByteStringType textColor;
    private int padding;
    private int flags;
    private int width;
    private StyleMessage border;
    private FieldSet iconNames;
    private float scale;
    private int density;
    private int order;
    private int layoutMode;
    private int gravity;
    private boolean visible;
    private float offsetX;
    private String subtitle = "";
    private ByteStringType strokeColor;
    private float elevation;
    private FieldSet footers;
    private FieldSet headers;
    private FieldSet tintNames;
    private FieldSet extras;
    private FieldSet listeners;
    private StyleMessage fillColor;

    static {
        // The default instance is built and registered once, when the class loads. dynamicMethod
        // returns it for request 5 and builds the schema and builder from it.
        DEFAULT_INSTANCE = new ProtoDisplayMessage();
        GeneratedMessage.registerDefaultInstance(ProtoDisplayMessage.class, DEFAULT_INSTANCE);
    }

    public ProtoDisplayMessage() {
        // Both byte fields start empty and layoutMode starts at 1. Seven list fields start on
        // ObjectArrayList.EMPTY, five of them through one chain of assignments.
        ByteStringType defaultBytes = ByteStringType.EMPTY;
        this.strokeColor = defaultBytes;
        this.textColor = defaultBytes;
        this.iconNames = ObjectArrayList.EMPTY;
        this.tintNames = this.iconNames;
        this.footers = this.tintNames;
        this.headers = this.footers;
        this.layoutMode = 1;
        this.extras = this.headers;
        this.callbacks = ObjectArrayList.EMPTY;
        this.listeners = ObjectArrayList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int whichMethod, GeneratedMessage options) {
        // Requests are numbered from 1. After subtracting 1, 0 is the cached check, 2 the schema,
        // 3 a new instance, 4 a builder and 5 the default instance.
        int i = whichMethod - 1;

        if (i == 0) return memoizedState;
        if (i == 2) {
            Object[] objects = {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ProtoMessageWithInt.class,
                "",
                "",
                "",
                ProtoMessageWithBool.class,
                "",
                "",
                StyleMessage.class,
                "",
                ProtoNestedMessage.class,
                "",
                "",
                EnumVerifiers.MODE_VERIFIER,
                "",
                "",
                "",
                "",
                "",
                StyleMessage.class,
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            };
            return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
        }

        if (i == 3) return new ProtoDisplayMessage();

        if (i == 4) return new LiteBuilder(DEFAULT_INSTANCE);

        if (i != 5) {
            // Request 1 and any number not handled above store the check result: null options
            // records 0, anything else records 1.
            this.memoizedState = (options == null) ? (byte) 0 : (byte) 1;
            return null;
        }

        return DEFAULT_INSTANCE;
    }
}
