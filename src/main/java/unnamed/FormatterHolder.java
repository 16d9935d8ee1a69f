package unnamed;

import java.util.regex.Pattern;

/** A compiled regular expression (Kotlin's Regex): its pattern is matched by the callers. */
public final class FormatterHolder {
    public final Pattern pattern;

    public FormatterHolder(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public final boolean containsMatchIn(CharSequence input) {
        return pattern.matcher(input).find();
    }

    // Every match in input, in order; each iteration searches anew, so the result can be iterated
    // more than once.
    public static ElementSequence findAll(FormatterHolder regex, CharSequence input) {
        return () -> new java.util.Iterator<MatchResult>() {
            private MatchResult next = MatchResult.find(regex.pattern, input, 0);

            @Override
            public boolean hasNext() {
                return next != null;
            }

            @Override
            public MatchResult next() {
                MatchResult current = next;
                if (current == null) {
                    throw new java.util.NoSuchElementException();
                }
                next = current.next();
                return current;
            }
        };
    }
}
