/*
 * Singleton ErrorHandler whose handle throws from its first argument and ignores the second; its
 * static block installs a ClassKey2 chain when the class loads.
 */
package unnamed;

public final class ClassRegistryThree implements ErrorHandler {

    public static final ClassRegistryThree INSTANCE = new ClassRegistryThree();

    @Override
    public final void handle(Object left, Object right) {
        throw Helpers.toException(left);
    }

    // Builds the nested key chain for ClassKey2 and registers it.
    static {
        Class<ClassKey2> wrapper = ClassKey2.class;
        // Seven typed levels wrap FieldInfo(1), linked by indices 2 through 7 from innermost to
        // outermost.
        Helpers.install(Helpers.typed(wrapper,
                ChainBuilder.link(Helpers.typed(wrapper,
                ChainBuilder.link(Helpers.typed(wrapper,
                ChainBuilder.link(Helpers.typed(wrapper,
                ChainBuilder.link(Helpers.typed(wrapper,
                ChainBuilder.link(Helpers.typed(wrapper,
                ChainBuilder.link(Helpers.typed(wrapper, new FieldInfo(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }
}
