/*
 * Builds a ServiceConfig for a ClientRequest, choosing a LegacyCheck or a ModernCheck from the
 * installed Google Play services version code and the request's own preference. The Context comes
 * from the AppContext given at construction, and the parent is constructed with 3.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class GmsVersionCheck extends ProviderBase {
    public final AppContext contextProvider;

    public GmsVersionCheck(AppContext contextSupplier) {
        super(3);
        this.contextProvider = contextSupplier;
    }

    @Override
    public final Object create(Object obj) {
        boolean useLegacy;
        AvailabilityCheck availabilityCheck;
        ClientRequest clientRequest = (ClientRequest) obj;
        BarcodeScanThrottler clientProvider = ClientProvider.get(clientRequest.getKey());
        boolean enabled = ServiceConfig.enabled;
        Context context = this.contextProvider.getContext();
        VersionHolder versionHolder = VersionHolder.INSTANCE;
        versionHolder.getClass();
        int codes = VersionCodes.VERSION_CODE;
        int providerCode = 0;
        try {
            // A missing package logs a warning and leaves providerCode at 0, which selects the
            // legacy path unless the request asks for the modern API.
            providerCode = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
        }
        // The modern path is taken when the version code is at least 204700000 or useModernApi is
        // true. For example, code 204699999 with useModernApi false gives legacy.
        if (providerCode >= 204700000 || clientRequest.useModernApi()) {
            useLegacy = false;
        } else {
            useLegacy = true;
        }
        if (useLegacy) {
            availabilityCheck = new LegacyCheck(context);
        } else {
            availabilityCheck = new ModernCheck(context, clientRequest, clientProvider);
        }
        return new ServiceConfig(clientProvider, availabilityCheck, clientRequest);
    }
}
