package unnamed;

/** A node that closes a job's node list to the kinds of nodes given by its bits. */
public final class ListCloseMarker {
    public final int bits;

    public ListCloseMarker(int bits) {
        this.bits = bits;
    }
}
