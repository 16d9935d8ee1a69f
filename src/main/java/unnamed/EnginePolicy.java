package unnamed;

import java.security.GeneralSecurityException;

/** How a JCA engine is looked up (Tink EngineFactory policy): by algorithm name from the default providers. */
public final class EnginePolicy implements Lookup {
    public final int kind;
    public final Engine engine;

    public EnginePolicy(Engine engine) {
        this(0, engine);
    }

    public EnginePolicy(int kind, Engine engine) {
        this.kind = kind;
        this.engine = engine;
    }

    @Override
    public final Object lookup(String algorithm) {
        return engine.getInstance(algorithm, null);
    }
}
