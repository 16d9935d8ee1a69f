/*
 * ErrorHandler whose class initialiser passes Helpers.ensure a four-level NestedType description:
 * TypeLeaf(1) wrapped at levels 2, 3 and 4. accept ignores value and always throws
 * Helpers.toThrowable(target).
 */
package unnamed;

public final class ThrowingConsumerDeep implements ErrorHandler {
    public static final ThrowingConsumerDeep INSTANCE = new ThrowingConsumerDeep();

    static {
        Helpers.ensure(Helpers.withType(NestedType.class, Nesting.wrap(Helpers.withType(NestedType.class, Nesting.wrap(Helpers.withType(NestedType.class, Nesting.wrap(Helpers.withType(NestedType.class, new TypeLeaf(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw Helpers.toThrowable(target);
    }
}
