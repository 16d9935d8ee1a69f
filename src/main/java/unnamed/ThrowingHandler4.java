/*
 * Provides a shared ErrorHandler whose handle always throws, and registers a seven-level chain
 * built on ClassKey2 when the class loads.
 */
package unnamed;

public final class ThrowingHandler4 implements ErrorHandler {

    public static final ThrowingHandler4 instance;

    @Override
    public final void handle(Object key1, Object key2) {
        // key2 is ignored; the throw uses what Helpers.unsupported gives for key1, so handle never
        // returns normally.
        throw Helpers.unsupported(key1);
    }

    static {
        // All seven references point to the same ClassKey2 class; each one feeds one nesting level
        // below.
        Class classRef1 = ClassKey2.class;
        Class classRef2 = ClassKey2.class;
        Class classRef3 = ClassKey2.class;
        Class classRef4 = ClassKey2.class;
        Class classRef5 = ClassKey2.class;
        Class classRef6 = ClassKey2.class;
        Class classRef7 = ClassKey2.class;
        instance = new ThrowingHandler4();
        // Built inside out: forClass(ClassKey2, new FieldInfo(1)) is the core, each outer level
        // appends the inner one with the next number from 2 to 7, and only the outermost wrapper
        // is registered.
        Helpers.register(
            Helpers.forClass(
                classRef1,
                ChainBuilder.append(
                    Helpers.forClass(
                        classRef2,
                        ChainBuilder.append(
                            Helpers.forClass(
                                classRef3,
                                ChainBuilder.append(
                                    Helpers.forClass(
                                        classRef4,
                                        ChainBuilder.append(
                                            Helpers.forClass(
                                                classRef5,
                                                ChainBuilder.append(
                                                    Helpers.forClass(
                                                        classRef6,
                                                        ChainBuilder.append(
                                                            Helpers.forClass(classRef7, new FieldInfo(1)),
                                                            2)),
                                                    3)),
                                            4)),
                                    5)),
                            6)),
                    7)));
    }
}
