package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * The token bookkeeping kept in a preferences store: the current token, how many are stored,
 * and the sets (one per key) that hold them.
 */
public final class TokenIndex {
    public static final PrefKey COUNT_KEY = new PrefKey("token_count");
    public static final PrefKey TOKEN_KEY = new PrefKey("current_token");

    private TokenIndex() {
    }

    /** The key of the set holding the token, or null. */
    public static PrefKey findKey(MutablePrefs prefs, String token) {
        for (Object item : prefs.asMap().entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (entry.getValue() instanceof Set && ((Set) entry.getValue()).contains(token)) {
                return (PrefKey) entry.getKey();
            }
        }
        return null;
    }

    /** Takes the token out of the set holding it. */
    public static void removeKey(MutablePrefs prefs, String token) {
        PrefKey key = findKey(prefs, token);
        if (key != null) {
            java.util.HashSet remaining = new java.util.HashSet((Set) prefs.asMap().get(key));
            remaining.remove(token);
            prefs.set(key, remaining);
        }
    }
}
