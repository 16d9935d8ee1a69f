/*
 * Google Play services client bound to the client-notification telemetry service. Its overrides
 * return the interface descriptor, the start action, a feature list, a fixed integer and true. The
 * binder-wrapping method converts a service binder into a TelemetryServiceProxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.a {
    @Override
    public final IInterface a(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
            // queryLocalInterface returns a non-null object only when the service lives in the
            // same process, and that object is returned directly if it is already a proxy.
            if (localInterface instanceof TelemetryServiceProxy) {
                return (TelemetryServiceProxy) localInterface;
            }
            // Otherwise a new proxy wraps the binder with the same descriptor.
            return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService", 0);
        }
    }

    @Override
    public final Rollout[] d() {
        return TelemetryFeatures.FEATURES;
    }

    @Override
    public final int f() {
        return 253600000;
    }

    @Override
    public final String i() {
        return "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService";
    }

    @Override
    public final String j() {
        return "com.google.android.gms.common.telemetry.notification.service.START";
    }

    @Override
    public final boolean k() {
        return true;
    }

    public TelemetryServiceClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ItemCallback connectionFailedListener) {
        super(context, looper, i, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
