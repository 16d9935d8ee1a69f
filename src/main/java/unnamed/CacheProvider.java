/*
 * Implemented by types that can hand out their SharedStateHolder through getCache.
 */
package unnamed;

public interface CacheProvider {
    SharedStateHolder getCache();
}
