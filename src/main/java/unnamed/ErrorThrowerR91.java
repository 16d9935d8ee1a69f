/*
 * Singleton ErrorHandler that throws Helpers.unsupported of its first argument; class loading
 * seals three nested ClassKey2 keyed entries, tagged through ChainBuilder with 2 and 3.
 */
package unnamed;

public final class ErrorThrowerR91 implements ErrorHandler {
	public static final ErrorThrowerR91 INSTANCE;
	static {
		ErrorThrowerR91 instance = new ErrorThrowerR91();
		INSTANCE = instance;
		Helpers.seal(
		Helpers.keyedEntryOf(ClassKey2.class,
		ChainBuilder.withTag(Helpers.keyedEntryOf(ClassKey2.class,
		ChainBuilder.withTag(Helpers.keyedEntryOf(ClassKey2.class, new FieldInfo(1))
		, 2)), 3)));
	}

	@Override
	public final void handle(Object obj, Object obj2) {
		throw Helpers.unsupported(obj);
	}
}
