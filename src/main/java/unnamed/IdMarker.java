package unnamed;

/** A marker object told apart by its id. */
public final class IdMarker {
    public final int id;

    public IdMarker(int id) {
        this.id = id;
    }
}
