package unnamed;

import java.util.logging.Logger;

/** The keyset AEAD's log. */
public final class CipherLog {
    public static final Logger LOGGER = Logger.getLogger("KeysetAead");

    private CipherLog() {
    }
}
