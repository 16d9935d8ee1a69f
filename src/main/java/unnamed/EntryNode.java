/*
 * Map entry owned by a ListBackedMap, holding a comparable key and a mutable value. Entries are
 * ordered by key alone, while equals and hashCode follow the Map.Entry contract over both key and
 * value, so two entries that compare as 0 can still be unequal.
 */
package unnamed;

import java.util.Map;

public final class EntryNode implements Map.Entry, Comparable {
    public final Comparable key;
    public final ListBackedMap owner;
    public Object value;

    public EntryNode(ListBackedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for an argument that is not an EntryNode, and
        // NullPointerException when this key is null, even though equals accepts null keys.
        Comparable otherKey = ((EntryNode) obj).key;
        return this.key.compareTo(otherKey);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                if (this.key == null ? key == null : this.key.equals(key)) {
                    Object value = this.value;
                    Object value2 = entry.getValue();
                    if (value == null ? value2 == null : value.equals(value2)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int i = 0;
        if (this.key == null) {
            hashCode = 0;
        } else {
            hashCode = this.key.hashCode();
        }
        Object obj = this.value;
        if (obj != null) {
            i = obj.hashCode();
        }
        // XOR of the key and value hashes, with 0 standing for null, as Map.Entry requires; a key
        // hash of 5 and a value hash of 3 give 6.
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object obj) {
        // Checked before any change, so a frozen owner rejects the write and the old value stays
        // in place.
        this.owner.ensureMutable();
        Object previous = this.value;
        this.value = obj;
        return previous;
    }

    @Override
    public final String toString() {
        return Helpers.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
