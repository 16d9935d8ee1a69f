/*
 * Describes a color theme as eleven color roles plus a dark flag, with two built-in palettes, DARK
 * and LIGHT, created at class load. mapColor recognizes a color from either built-in palette, or a
 * few plain grays, white or black, and returns the same role in this palette while keeping the
 * original alpha. tintStateList applies that mapping to every color of a ColorStateList, so views
 * styled for one theme can be recolored for another.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;

import java.util.ArrayList;

public final class ThemePalette {
   public static final ThemePalette DARK;
   public static final ThemePalette LIGHT;
   /**
    * Chooses the error shade that mapColor returns for background error colors.
    */
   public final boolean dark;
   public final int background;
   public final int panel;
   public final int card;
   public final int border;
   public final int text;
   public final int muted;
   public final int accent;
   /**
    * Also the starting value in mapColor, so any red of either palette or the error color maps to
    * it.
    */
   public final int red;
   public final int green;
   public final int glow;

   public ThemePalette(boolean dark, int background, int panel, int card, int border, int text, int muted, int accent, int red, int green, int glow) {
      this.dark = dark;
      this.background = background;
      this.panel = panel;
      this.card = card;
      this.border = border;
      this.text = text;
      this.muted = muted;
      this.accent = accent;
      this.red = red;
      this.green = green;
      this.glow = glow;
   }

   public final ColorStateList tintStateList(ColorStateList source) {
      // A stateless list becomes a single-color list with its default color mapped.
      if (!source.isStateful()) {
         return ColorStateList.valueOf(this.mapColor(source.getDefaultColor(), true));
      } else {
         // disabled, pressed, checked, selected, focused, default
         int[][] stateSets = new int[6][];
         // ColorStateList picks the first matching set, so the empty catch-all set must stay last;
         // any states of the source outside these six are lost.
         stateSets[0] = new int[]{-16842910};
         stateSets[1] = new int[]{16842919};
         stateSets[2] = new int[]{16842912};
         stateSets[3] = new int[]{16842913};
         stateSets[4] = new int[]{16842908};
         stateSets[5] = new int[0];
         ArrayList colors = new ArrayList<>(6);

         for (int i = 0; i < 6; i++) {
            // Each state's color is looked up in the source, falling back to its default color,
            // then mapped as a foreground.
            colors.add(Integer.valueOf(this.mapColor(source.getColorForState(stateSets[i], source.getDefaultColor()), true)));
         }

         int[] colorArray = CollectionOps.toIntArray(colors);
         return new ColorStateList(stateSets, colorArray);
      }
   }

   // Maps a color of either built-in palette to the matching color of this palette, keeping its alpha.
   public final int mapColor(int color, boolean foreground) {
      int alpha = Color.alpha(color);
      // Fully transparent colors are returned untouched.
      if (alpha == 0) {
         return color;
      }

      // Matching ignores alpha: for example, LIGHT.card at alpha 128 gives opaque LIGHT.card,
      // which DARK maps to its card color at alpha 128.
      int opaque = color | 0xff000000;
      // An opaque gold used as a background stays gold on every palette; as a foreground it falls
      // through to the accent role below.
      if (!foreground && alpha == 255 && opaque == ThemeColors.COLOR_ACCENT_GOLD) {
         return ThemeColors.COLOR_ACCENT_GOLD;
      }

      int mapped = this.red;
      // An opaque error background becomes rgb(180, 34, 40) on a dark palette and this palette's
      // red otherwise, so DARK does not use its own red here.
      if (!foreground && alpha == 255 && opaque == ThemeColors.COLOR_ERROR) {
         if (this.dark) {
            return Color.rgb(180, 34, 40);
         }

         return mapped;
      }

      // Branches are tested in order, so a color that matches several roles takes the first one.
      if (opaque == ThemeColors.COLOR_BACKGROUND || opaque == LIGHT.background) {
         mapped = this.background;
      } else if (opaque == ThemeColors.COLOR_BACKGROUND_ALT || opaque == LIGHT.panel) {
         // LIGHT's panel is -1, so that color is caught here: as a foreground it becomes text,
         // otherwise panel.
         if (!foreground || opaque != -1) {
            mapped = this.panel;
         } else {
            mapped = this.text;
         }
      } else if (opaque == ThemeColors.COLOR_CARD || opaque == LIGHT.card) {
         mapped = this.card;
      } else if (opaque == ThemeColors.COLOR_DIVIDER || opaque == LIGHT.border) {
         mapped = this.border;
      } else if (opaque == ThemeColors.COLOR_TEXT_PRIMARY || opaque == LIGHT.text) {
         mapped = this.text;
      } else if (opaque == ThemeColors.COLOR_TEXT_SECONDARY || opaque == LIGHT.muted) {
         mapped = this.muted;
      } else if (opaque == ThemeColors.COLOR_ACCENT_GOLD || opaque == LIGHT.accent) {
         mapped = this.accent;
      } else if (opaque != ThemeColors.COLOR_ERROR && opaque != DARK.red && opaque != LIGHT.red) {
         if (opaque == ThemeColors.COLOR_SUCCESS || opaque == LIGHT.green) {
            mapped = this.green;
         } else if (opaque == ThemeColors.COLOR_SURFACE_DARKEST || opaque == LIGHT.glow) {
            mapped = this.glow;
         } else if (opaque == -1) {
            if (!foreground) {
               mapped = this.panel;
            } else {
               mapped = this.text;
            }
         } else if (opaque == -16777216) {
            if (!foreground) {
               mapped = this.background;
            } else {
               mapped = this.text;
            }
         } else if (opaque == Color.rgb(48, 48, 48) || opaque == Color.rgb(66, 66, 66)) {
            if (!foreground) {
               mapped = this.panel;
            } else {
               mapped = this.text;
            }
         } else {
            // Unrecognized colors are returned unchanged, alpha included.
            return color;
         }
      }

      // Only the RGB channels of the mapped role are used; the alpha comes from the input.
      return Color.argb(alpha, Color.red(mapped), Color.green(mapped), Color.blue(mapped));
   }

   @Override
   public final boolean equals(Object other) {
      // All eleven fields take part in equality, in the same order used by hashCode and toString.
      if (this == other) {
         return true;
      } else if (!(other instanceof ThemePalette)) {
         return false;
      } else {
         ThemePalette palette = (ThemePalette)other;
         if (this.dark != palette.dark) {
            return false;
         } else if (this.background != palette.background) {
            return false;
         } else if (this.panel != palette.panel) {
            return false;
         } else if (this.card != palette.card) {
            return false;
         } else if (this.border != palette.border) {
            return false;
         } else if (this.text != palette.text) {
            return false;
         } else if (this.muted != palette.muted) {
            return false;
         } else if (this.accent != palette.accent) {
            return false;
         } else if (this.red != palette.red) {
            return false;
         } else if (this.green != palette.green) {
            return false;
         } else {
            return this.glow == palette.glow;
         }
      }
   }

   @Override
   public final int hashCode() {
      var darkHash = Boolean.hashCode(this.dark);
      var backgroundHash = Integer.hashCode(this.background);
      var panelHash = Integer.hashCode(this.panel);
      var cardHash = Integer.hashCode(this.card);
      var borderHash = Integer.hashCode(this.border);
      var textHash = Integer.hashCode(this.text);
      var mutedHash = Integer.hashCode(this.muted);
      var accentHash = Integer.hashCode(this.accent);
      var redHash = Integer.hashCode(this.red);
      var greenHash = Integer.hashCode(this.green);
      return (((((((((darkHash * 31 + backgroundHash) * 31 + panelHash) * 31 + cardHash) * 31 + borderHash) * 31 + textHash) * 31 + mutedHash) * 31 + accentHash) * 31 + redHash) * 31 + greenHash) * 31 + Integer.hashCode(this.glow);
   }

   @Override
   public final String toString() {
      return "ThemePalette(dark=" + this.dark + ", background=" + this.background + ", panel=" + this.panel + ", card=" + this.card + ", border=" + this.border + ", text=" + this.text + ", muted=" + this.muted + ", accent=" + this.accent + ", red=" + this.red + ", green=" + this.green + ", glow=" + this.glow + ")";
   }

   static {
      // mapColor reads both palettes, so it relies on this block having run; DARK uses ThemeColors
      // constants, while LIGHT uses literal RGB values.
      DARK = new ThemePalette(true, ThemeColors.COLOR_BACKGROUND, ThemeColors.COLOR_BACKGROUND_ALT, ThemeColors.COLOR_CARD, ThemeColors.COLOR_DIVIDER, ThemeColors.COLOR_TEXT_PRIMARY, ThemeColors.COLOR_TEXT_SECONDARY, ThemeColors.COLOR_ACCENT_GOLD, Color.rgb(255, 107, 101), ThemeColors.COLOR_SUCCESS, ThemeColors.COLOR_SURFACE_DARKEST);
      LIGHT = new ThemePalette(false, Color.rgb(237, 243, 249), -1, Color.rgb(246, 248, 252), Color.rgb(117, 134, 155), Color.rgb(19, 38, 58), Color.rgb(65, 82, 104), Color.rgb(112, 70, 0), Color.rgb(158, 29, 35), Color.rgb(9, 99, 58), Color.rgb(224, 235, 247));
   }
}
