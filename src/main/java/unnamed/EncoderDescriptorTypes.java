package unnamed;

// The property keys, property values and descriptor helpers that the encoder stubs (the classes
// implementing ErrorHandler) name in their static blocks. The stubs build nested field descriptors
// from them and drop the result, so these are plain placeholders.

// Property keys (annotation types in the encoder library), named by class literal.
@interface ClassKey {}
@interface ClassKey2 {}
@interface MarkerType {}
@interface SecondaryType {}
@interface TypedNode {}
@interface ChainTarget {}
@interface PrimaryType {}
@interface RecordType {}
@interface NestedType {}
@interface FieldAnnotation {}
@interface Node {}
@interface ExtensionTag {}
@interface LinkTarget {}
@interface EntryType {}
@interface r91 {}

// Property values: the tag number of a field.
final class FieldInfo { FieldInfo(int tag) {} }
final class ArgHolder { ArgHolder(int tag) {} }
final class FieldTag { FieldTag(int tag) {} }
final class TypeNode { TypeNode(int tag) {} }
final class SecondaryNode { SecondaryNode(int tag) {} }
final class KeyArgument { KeyArgument(int tag) {} }
final class LeafNode { LeafNode(int tag) {} }
final class NodeArgument { NodeArgument(int tag) {} }
final class EntryArgument { EntryArgument(int tag) {} }
final class TypeLeaf { TypeLeaf(int tag) {} }
final class PrimaryNode { PrimaryNode(int tag) {} }
final class FieldTagValue { FieldTagValue(int tag) {} }
final class RecordFactory { RecordFactory(int tag) {} }
final class NodeFactory { NodeFactory(int tag) {} }
final class LinkSeed { LinkSeed(int tag) {} }
final class ExtensionTagImpl { ExtensionTagImpl(int tag) {} }
final class EntryFactory { EntryFactory(int tag) {} }
final class ChainSeed { ChainSeed(int tag) {} }
final class j91 { j91(int tag) {} }

// Descriptor helpers: builders hand the value or descriptor on; the throw helpers return the
// exception an encoder stub throws for a value it cannot encode.
final class ChainedCollectionHelper {
    static Object chain(Object type, Object value) { return value; }
    static Object chainTagged(Object type, Object value) { return value; }
    static RuntimeException error(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    static void register(Object descriptor) { }
    static Object wrap(Object descriptor, int index) { return descriptor; }
}

final class EncoderSupport {
    static void describe(Object descriptor) { }
    static Object tagged(Object type, Object value) { return value; }
    static RuntimeException unsupported(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
}

final class IndexedBindings {
    static Object withOrdinal(Object descriptor, int index) { return descriptor; }
}

final class NestHelper {
    static Object nest(Object descriptor, int index) { return descriptor; }
}

final class Nesting {
    static Object atLevel(Object descriptor, int index) { return descriptor; }
    static Object wrap(Object descriptor, int index) { return descriptor; }
}

final class PipelineTags {
    static Object tag(Object descriptor, int index) { return descriptor; }
}

final class SlotHelper {
    static Object withSlot(Object descriptor, int index) { return descriptor; }
}

final class TypeChains {
    static Object project(Object descriptor, int index) { return descriptor; }
}

final class h50 {
    static RuntimeException f(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    static Object o(Object type, Object value) { return value; }
    static void t(Object descriptor) { }
}

final class td1 {
    static Object b(Object descriptor, int index) { return descriptor; }
}
