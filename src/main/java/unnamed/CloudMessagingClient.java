/*
 * Configures a Play services client for the cloud messaging service. It names the service
 * interface and start action, supplies the messaging feature list and a fixed integer constant,
 * and turns a bound IBinder into the interface proxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CloudMessagingClient extends com.google.android.gms.common.internal.a {
    @Override
    public final IInterface a(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");

        // A local interface exists when the binder lives in the same process, so it is reused;
        // otherwise a BinderProxy wraps the remote binder.
        if (queryLocalInterface instanceof BinderProxy) {
            return (BinderProxy) queryLocalInterface;
        } else {
            return new BinderProxy(iBinder);
        }
    }

    @Override
    public final Rollout[] d() {
        return ClientFeatures.messagingFeatures;
    }

    @Override
    public final int f() {
        return 261200000;
    }

    @Override
    public final String i() {
        return "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService";
    }

    @Override
    public final String j() {
        return "com.google.android.gms.cloudmessaging.service.START";
    }

    @Override
    public final boolean o() {
        return true;
    }

    public CloudMessagingClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ItemCallback itemCallback) {
        super(context, looper, i, clientSettings, connectionCallbacks, itemCallback);
    }
}
