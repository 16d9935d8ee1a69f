/*
 * Fixed palette of opaque RGB colors shared by the screen-building code, plus withAlpha, which
 * returns a copy of a color with a new alpha.
 */
package unnamed;

import android.graphics.Color;

public abstract class ThemeColors {
   public static final int COLOR_BACKGROUND;
   public static final int COLOR_BACKGROUND_ALT;
   public static final int COLOR_CARD;
   public static final int COLOR_DIVIDER;
   public static final int COLOR_TEXT_PRIMARY;
   public static final int COLOR_TEXT_SECONDARY;
   public static final int COLOR_ACCENT_GOLD;
   public static final int COLOR_SURFACE_DEEP;
   public static final int COLOR_ERROR;
   public static final int COLOR_SUCCESS;
   public static final int COLOR_SURFACE_DARKEST;

   static {
      COLOR_BACKGROUND = Color.rgb(0, 13, 28);
      COLOR_BACKGROUND_ALT = Color.rgb(4, 21, 38);
      COLOR_CARD = Color.rgb(17, 31, 51);
      COLOR_DIVIDER = Color.rgb(31, 51, 75);
      COLOR_TEXT_PRIMARY = Color.rgb(247, 250, 255);
      COLOR_TEXT_SECONDARY = Color.rgb(170, 191, 223);
      COLOR_ACCENT_GOLD = Color.rgb(254, 202, 55);
      COLOR_SURFACE_DEEP = Color.rgb(10, 27, 46);
      COLOR_ERROR = Color.rgb(240, 84, 79);
      COLOR_SUCCESS = Color.rgb(76, 211, 136);
      COLOR_SURFACE_DARKEST = Color.rgb(8, 27, 44);
   }

   /**
    * Keeps the color's red, green and blue and replaces its alpha with alpha scaled from 0..1 to
    * 0..255, truncated, so 1.0 gives 255 and 0.5 gives 127.
    */
   public static int withAlpha(int color, float alpha) {
      return Color.argb((int)((float)255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
   }
}
