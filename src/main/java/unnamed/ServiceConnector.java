package unnamed;

import java.util.concurrent.Callable;

/** Kind 2: the version of the logger's module. */
public final class ServiceConnector implements Callable {
    public final int kind;
    public final BarcodeScanThrottler owner;

    public ServiceConnector(int kind, BarcodeScanThrottler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return IdResolver.DEFAULT.resolve(owner.moduleName);
    }
}
