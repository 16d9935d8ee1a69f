package unnamed;

/** A captured state of three parts. */
public class Snapshot {
    public final Object first;
    public final Object second;
    public final Object third;

    public Snapshot(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
