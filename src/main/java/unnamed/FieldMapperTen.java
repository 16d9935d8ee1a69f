/*
 * Error handler whose reject always throws the failure that Helpers builds from the node, ignoring
 * the member. Loading the class registers one long chain for ClassKey2 and nothing else.
 */
package unnamed;

public final class FieldMapperTen implements ErrorHandler {
    public static final FieldMapperTen INSTANCE = new FieldMapperTen();

    @Override // unnamed.ErrorHandler
    public void reject(Object node, Object member) {
        throw Helpers.failure(node);
    }

    static {
        Class<ClassKey2> cls = ClassKey2.class;
        // The innermost call runs first. FieldInfo(1) is bound, then linked with 2 and bound
        // again, and so on up to 12. That gives eleven links before the outermost bind is
        // registered.
        Helpers.register(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls, new FieldInfo(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)),
                11)), 12)));
    }
}
