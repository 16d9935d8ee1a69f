package unnamed;

/**
 * Descriptor-chain steps the encoder stubs call in their static blocks; each hands the descriptor
 * on unchanged (the stubs drop what they build).
 */
public final class ChainBuilder {
    private ChainBuilder() {
    }

    static Object append(Object descriptor, int index) { return descriptor; }
    static Object build(Object descriptor, int index) { return descriptor; }
    static Object chain(Object descriptor, int index) { return descriptor; }
    static Object link(Object descriptor, int index) { return descriptor; }
    static Object nest(Object descriptor, int index) { return descriptor; }
    static Object next(Object descriptor, int index) { return descriptor; }
    static Object step(Object descriptor, int index) { return descriptor; }
    static Object withTag(Object descriptor, int index) { return descriptor; }
    static Object wrap(Object descriptor, int index) { return descriptor; }
}
