package unnamed;

import android.os.IBinder;

/** The proxy of the client-notification telemetry service. */
public final class TelemetryServiceProxy extends BinderBase {
    public TelemetryServiceProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
