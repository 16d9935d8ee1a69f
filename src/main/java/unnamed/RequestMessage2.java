/*
 * Message type with four list fields, all starting as the shared empty list. dynamicMethod answers
 * the framework's numbered requests, and a default instance is registered at class load.
 */
package unnamed;

public final class RequestMessage2 extends GeneratedMessage {
    private FieldSet firstList;
    private FieldSet secondList;
    private FieldSet thirdList;
    private FieldSet fourthList;
    private static final RequestMessage2 DEFAULT_INSTANCE;

    public RequestMessage2() {
        // Chained assignment gives all four fields the same ObjectArrayList.EMPTY instance.
        this.firstList = ObjectArrayList.EMPTY;
        this.secondList = this.firstList;
        this.thirdList = this.secondList;
        this.fourthList = this.thirdList;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg) {
        {

            // After the shift by one, index 3 returns metadata whose object array pairs entries
            // with ExpenseMessage, EventMessage, TimingMessage and ConfigMessage4. Index 1 reports
            // byte 1, 4 a new instance, 5 a builder, 6 the default, and any other index null.
            switch (methodToInvoke - 1) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ExpenseMessage.class, "", EventMessage.class, "", TimingMessage.class, "", ConfigMessage4.class});
                case 3:
                    return new RequestMessage2();
                case 4:
                    return new NestedMessageBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                default:
                    return null;
            }
        }

    }

    static {
        // The default exists before anything can look it up by class.
        RequestMessage2 defaultInstance = new RequestMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(RequestMessage2.class, defaultInstance);
    }
}
