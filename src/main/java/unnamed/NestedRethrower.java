package unnamed;

/**
 * Error handler like ResultRethrower, except that its class-load registration nests the ClassKey
 * binding five levels deep.
 */
public final class NestedRethrower implements ErrorHandler {
    public static final NestedRethrower INSTANCE = new NestedRethrower();

    static {
        Class<ClassKey> cls = ClassKey.class;
        Class<ClassKey> cls2 = ClassKey.class;
        Class<ClassKey> cls3 = ClassKey.class;
        Class<ClassKey> cls4 = ClassKey.class;
        Helpers.register(Helpers.bind(ClassKey.class,
                Helpers.nest(Helpers.bind(cls4, Helpers.nest(Helpers.bind(cls3,
                        Helpers.nest(Helpers.bind(cls2, Helpers.nest(Helpers.bind(cls, new ArgHolder(1)), 2)), 3)), 4)),
                        5)));
    }

    @Override
    public final void rethrow(Object identifier, Object lMap) {
        throw Helpers.unexpected(identifier);
    }
}
