package unnamed;

/** Keys and values side by side in one array, in insertion order (androidx SimpleArrayMap). */
public class IndexedMapBase {
    public Object[] array = new Object[0];
    public int count;

    public Object keyAt(int index) {
        return this.array[index << 1];
    }

    public Object valueAt(int index) {
        return this.array[(index << 1) + 1];
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < this.count; i++) {
            Object candidate = this.array[i << 1];
            if (key == null ? candidate == null : key.equals(candidate)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean isEmpty() {
        return this.count <= 0;
    }

    public Object removeAt(int index) {
        Object value = valueAt(index);
        System.arraycopy(this.array, (index + 1) << 1, this.array, index << 1, (this.count - index - 1) << 1);
        this.count--;
        this.array[this.count << 1] = null;
        this.array[(this.count << 1) + 1] = null;
        return value;
    }

    public void clear() {
        this.array = new Object[0];
        this.count = 0;
    }
}
