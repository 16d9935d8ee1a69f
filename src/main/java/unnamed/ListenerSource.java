package unnamed;

/** What an ImageUtils of type 6 is made from (its listeners start empty). */
public final class ListenerSource {
}
