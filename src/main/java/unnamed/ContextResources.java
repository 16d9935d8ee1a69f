package unnamed;

import android.content.Context;

/** The application context, kept once for resource lookups. */
public final class ContextResources {
    public Context context;
}
