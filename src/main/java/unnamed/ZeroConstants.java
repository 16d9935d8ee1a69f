/*
 * Holds one int constant, value, which the static initializer sets to zero.
 */
package unnamed;

public abstract class ZeroConstants extends BaseConstants {
    public static final int value;

    static {
        value = 0;
    }
}
