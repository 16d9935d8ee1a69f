/*
 * An ErrorHandler whose accept always throws the failure built from the target.
 */
package unnamed;

public final class NestedRegistryCallback implements ErrorHandler {
    public static final NestedRegistryCallback INSTANCE = new NestedRegistryCallback();

    static {
        // Loading the class registers one entry: FieldInfo(1) attached to ClassKey2, then wrapped
        // by ten alternating chain and attach steps with chain indexes 2 through 11.
        Helpers.register(Helpers.attach(ClassKey2.class,
                ChainBuilder.chain(Helpers.attach(ClassKey2.class,
                ChainBuilder.chain(Helpers.attach(ClassKey2.class,
                ChainBuilder.chain(Helpers.attach(ClassKey2.class,
                ChainBuilder.chain(Helpers.attach(ClassKey2.class,
                ChainBuilder.chain(Helpers.attach(ClassKey2.class,
                ChainBuilder.chain(Helpers.attach(ClassKey2.class,
                ChainBuilder.chain(Helpers.attach(ClassKey2.class,
                ChainBuilder.chain(Helpers.attach(ClassKey2.class,
                ChainBuilder.chain(Helpers.attach(ClassKey2.class,
                ChainBuilder.chain(Helpers.attach(ClassKey2.class, new FieldInfo(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw Helpers.failure(target);
    }
}
