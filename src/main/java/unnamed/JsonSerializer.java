package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The Clearcut destination of transport events and the encodings it takes. */
public final class JsonSerializer {
    public static final JsonSerializer INSTANCE = new JsonSerializer();
    public static final Set SUPPORTED_FORMATS = Collections.unmodifiableSet(new HashSet(java.util.Arrays.asList(new PayloadEncoding("proto"), new PayloadEncoding("json"))));
}
