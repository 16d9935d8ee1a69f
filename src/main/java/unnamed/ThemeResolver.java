package unnamed;

import android.content.Context;
import android.content.res.Configuration;

// The palette for a context: the theme chosen in the settings, else light when the system is in
// day mode and dark otherwise.
public final class ThemeResolver {
    private ThemeResolver() {
    }

    public static ThemePalette resolve(Context context) {
        // A theme chosen in the settings wins over the system's mode.
        TopicSource chosen = TopicSource.current(context);
        if (chosen != TopicSource.SYSTEM) {
            return chosen == TopicSource.DARK ? ThemePalette.DARK : ThemePalette.LIGHT;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_NO ? ThemePalette.LIGHT : ThemePalette.DARK;
    }
}
