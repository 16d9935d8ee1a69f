package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

// Collection operations in the style of the Kotlin standard library: every result is a new collection.
public final class CollectionOps {
    private CollectionOps() {
    }

    public static Object first(Iterable items) {
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    public static Object firstOrNull(Iterable items) {
        Iterator iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static Object getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object elementAt(int index, Iterable items) {
        if (items instanceof List) {
            return ((List) items).get(index);
        }
        int i = 0;
        for (Object item : items) {
            if (i++ == index) {
                return item;
            }
        }
        throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + '.');
    }

    // The only element; throws when there are none or more than one.
    public static Object single(Iterable items) {
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        Object single = iterator.next();
        if (iterator.hasNext()) {
            throw new IllegalArgumentException("Collection has more than one element.");
        }
        return single;
    }

    public static ArrayList take(int count, Iterable items) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        ArrayList list = new ArrayList();
        if (count == 0) {
            return list;
        }
        for (Object item : items) {
            list.add(item);
            if (list.size() == count) {
                break;
            }
        }
        return list;
    }

    public static ArrayList toList(Iterable items) {
        ArrayList list = new ArrayList();
        ListUtils.addAllTo(list, items);
        return list;
    }

    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        ListUtils.addAllTo(set, items);
        return set;
    }

    public static int[] toIntArray(Collection numbers) {
        int[] array = new int[numbers.size()];
        int i = 0;
        for (Object number : numbers) {
            array[i++] = ((Number) number).intValue();
        }
        return array;
    }

    public static ArrayList distinct(Iterable items) {
        return new ArrayList(toSet(items));
    }

    public static ArrayList sorted(Iterable items) {
        ArrayList list = toList(items);
        Collections.sort(list);
        return list;
    }

    public static ArrayList sortedWith(Iterable items, Comparator comparator) {
        ArrayList list = toList(items);
        Collections.sort(list, comparator);
        return list;
    }

    public static Comparable min(Iterable items) {
        return Collections.min(toList(items));
    }

    public static Comparable max(Iterable items) {
        return Collections.max(toList(items));
    }

    // The elements of both, in order.
    public static ArrayList plus(Collection items, Iterable more) {
        ArrayList list = new ArrayList(items);
        ListUtils.addAllTo(list, more);
        return list;
    }

    // The union of the set and the elements.
    public static Set plus(Set set, Iterable more) {
        LinkedHashSet result = new LinkedHashSet(set);
        ListUtils.addAllTo(result, more);
        return result;
    }

    public static Set plus(Set set, Object element) {
        LinkedHashSet result = new LinkedHashSet(set);
        result.add(element);
        return result;
    }

    // The elements that are also in other, in the order of items.
    public static Set filterBy(Iterable items, Collection other) {
        Set result = toSet(items);
        result.retainAll(other);
        return result;
    }

    public static ArrayList mapAll(Iterable items, ActionHandler transform) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(transform.invoke(item));
        }
        return list;
    }

    // Consecutive pairs: [a, b, c] gives (a, b), (b, c).
    public static ArrayList zipWithNext(Iterable items) {
        ArrayList pairs = new ArrayList();
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            return pairs;
        }
        Object current = iterator.next();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            pairs.add(new Pair2(current, next));
            current = next;
        }
        return pairs;
    }

    // Lists of size elements each; the last may be shorter.
    public static ArrayList chunked(Iterable items, int size) {
        ArrayList chunks = new ArrayList();
        ArrayList chunk = null;
        for (Object item : items) {
            if (chunk == null || chunk.size() == size) {
                chunk = new ArrayList(size);
                chunks.add(chunk);
            }
            chunk.add(item);
        }
        return chunks;
    }

    // The elements joined by separator between prefix and postfix (null ones read as ""). A null
    // transform appends each element's text. mask is the default-arguments mask of the call form.
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, ActionHandler transform, int mask) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix != null ? prefix : "");
        int count = 0;
        for (Object item : items) {
            if (++count > 1) {
                builder.append(separator != null ? separator : ", ");
            }
            Object text = transform != null ? transform.invoke(item) : item;
            if (text instanceof CharSequence) {
                builder.append((CharSequence) text);
            } else {
                builder.append(String.valueOf(text));
            }
        }
        builder.append(postfix != null ? postfix : "");
        return builder.toString();
    }

    // Kotlin's collectionSizeOrDefault(10): the size of a collection, 10 for other iterables.
    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
