/*
 * Keeps a listener and the FILE_PATH_MAPPER handler, plus a static set and lock shared by every
 * instance.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SubscriptionRegistry {

  public final ActionHandler store;
  public final SubscriptionListener listener;

  /**
   * Static, so all registries share one set. LinkedHashSet keeps insertion order and ignores
   * duplicates.
   */
  public static final LinkedHashSet pending = new LinkedHashSet();
  public static final Object lock = new Object();

  public SubscriptionRegistry(SubscriptionListener listener) {
    this.store = FileOrEntryMapper.FILE_PATH_MAPPER;
    this.listener = listener;
  }
}
