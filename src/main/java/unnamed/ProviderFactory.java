package unnamed;

import android.content.Context;

/** Chooses between the local and the remote version of a dynamite module. */
public interface ProviderFactory {
    ProviderResult selectProvider(Context context, String moduleName, ProviderLookup lookup);
}
