package unnamed;

import android.content.Context;

/** Checks whether an optional module can be used. */
public abstract class AvailabilityCheck {
    public final Context context;

    protected AvailabilityCheck(Context context) {
        this.context = context;
    }
}
