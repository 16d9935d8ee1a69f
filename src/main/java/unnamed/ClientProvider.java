package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The module loggers known by option key; none are registered in the app. */
public final class ClientProvider {
    private static final Map CLIENTS = new HashMap();

    private ClientProvider() {
    }

    public static synchronized BarcodeScanThrottler get(Object key) {
        return (BarcodeScanThrottler) CLIENTS.get(key);
    }
}
