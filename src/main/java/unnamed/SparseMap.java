/*
 * Int-keyed map stored as parallel key and value arrays; only the first size entries are in use.
 */
package unnamed;

public final class SparseMap implements Cloneable {
    public int[] keys;
    public Object[] values;
    public int size;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        SparseMap sparseMap = (SparseMap) super.clone();
        // Both arrays are copied so the clone can change without affecting this map, but the value
        // objects are shared.
        sparseMap.keys = this.keys.clone();
        sparseMap.values = this.values.clone();
        return sparseMap;
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        // Example: keys {1, 7}, values {a, b} and size 2 give "{1=a, 7=b}". A value that is this
        // map prints as "(this Map)", which avoids endless recursion.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int count = this.size;
        for (int index = 0; index < count; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            int key = this.keys[index];
            sb.append(key);
            sb.append('=');
            Object value = this.values[index];
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
