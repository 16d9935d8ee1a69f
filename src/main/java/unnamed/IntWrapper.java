/*
 * Wraps an int by passing it unchanged to ValueBase's constructor.
 */
package unnamed;

public final class IntWrapper extends ValueBase {

    public IntWrapper(int i) {
        super(i);
    }
}
