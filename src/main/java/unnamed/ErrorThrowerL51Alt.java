/*
 * Singleton ErrorHandler that throws Helpers.unsupported of the first argument on every handle
 * call; its static setup seals three nested ClassKey entries tagged 2 and 3.
 */
package unnamed;

public final class ErrorThrowerL51Alt implements ErrorHandler {
	public static final ErrorThrowerL51Alt INSTANCE;
	static {
		ErrorThrowerL51Alt instance = new ErrorThrowerL51Alt();
		INSTANCE = instance;
		Helpers.seal(
		Helpers.entryOf(ClassKey.class,
		Helpers.withTag(Helpers.entryOf(ClassKey.class,
		Helpers.withTag(Helpers.entryOf(ClassKey.class, new ArgHolder(1))
		, 2)), 3)));
	}

	@Override
	public final void handle(Object obj, Object obj2) {
		throw Helpers.unsupported(obj);
	}
}
