/*
 * Adds a button to a MainActivity's content layout that shows the current topic title and is wired
 * to a ButtonClickListener. It also returns a bare AlertDialog.Builder bound to the activity. Bit
 * value 2 in flags picks the full-width style; without it the button is compact.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.Objects;

public abstract class TopicButtonFactory {
    public static void addTopicButton(MainActivity activity, int flags) {
        boolean z = false;
        ViewGroup requireContentLayout = activity.content();
        // Compact layout unless bit 2 of the flags is set
        if ((flags & 2) == 0) {
            z = true;
        }
        Objects.requireNonNull(activity);
        ActionButton btn = new ActionButton(activity);
        btn.setText("Тема: ".concat(TopicSource.current(activity).title));
        btn.setContentDescription("Выбрать тему оформления");
        btn.setAllCaps(false);
        // Compact mode shrinks the label from 14sp to 11sp.
        btn.setTextSize(z ? 11.0f : 14.0f);
        btn.setTypeface(LayoutBuilder.font(activity, 600, 2));
        btn.setTextColor(ThemeColors.COLOR_TEXT_PRIMARY);
        btn.setBackground(LayoutBuilder.roundedBackground(activity, ThemeColors.COLOR_BACKGROUND_ALT, 12, ThemeColors.COLOR_DIVIDER));
        // setMinimumHeight keeps the view at least 44dp tall, while setMinHeight(0) and
        // setMinWidth(0) drop TextView's own minimums so the padding and the text decide the rest.
        btn.setMinimumHeight(activity.dp(44));
        btn.setMinHeight(0);
        btn.setMinWidth(0);
        // Padding values go through dp, so 12 and 8 are density-independent pixels rather than raw
        // pixels.
        btn.setPadding(activity.dp(12), activity.dp(8), activity.dp(12), activity.dp(8));
        // Compact: wraps its content width and sits at the end edge; otherwise it fills the
        // full width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(z ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (z) {
            lp.gravity = Gravity.END;
        }
        lp.bottomMargin = activity.dp(12);
        requireContentLayout.addView(btn, lp);
        activity.bindClick(btn, false, new ButtonClickListener(0, activity, btn));
    }

    public static final android.app.AlertDialog.Builder createTopicHandler(MainActivity activity) {
        Objects.requireNonNull(activity);
        // Returns an unconfigured builder, leaving the title, the items and the show call to the
        // caller.
        return new android.app.AlertDialog.Builder(activity);
    }
}
