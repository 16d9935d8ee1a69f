package unnamed;

import java.util.regex.Pattern;

/** A compiled regular expression (Kotlin's Regex): its pattern is matched by the callers. */
public final class FormatterHolder {
    public final Pattern pattern;

    public FormatterHolder(String regex) {
        this.pattern = Pattern.compile(regex);
    }
}
