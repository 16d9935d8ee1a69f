package unnamed;

/** Redraws the item at an index. */
public interface Refreshable {
    void refresh(int index);
}
