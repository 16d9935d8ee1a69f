package unnamed;

import android.content.Context;

/** The module check through the module install API. */
public final class ModernCheck extends AvailabilityCheck {
    public final ClientRequest request;
    public final BarcodeScanThrottler logger;

    public ModernCheck(Context context, ClientRequest request, BarcodeScanThrottler logger) {
        super(context);
        this.request = request;
        this.logger = logger;
    }
}
