package unnamed;

import android.content.Context;

/** The local version of a Play services module; no module is bundled with the app. */
public final class ModuleVersions {
    private ModuleVersions() {
    }

    public static int getVersion(Context context, String moduleId, boolean remote) {
        return 0;
    }
}
