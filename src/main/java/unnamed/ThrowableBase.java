package unnamed;

/** Base of the holders of a throwable, with the priority they were given. */
public abstract class ThrowableBase {
    public final int priority;

    protected ThrowableBase(int priority) {
        this.priority = priority;
    }
}
