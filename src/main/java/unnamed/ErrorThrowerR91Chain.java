/*
 * Singleton ErrorHandler that throws Helpers.unsupported of its first argument; class loading
 * seals five nested ClassKey2 keyed entries around FieldInfo(1), tagged 2 through 5.
 */
package unnamed;

public final class ErrorThrowerR91Chain implements ErrorHandler {
	static {
		ErrorThrowerR91Chain instance = new ErrorThrowerR91Chain();
		INSTANCE = instance;
		Helpers.seal(
		Helpers.keyedEntryOf(ClassKey2.class,
		ChainBuilder.withTag(Helpers.keyedEntryOf(ClassKey2.class,
		ChainBuilder.withTag(Helpers.keyedEntryOf(ClassKey2.class,
		ChainBuilder.withTag(Helpers.keyedEntryOf(ClassKey2.class,
		ChainBuilder.withTag(Helpers.keyedEntryOf(ClassKey2.class, new FieldInfo(1))
		, 2)), 3)), 4)), 5)));
	}
	/**
	 * Declared after the static block that assigns it; with no initializer of its own, that
	 * assignment stands.
	 */
	public static final ErrorThrowerR91Chain INSTANCE;

	@Override
	public final void handle(Object obj, Object obj2) {
		throw Helpers.unsupported(obj);
	}
}
