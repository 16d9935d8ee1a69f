/*
 * Holds one int constant, ZERO; loading the class builds an empty HashMap.
 */
package unnamed;

import java.util.HashMap;

public abstract class ConstantsHolder {
    public static final int ZERO = 0;

    static {
        new HashMap<>();
    }
}
