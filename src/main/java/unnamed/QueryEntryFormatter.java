package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Formats a query parameter (a Map.Entry) as k=v, both URL-encoded in UTF-8. kind is the lambda's
 * number; only 2 is used.
 */
public final class QueryEntryFormatter implements ActionHandler {
    public final int kind;

    public QueryEntryFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object entry) {
        Map.Entry e = (Map.Entry) entry;
        return URLEncoder.encode(String.valueOf(e.getKey()), StandardCharsets.UTF_8) + "="
                + URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8);
    }
}
