package unnamed;

import java.util.Random;

/** A per-thread value made on first use, by kind: 4 a Random. */
public final class ThreadLocalFactory extends ThreadLocal {
    public final int kind;

    public ThreadLocalFactory(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
