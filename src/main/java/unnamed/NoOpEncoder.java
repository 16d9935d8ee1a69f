package unnamed;

public final class NoOpEncoder implements ErrorHandler {

    public static final NoOpEncoder INSTANCE;

    static {
        INSTANCE = new NoOpEncoder();
        Class<ClassKey> keyA = ClassKey.class;
        Class<ClassKey> keyB = ClassKey.class;
        Class<ClassKey> keyC = ClassKey.class;
        Class<ClassKey> keyD = ClassKey.class;

        Helpers.finish(Helpers.bind(ClassKey.class, Helpers.withTag(Helpers.bind(keyD, Helpers.withTag(Helpers.bind(keyC, Helpers.withTag(Helpers.bind(keyB, Helpers.withTag(Helpers.bind(keyA, new ArgHolder(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        throw Helpers.unsupported(o);
    }
}
