package unnamed;

/** The state of a future: its listeners, its value and its waiting threads. */
public class FutureCell {
    public volatile ListenerNode status;
    public volatile Object value;
    public volatile WaiterNode head;
}
