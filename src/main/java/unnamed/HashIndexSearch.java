/*
 * Finds a key's slot in a HashedArrayStore whose hashes array is kept sorted in parallel with its
 * entries. A binary search on the hash finds one slot, then nearby slots with the same hash are
 * scanned in both directions. It returns the slot of an equal key, or a negative value when none
 * matches.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public abstract class HashIndexSearch {
    public static final int indexOf(HashedArrayStore store, Object key, int hash) {
        int count = store.count;
        if (count == 0) {
            return -1;
        }
        int index;
        try {
            // If the search runs past the arrays, count no longer matches them, so the error is
            // reported as a concurrent modification.
            index = DateUtils.binarySearchInts(store.hashes, count, hash);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        if (index < 0 || Checks.areEqual(key, store.entries[index])) {
            return index;
        }
        // Entries with equal hashes sit next to each other, so search both directions.
        int end;
        for (end = index + 1; end < count && store.hashes[end] == hash; end++) {
            if (Checks.areEqual(key, store.entries[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && store.hashes[i] == hash; i--) {
            if (Checks.areEqual(key, store.entries[i])) {
                return i;
            }
        }
        // ~end is negative, and applying ~ to it gives back end: end 5 returns -6, and ~(-6) is 5,
        // the slot just after the run of equal hashes.
        return ~end;
    }
}
