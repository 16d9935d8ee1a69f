package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The registered key managers' state and the key templates by name (guarded by the class). */
public final class KeyRegistry {
    public static final AtomicReference stateReference = new AtomicReference();
    public static final Map keyTemplates = new HashMap();

    private KeyRegistry() {
    }
}
