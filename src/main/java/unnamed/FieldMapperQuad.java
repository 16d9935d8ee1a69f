/*
 * Error handler whose reject always throws Helpers' failure for the node and ignores the member.
 * Loading the class registers a ClassKey2 chain starting from FieldInfo(1) and linking 2, 4, 5 and
 * 6; 3 is not among them.
 */
package unnamed;

public final class FieldMapperQuad implements ErrorHandler {
    public static final FieldMapperQuad INSTANCE = new FieldMapperQuad();

    @Override // unnamed.ErrorHandler
    public void reject(Object node, Object member) {
        throw Helpers.failure(node);
    }

    static {
        Class<ClassKey2> cls = ClassKey2.class;
        Helpers.register(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls,
                ChainBuilder.link(Helpers.bind(cls, new FieldInfo(1)), 2)), 4)), 5)), 6)));
    }
}
