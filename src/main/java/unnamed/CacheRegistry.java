/*
 * Abstract Closeable base that exposes one shared static raw HashMap, CACHE.
 */
package unnamed;

import java.io.Closeable;
import java.util.HashMap;

public abstract class CacheRegistry implements Closeable {
    public static final HashMap CACHE = new HashMap();

}
