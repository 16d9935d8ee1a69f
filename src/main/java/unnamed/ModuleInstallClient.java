/*
 * Configures a Google Play services client for the module-install service. It supplies the service
 * interface descriptor, the start action, the binder wrapper and the feature list. k always
 * returns true.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ModuleInstallClient extends com.google.android.gms.common.internal.a {
    @Override
    public final int f() {
        return 17895000;
    }

    @Override
    public final String i() {
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final String j() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final IInterface a(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
        // A binder that is already a local ServiceBinderProxy is returned as is. Any other binder
        // is wrapped in a new proxy under the same descriptor.
        if (queryLocalInterface instanceof ServiceBinderProxy) {
            return (ServiceBinderProxy) queryLocalInterface;
        }
        return new ServiceBinderProxy(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService", 0);
    }

    @Override
    public final Rollout[] d() {
        // Returns the shared ModuleFeatures.FEATURES array.
        return ModuleFeatures.FEATURES;
    }

    @Override
    public final boolean k() {
        return true;
    }

    public ModuleInstallClient(Context context, Looper looper, int id, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ItemCallback onConnectionFailedListener) {
        super(context, looper, id, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
