package unnamed;

import android.content.Context;

/** The module check for Play services older than 20.47. */
public final class LegacyCheck extends AvailabilityCheck {
    public LegacyCheck(Context context) {
        super(context);
    }
}
