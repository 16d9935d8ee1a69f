package unnamed;

import java.net.URI;

/**
 * Resolves an API path against the client's base URI.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * The path must stay under base: no scheme, host, fragment, leading '/' or '.'/'..' segment.
     * It may carry a query.
     */
    public static URI resolve(URI base, String path) {
        URI relative = URI.create(path);
        String rawPath = relative.getRawPath() != null ? relative.getRawPath() : "";
        boolean dotSegment = false;
        for (String segment : rawPath.split("/", -1)) {
            if (segment.equals(".") || segment.equals("..")) {
                dotSegment = true;
            }
        }
        if (relative.getScheme() != null || relative.getRawAuthority() != null || relative.getRawFragment() != null
                || rawPath.isEmpty() || rawPath.startsWith("/") || dotSegment) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return base.resolve(relative);
    }
}
