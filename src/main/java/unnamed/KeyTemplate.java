package unnamed;

/** A named recipe for new keys, around its proto. */
public final class KeyTemplate {
    public final KeyTemplate2 proto;

    public KeyTemplate(KeyTemplate2 proto) {
        this.proto = proto;
    }
}
