package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One match of a regular expression (Kotlin's MatchResult): its own matcher, the matched text and
 * the group values ("" for a group that did not take part).
 */
public final class MatchResult {
    public final Matcher matcher;
    public final CharSequence input;

    public MatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    // The first match at or after start, or null.
    public static MatchResult find(Pattern pattern, CharSequence input, int start) {
        Matcher matcher = pattern.matcher(input);
        return start <= input.length() && matcher.find(start) ? new MatchResult(matcher, input) : null;
    }

    public final String value() {
        return matcher.group();
    }

    public final List<String> groups() {
        ArrayList<String> values = new ArrayList<>(matcher.groupCount() + 1);
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String group = matcher.group(i);
            values.add(group != null ? group : "");
        }
        return values;
    }

    // The following match; an empty match moves one character on so the search ends.
    public final MatchResult next() {
        int nextStart = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        return find(matcher.pattern(), input, nextStart);
    }
}
