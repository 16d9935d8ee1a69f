/*
 * Singleton ErrorHandler that always throws the exception Helpers.toException builds from its
 * first argument; its static initializer installs a chain of ClassKey entries once, when the class
 * loads.
 */
package unnamed;

public final class ClassFieldRegistry implements ErrorHandler {

    public static final ClassFieldRegistry INSTANCE = new ClassFieldRegistry();

    @Override
    public final void handle(Object left, Object right) {
        throw Helpers.toException(left);
    }

    // Builds the nested key chain for ClassKey and registers it.
    static {
        Class<ClassKey> wrapper = ClassKey.class;
        // Twelve keyed levels wrap ArgHolder(1) as the innermost value; each indexed call adds the
        // next index, so indices run from 2 to 12 from the inside outward.
        Helpers.install(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper,
                Helpers.indexed(Helpers.keyed(wrapper, new ArgHolder(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)),
                10)), 11)), 12)));
    }
}
