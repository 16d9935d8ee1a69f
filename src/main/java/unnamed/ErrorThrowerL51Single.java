/*
 * Singleton ErrorHandler whose handle throws Helpers.unsupported of the first argument; class
 * loading seals one ClassKey entry holding ArgHolder(1).
 */
package unnamed;

public final class ErrorThrowerL51Single implements ErrorHandler {
	public static final ErrorThrowerL51Single INSTANCE;
	static {
		ErrorThrowerL51Single instance = new ErrorThrowerL51Single();
		INSTANCE = instance;
		Helpers.seal(
		Helpers.entryOf(ClassKey.class, new ArgHolder(1)));
	}

	@Override
	public final void handle(Object obj, Object obj2) {
		throw Helpers.unsupported(obj);
	}
}
