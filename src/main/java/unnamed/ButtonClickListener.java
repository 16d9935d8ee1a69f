package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

import by.pelrerio.app.MainActivity;

/**
 * The theme button of the settings: offers the theme choices; a pick is stored, the button names
 * it, and the screen is drawn again in the chosen colours.
 */
public final class ButtonClickListener implements Callable2 {
    public final int kind;
    public final MainActivity activity;
    public final Button button;

    public ButtonClickListener(int kind, MainActivity activity, Button button) {
        this.kind = kind;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        final MainActivity activity = this.activity;
        final TopicSource[] choices = TopicSource.values();
        String[] titles = new String[choices.length];
        for (int i = 0; i < choices.length; i++) {
            titles[i] = choices[i].title;
        }
        AlertDialog dialog = TopicButtonFactory.createTopicHandler(activity)
                .setTitle("Тема оформления")
                .setSingleChoiceItems(titles, TopicSource.current(activity).ordinal(), (shown, which) -> {
                    shown.dismiss();
                    activity.getSharedPreferences("pelrerio.settings", Context.MODE_PRIVATE).edit().putString("theme", choices[which].name()).apply();
                    this.button.setText("Тема: ".concat(choices[which].title));
                    activity.themeApplier().applyTheme();
                    activity.reloadScreen();
                })
                .show();
        activity.themeApplier().registerDialog(dialog);
        return UnitValue.INSTANCE;
    }
}
