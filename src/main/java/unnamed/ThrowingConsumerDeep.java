package unnamed;

public final class ThrowingConsumerDeep implements ErrorHandler {
    public static final ThrowingConsumerDeep INSTANCE = new ThrowingConsumerDeep();

    static {
        Class<NestedType> type = NestedType.class;
        Class<NestedType> type1 = NestedType.class;
        Class<NestedType> type2 = NestedType.class;
        Helpers.ensure(Helpers.withType(NestedType.class, Nesting.wrap(Helpers.withType(type2, Nesting.wrap(Helpers.withType(type1, Nesting.wrap(Helpers.withType(type, new TypeLeaf(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw Helpers.toThrowable(target);
    }
}
