/*
 * One class serving several interfaces, where kind chooses what transform and apply do while
 * copyBytes, getInstance and keyOf ignore it. transform builds a component from a container: an
 * executor wrapper, a BitmapFilters, or a holder of a deferred provider. Three shared instances
 * with kinds 1, 2 and 3 are created when the class loads.
 */
package unnamed;

import java.security.KeyPairGenerator;
import java.security.Provider;
import java.util.concurrent.Executor;

public final class KindedFactory implements Transform, ComponentRegistrar2, ByteCopier, Engine, KeyProvider {

    public final int kind;

    public static final KindedFactory executorFactory;

    public static final KindedFactory threadKeyFactory;

    public static final KindedFactory passthroughFactory;

    public KindedFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public byte[] copyBytes(byte[] source, int start, int length) {
        byte[] target;
        target = new byte[length];
        // Copies length bytes starting at start; an out-of-range start or length throws from
        // arraycopy.
        System.arraycopy(source, start, target, 0, length);
        return target;
    }

    @Override
    public Object apply(Object v) {
        switch (this.kind) {
            case 3:
                return (byte[]) v;
            default:
                return (byte[]) v;
        }
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) {
        try {
            // A null provider lets the platform pick the first registered provider that supports
            // the algorithm.
            if (provider == null) {
                return KeyPairGenerator.getInstance(algorithm);
            }
            return KeyPairGenerator.getInstance(algorithm, provider);
        } catch (Throwable e) {
            // Checked exceptions such as NoSuchAlgorithmException leave as they are, without
            // wrapping.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public String keyOf(Object volume) {
        return ((ParcelableVolume) volume).displayName;
    }

    @Override
    public Object transform(ComponentContainer container) {
        switch (this.kind) {
            case 1: {
                // Looks up the Executor registered under the Blocking qualifier, not a plain
                // Executor.
                Object executor = container.get(new TypeKey(Blocking.class, Executor.class));
                Executor background = (Executor) executor;
                return new ExecutorWrapper(background);
            }
            case 9: {
                Deferred deferred = (Deferred) container.get(Deferred.class);
                return new BitmapFilters();
            }
            case 10: {
                Provider2 segmentProvider = container.getDeferred(TaskExecutor.class);
                return new DependencyB(segmentProvider);
            }
            // Every kind other than 1, 9 and 10 lands here, including kinds 2 and 3 of the shared
            // instances.
            default: {
                Provider2 registrarProvider = container.getDeferred(KindedFactory.class);
                return new ComponentMarker(registrarProvider);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable is thrown as is and callers need
        // not declare it.
        throw (T) thrown;
    }

    static {
        executorFactory = new KindedFactory(1);
        threadKeyFactory = new KindedFactory(2);
        passthroughFactory = new KindedFactory(3);
    }
}
