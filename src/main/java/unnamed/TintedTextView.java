/*
 * Text view that keeps its untinted text colors and shows them tinted by a theme palette unless
 * fixedForeground is set. setTextColor stores the colors and tints them through the context's
 * resolved palette. applyTheme re-tints the stored colors with a given palette.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

public final class TintedTextView extends TextView implements ThemeSource {

    public boolean fixedForeground;
    public ColorStateList defaultTextColors;

    public TintedTextView(Context context) {
        super(context);
        // Only captures the current colors if nothing has stored them already.
        if (defaultTextColors == null) {
            defaultTextColors = getTextColors();
        }
    }

    @Override
    public final void applyTheme(ThemePalette palette) {
        // Tinting starts from the stored colors each time, not from what is displayed.
        ColorStateList colorStateList = this.defaultTextColors;
        if (colorStateList != null) {
            if (!fixedForeground) {
                colorStateList = palette.tintStateList(colorStateList);
            }
            super.setTextColor(colorStateList);
        }
    }

    public final boolean getFixedForeground() {
        return fixedForeground;
    }

    public final void setFixedForeground(boolean fixedForeground) {
        this.fixedForeground = fixedForeground;
    }

    @Override
    public void setTextColor(ColorStateList colorStateList) {
        this.defaultTextColors = colorStateList;
        // A null list is stored but leaves the displayed colors unchanged, and later applyTheme
        // calls then do nothing.
        if (colorStateList != null) {
            if (!fixedForeground) {
                Context context = getContext();
                colorStateList = ThemeResolver.resolve(context).tintStateList(colorStateList);
            }
            super.setTextColor(colorStateList);
        }
    }

    @Override
    public void setTextColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
    }
}
