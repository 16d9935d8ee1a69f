package unnamed;

import java.util.Collection;

/** An IndexedMapBase with the bulk key operations of its key set (androidx ArrayMap). */
public class IndexedMap extends IndexedMapBase {
    public boolean containsAllKeys(Collection keys) {
        for (Object key : keys) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    public boolean removeAllKeys(Collection keys) {
        int size = this.count;
        for (Object key : keys) {
            int index = indexOfKey(key);
            if (index >= 0) {
                removeAt(index);
            }
        }
        return size != this.count;
    }
}
