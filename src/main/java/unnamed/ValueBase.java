package unnamed;

/** Base of the holders of one int value. */
public abstract class ValueBase {
    public final int value;

    protected ValueBase(int value) {
        this.value = value;
    }
}
