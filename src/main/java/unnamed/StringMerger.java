/*
 * Interleaves two strings character by character, starting with the first.
 */
package unnamed;

public abstract class StringMerger {
    public static String interleave(String a, String b) {
        int diff = a.length() - b.length();
        // a must be as long as b or one character longer. For example, "ace" and "bd" give
        // "abcde", while "ab" and "abc" fail this check.
        if (diff < 0 || diff > 1) {
            CryptoHelper.throwIllegalArgument("Invalid input received");
            return null;
        }
        int capacity = a.length() + b.length();
        StringBuilder sb = new StringBuilder(capacity);
        for (int i = 0; i < a.length(); i++) {
            sb.append(a.charAt(i));
            if (b.length() > i) {
                sb.append(b.charAt(i));
            }
        }
        return sb.toString();
    }
}
