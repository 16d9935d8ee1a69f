/*
 * Singleton error handler whose fail always throws what Helpers.unsupported builds from its first
 * argument. Loading the class registers a deeply nested RecordType binding.
 */
package unnamed;

public final class ErrorThrower2 implements ErrorHandler {
    public static final ErrorThrower2 INSTANCE = new ErrorThrower2();

    static {
        Class<RecordType> depth1Type = RecordType.class;
        Class<RecordType> depth2Type = RecordType.class;
        Class<RecordType> depth3Type = RecordType.class;
        Class<RecordType> depth4Type = RecordType.class;
        Class<RecordType> depth5Type = RecordType.class;
        Class<RecordType> depth6Type = RecordType.class;
        // Built inside out. A RecordFactory is bound to RecordType, and that binding is wrapped
        // six more times, each time bound to RecordType again at nesting levels 2 through 7. The
        // depth variables all hold the same class. Only the outermost result is registered.
        Helpers.register(Helpers.bindNested(RecordType.class,
                Nesting.atLevel(Helpers.bindNested(depth6Type,
                Nesting.atLevel(Helpers.bindNested(depth5Type,
                Nesting.atLevel(Helpers.bindNested(depth4Type,
                Nesting.atLevel(Helpers.bindNested(depth3Type,
                Nesting.atLevel(Helpers.bindNested(depth2Type,
                Nesting.atLevel(Helpers.bindNested(depth1Type, new RecordFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw Helpers.unsupported(obj);
    }
}
