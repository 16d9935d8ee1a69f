package unnamed;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

/** Puts an icon in front of an input field: one row, in the field's place, with its box. */
public final class IconWrapper {
    private IconWrapper() {
    }

    public static ViewGroup wrapWithIcon(MainActivity activity, EditText field, int icon) {
        ViewGroup parent = (ViewGroup) field.getParent();
        if (parent == null) {
            parent = activity.content();
        }
        int index = parent.indexOfChild(field);
        ViewGroup.LayoutParams params = field.getLayoutParams();
        if (index >= 0) {
            parent.removeView(field);
        } else {
            index = parent.getChildCount();
        }
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The row takes over the field's rounded box, so the icon and the field look like one input.
        row.setBackground(field.getBackground());
        field.setBackground(null);
        ImageView iconView = new ImageView(activity);
        iconView.setImageResource(icon);
        iconView.setImageTintList(ColorStateList.valueOf(ThemeColors.COLOR_TEXT_SECONDARY));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(activity.dp(20), activity.dp(20));
        iconParams.leftMargin = activity.dp(16);
        row.addView(iconView, iconParams);
        row.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(row, index, params);
        return row;
    }
}
