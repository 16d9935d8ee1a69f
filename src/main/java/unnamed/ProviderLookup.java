package unnamed;

import android.content.Context;

/** The module versions a ProviderFactory chooses between. */
public interface ProviderLookup {
    int getPrimaryVersion(Context context, String moduleName);

    int getSecondaryVersion(Context context, String moduleName, boolean allowUpdate);
}
