package unnamed;

/** Finds the next delimiter in input from startIndex: a Pair2 of its index and length, or null. */
public interface MatchFinder {
    Object find(CharSequence input, int startIndex);
}
