/*
 * Builds a bracketed, comma-separated text of a slice of an object array, for example "[a, b]", or
 * "[]" when length is 0.
 */
package unnamed;

public abstract class CollectionStringifier {
    public static final String formatElements(Object[] arr, int offset, int length, ImmutableObjectArrayList self) {
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                builder.append(", ");
            }
            Object elem = arr[offset + index];
            // Printing the owning list through its own toString would recurse without end, so a
            // placeholder is written instead.
            if (elem == self) {
                builder.append("(this Collection)");
            } else {
                builder.append(elem);
            }
        }
        return builder.append("]").toString();
    }
}
