package unnamed;

/**
 * Builder of a Context2 message: edits a mutable instance, copied from the built one before the
 * first change after build().
 */
public abstract class BaseMessage implements Cloneable {
    public final Context2 defaultInstance;
    public Context2 instance;

    protected BaseMessage(Context2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (Context2) defaultInstance.newMutableInstance();
    }

    public final void copyOnWrite() {
        if (!this.instance.mutable) {
            this.instance = (Context2) this.instance.mutableCopy();
        }
    }

    public final Context2 build() {
        this.instance.makeImmutable();
        return this.instance;
    }

    /** A second builder that starts from what this one holds. */
    public final BaseMessage copy() {
        BaseMessage copy = this.defaultInstance.newBuilderInstance();
        copy.instance = build();
        return copy;
    }
}
