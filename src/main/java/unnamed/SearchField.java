package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.EditText;

// A text input whose text and hint colours follow the palette. defaultColors holds the colours
// set by the screen, before the palette tints them; the hint colours are taken at the first theming.
public class SearchField extends EditText implements ThemeSource {

    public ColorStateList defaultColors;
    public ColorStateList defaultHintColors;

    public SearchField(Context context) {
        super(context);
    }

    @Override
    public final void applyTheme(ThemePalette palette) {
        if (this.defaultHintColors == null) {
            this.defaultHintColors = getHintTextColors();
        }
        if (this.defaultColors != null) {
            super.setTextColor(palette.tintStateList(this.defaultColors));
        }
        if (this.defaultHintColors != null) {
            super.setHintTextColor(palette.tintStateList(this.defaultHintColors));
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        this.defaultColors = colors;
        super.setTextColor(colors);
    }

    @Override
    public void setTextColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
    }
}
