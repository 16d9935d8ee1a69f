/*
 * Holds a copy-on-write listener set that can be iterated while others change it, plus one
 * volatile ComponentActivity.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
   public final CopyOnWriteArraySet listeners;
   public volatile ComponentActivity listener;

   public ListenerRegistry() {
      this.listeners = new CopyOnWriteArraySet();
   }
}
