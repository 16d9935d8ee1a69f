/*
 * Rounded GradientDrawable whose fill, optional gradient and optional stroke are kept as raw
 * colours and mapped through a ThemePalette. The constructor applies the palette resolved from the
 * context, and calling applyTheme again recolours the shape for another palette.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;

public final class ShapeBackground extends GradientDrawable implements ThemeSource {
    public final Integer strokeColor;
    public final int strokeWidth;
    public final int[] gradientColors;
    public final int fillColor;

    public ShapeBackground(Context context, int fillColor, float radius, int strokeWidth, Integer strokeColor, int[] gradientColors, int defaultsMask) {
        super();
        // Bits 8, 16 and 32 of defaultsMask reset stroke width, stroke colour and gradient,
        // overriding the passed values; e.g. mask 48 drops both the stroke colour and the
        // gradient.
        if ((defaultsMask & 8) != 0) {
            strokeWidth = 0;
        }
        if ((defaultsMask & 16) != 0) {
            strokeColor = null;
        }
        if ((defaultsMask & 32) != 0) {
            gradientColors = null;
        }
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.gradientColors = gradientColors;
        this.fillColor = fillColor;
        setCornerRadius(radius);
        if (gradientColors != null) {
            setOrientation(GradientDrawable.Orientation.TL_BR);
        }
        applyTheme(ThemeResolver.resolve(context));
    }

    @Override // unnamed.ThemeSource
    public final void applyTheme(ThemePalette palette) {
        // A gradient takes precedence, and fillColor is then ignored.
        if (this.gradientColors != null) {
            ArrayList mapped = new ArrayList(this.gradientColors.length);
            for (int color : this.gradientColors) {
                mapped.add(Integer.valueOf(palette.mapColor(color, false)));
            }
            setColors(CollectionOps.toIntArray(mapped));
        } else {
            setColor(palette.mapColor(this.fillColor, false));
        }
        if (this.strokeColor != null) {
            // Stroke colours are mapped with the flag true, fills with false.
            setStroke(this.strokeWidth, palette.mapColor(this.strokeColor.intValue(), true));
        }
    }
}
