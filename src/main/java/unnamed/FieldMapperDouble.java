/*
 * Error handler whose reject always throws the failure that Helpers builds from the node, ignoring
 * the member. Loading the class registers one ClassKey2 chain: FieldInfo(1), then links 2, 3 and
 * 4, each wrapped in bind.
 */
package unnamed;

public final class FieldMapperDouble implements ErrorHandler {
    public static final FieldMapperDouble INSTANCE = new FieldMapperDouble();

    @Override // unnamed.ErrorHandler
    public void reject(Object node, Object member) {
        throw Helpers.failure(node);
    }

    static {
        Class<ClassKey2> cls = ClassKey2.class;
        Helpers.register(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls, new FieldInfo(1)), 2)), 3)), 4)));
    }
}
