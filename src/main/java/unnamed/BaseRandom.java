package unnamed;

import java.util.Random;

/** A random source backed by a java.util.Random (kotlin AbstractPlatformRandom). */
public abstract class BaseRandom {
    public abstract Random getRandom();

    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }
}
