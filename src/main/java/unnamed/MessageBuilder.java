package unnamed;

/**
 * Builder of a GeneratedMessage: edits a mutable instance, copied from the built one before the
 * first change after build().
 */
public class MessageBuilder implements Cloneable {
    public final GeneratedMessage defaultInstance;
    public GeneratedMessage instance;

    public MessageBuilder(GeneratedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance.newMutableInstance();
    }

    public final void ensureMutable() {
        if (!this.instance.mutable) {
            this.instance = this.instance.mutableCopy();
        }
    }

    public final GeneratedMessage build() {
        this.instance.makeImmutable();
        return this.instance;
    }
}
