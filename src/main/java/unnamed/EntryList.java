package unnamed;

import java.util.AbstractMap;

/** The entries of a MapEntrySet as a list: key and value sit side by side in the set's array. */
public final class EntryList extends AbstractImmutableList {
    public final MapEntrySet set;

    public EntryList(MapEntrySet set) {
        super(0);
        this.set = set;
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, this.set.size);
        return new AbstractMap.SimpleImmutableEntry(this.set.entries[index * 2], this.set.entries[index * 2 + 1]);
    }

    @Override
    public int size() {
        return this.set.size;
    }
}
