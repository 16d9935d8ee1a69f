package unnamed;

import java.util.ArrayList;

// Array helpers in the style of the Kotlin standard library.
public final class ArrayUtils {
    private ArrayUtils() {
    }

    // The valid indices of the array, 0 until its length.
    public static IndexRange indices(int[] array) {
        return new IndexRange(0, array.length - 1, 1);
    }

    // The elements that are not null, in order.
    public static ArrayList listOfNonNull(Object[] elements) {
        ArrayList list = new ArrayList();
        for (Object element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    // The bytes joined by separator after prefix (null reads as ""). mask is the default-arguments mask.
    public static String join(byte[] array, CharSequence separator, CharSequence prefix, int mask) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix != null ? prefix : "");
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                builder.append(separator != null ? separator : ", ");
            }
            builder.append(array[i]);
        }
        return builder.toString();
    }
}
