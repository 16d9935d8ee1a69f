package unnamed;

import by.pelrerio.app.R;

/** Attribute arrays of the <font-family> and <font> elements of font resources. */
public final class FontStyleables {
    public static final int[] FONT_FAMILY = R.styleable.FontFamily;
    public static final int[] FONT_FAMILY_FONT = R.styleable.FontFamilyFont;

    private FontStyleables() {
    }
}
