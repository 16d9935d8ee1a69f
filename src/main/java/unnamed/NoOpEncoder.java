/*
 * Encoder shared through INSTANCE that rejects every encode call. Its static block also builds a
 * chain of ClassKey bindings.
 */
package unnamed;

public final class NoOpEncoder implements ErrorHandler {

    public static final NoOpEncoder INSTANCE;

    static {
        INSTANCE = new NoOpEncoder();

        // Starts from ArgHolder(1) and alternately binds ClassKey and adds tags 2, 3, 4 and 5
        // before finishing the chain; the result is not kept.
        Helpers.finish(Helpers.bind(ClassKey.class, Helpers.withTag(Helpers.bind(ClassKey.class, Helpers.withTag(Helpers.bind(ClassKey.class, Helpers.withTag(Helpers.bind(ClassKey.class, Helpers.withTag(Helpers.bind(ClassKey.class, new ArgHolder(1)), 2)), 3)), 4)), 5)));
    }

    /**
     * Throws whatever Helpers.unsupported builds for the given object.
     */
    @Override
    public final void encode(final Object o, final Object o2) {
        throw Helpers.unsupported(o);
    }
}
