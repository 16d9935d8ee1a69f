/*
 * Adds to BaseContract one write of a value with a context, which may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface ListenerContract extends BaseContract {
    void write(Object value, Object context) throws IOException;
}
