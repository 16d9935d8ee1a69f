package unnamed;

import android.content.Context;

/**
 * The app's theme choice, kept on the device (pelrerio.settings "theme"): as the system sets it,
 * always dark or always light.
 */
public enum TopicSource {
    SYSTEM("Как в системе"),
    DARK("Тёмная"),
    LIGHT("Светлая");

    public final String title;

    TopicSource(String title) {
        this.title = title;
    }

    public static TopicSource current(Context context) {
        String stored = context.getSharedPreferences("pelrerio.settings", Context.MODE_PRIVATE).getString("theme", SYSTEM.name());
        for (TopicSource value : values()) {
            if (value.name().equals(stored)) {
                return value;
            }
        }
        return SYSTEM;
    }
}
