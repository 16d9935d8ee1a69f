/*
 * Map entry that pairs a key with a MappedValue and cannot be changed after construction.
 */
package unnamed;

import java.io.Serializable;

public final class ReadOnlyEntry extends EntryBase implements Serializable {
    public final Object key;
    public final MappedValue value;

    public ReadOnlyEntry(Object key, MappedValue value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * Always throws UnsupportedOperationException, so the value can never be changed through this
     * entry.
     */
    @Override
    public Object setValue(Object v) {
        throw new UnsupportedOperationException();
    }
}
