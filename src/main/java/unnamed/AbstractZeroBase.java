/*
 * Builds its parent with zero and null, and exposes a zero constant.
 */
package unnamed;

public abstract class AbstractZeroBase extends AbstractBase implements BaseContract {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected AbstractZeroBase() {
        super(0, null);
    }
}
