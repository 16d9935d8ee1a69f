package unnamed;

/**
 * Stateless handler: handle always throws the exception from Helpers.unsupported(obj), and obj2 is
 * never read.
 */
public final class ErrorThrowerR91Alt implements ErrorHandler {
	public static final ErrorThrowerR91Alt INSTANCE;
	static {
		ErrorThrowerR91Alt instance = new ErrorThrowerR91Alt();
		INSTANCE = instance;
		Class<ClassKey2> classKey2 = ClassKey2.class;
		Class<ClassKey2> middleClass = ClassKey2.class;
		Class<ClassKey2> innerClass = ClassKey2.class;
		// Three nested entries tagged 2 and 3. The value returned by Helpers.seal is not kept.
		Helpers.seal(
		Helpers.keyedEntryOf(classKey2,
		ChainBuilder.withTag(Helpers.keyedEntryOf(middleClass,
		ChainBuilder.withTag(Helpers.keyedEntryOf(innerClass, new FieldInfo(1))
		, 2)), 3)));
	}

	@Override
	public final void handle(Object obj, Object obj2) {
		throw Helpers.unsupported(obj);
	}
}
