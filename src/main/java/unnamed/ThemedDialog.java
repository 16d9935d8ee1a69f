package unnamed;

import android.app.Dialog;

// A dialog built for one palette: on a dark/light switch ThemeApplier recreates it with createDialog().
public interface ThemedDialog {
    boolean isDark();

    Dialog createDialog();
}
