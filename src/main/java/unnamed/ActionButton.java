package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;

// A button whose text colours follow the palette, like TintedTextView.
public final class ActionButton extends Button implements ThemeSource {

    public boolean fixedForeground;
    public ColorStateList defaultTextColors;

    public ActionButton(Context context) {
        super(context);
        if (defaultTextColors == null) {
            defaultTextColors = getTextColors();
        }
    }

    @Override
    public final void applyTheme(ThemePalette palette) {
        ColorStateList colorStateList = this.defaultTextColors;
        if (colorStateList != null) {
            if (!fixedForeground) {
                colorStateList = palette.tintStateList(colorStateList);
            }
            super.setTextColor(colorStateList);
        }
    }

    @Override
    public void setTextColor(ColorStateList colorStateList) {
        this.defaultTextColors = colorStateList;
        // As TintedTextView: shown in the current palette unless the foreground is fixed.
        super.setTextColor(colorStateList == null || fixedForeground ? colorStateList : ThemeResolver.resolve(getContext()).tintStateList(colorStateList));
    }

    @Override
    public void setTextColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
    }
}
