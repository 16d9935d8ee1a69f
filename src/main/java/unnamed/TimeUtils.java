package unnamed;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

// Daily heartbeat bookkeeping: the key of the stored count and the UTC day a time falls on.
public final class TimeUtils {
    public static final PrefKey COUNT_KEY = new PrefKey("fire-count");

    private TimeUtils() {
    }

    public static String formatDay(long millis) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate().format(DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
