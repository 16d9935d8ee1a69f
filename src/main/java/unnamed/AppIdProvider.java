package unnamed;

import android.content.Context;

/** The app id ML Kit events carry: the package name. */
public final class AppIdProvider {
    private AppIdProvider() {
    }

    public static String get(Context context) {
        return context.getPackageName();
    }
}
