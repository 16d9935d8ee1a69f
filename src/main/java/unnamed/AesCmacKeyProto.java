package unnamed;

/** The AesCmacKey proto. */
public final class AesCmacKeyProto extends NestedMessage {
}
