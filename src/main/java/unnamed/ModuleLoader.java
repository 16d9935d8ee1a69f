package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Signature;

/**
 * Two merged classes: the Play services module loader (INSTANCE, initialize; the app loads no
 * remote modules) and Tink's Signature engine (getInstance).
 */
public final class ModuleLoader implements Engine {
    public static final ModuleLoader INSTANCE = new ModuleLoader();

    public static void initialize() {
    }

    @Override
    public final Object getInstance(String algorithm, Provider provider) {
        try {
            return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
