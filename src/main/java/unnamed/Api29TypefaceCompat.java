/*
 * Builds platform Typeface objects from font resources, content-provider font files or lists of
 * font families. The provider, file and family paths load fonts one by one into a single
 * FontFamily.Builder, where the first loaded font creates the builder and later ones are added.
 * They then build the family, use findBestFont and styleDistance to choose the font closest to the
 * requested style bits, and give that font's style to a CustomFallbackBuilder. Fonts that fail
 * with IOException are skipped. If none load, the result is null, and any other Exception inside a
 * create method is logged and also yields null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public final class Api29TypefaceCompat extends TypefaceCompatBase {
   // Picks the font of the family whose weight and slant are closest to the requested style.
   public static Font findBestFont(FontFamily family, int style) {
      // Bit 1 of style selects weight 700 instead of 400.
      FontStyle target = new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
      // The first font is the starting candidate, so the family must hold at least one font. For
      // style 3 the target is weight 700 italic: a 400 italic font scores 3 and a 700 upright font
      // scores 2, so the upright bold font wins.
      Font best = family.getFont(0);
      int bestDistance = styleDistance(target, best.getStyle());

      for(int index = 1; index < family.getSize(); ++index) {
         Font candidate = family.getFont(index);
         int distance = styleDistance(target, candidate.getStyle());
         // Strict less-than keeps the earlier font when two fonts tie.
         if (distance < bestDistance) {
            best = candidate;
            bestDistance = distance;
         }
      }

      return best;
   }

   /**
    * Opens each spec's URI read-only, builds a Font with the spec's weight, slant and TTC index,
    * and collects the fonts in spec order. A spec whose descriptor comes back null is skipped, and
    * null is returned when no spec produced a font, including for an empty array.
    */
   public static FontFamily buildFontFamily(FontFileSpec[] specs, ContentResolver resolver) {
      FontFamily.Builder builder = null;
      int count = specs.length;

      int index;
      for(index = 0; index < count; ++index) {
         FontFileSpec spec = specs[index];

         try {
            ParcelFileDescriptor descriptor = resolver.openFileDescriptor(spec.uri, "r", null);
            if (descriptor != null) {
               try {
                  Font font = (new android.graphics.fonts.Font.Builder(descriptor)).setWeight(spec.weight).setSlant(spec.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT).setTtcIndex(spec.ttcIndex).build();
                  if (builder == null) {
                     builder = new FontFamily.Builder(font);
                  } else {
                     builder.addFont(font);
                  }
               } catch (Throwable error) {
                  // The descriptor is closed before the error is rethrown so a failed build does
                  // not leave it open, and a failure while closing is kept as a suppressed
                  // exception instead of hiding the first error.
                  try {
                     descriptor.close();
                  } catch (Throwable closeError) {
                     error.addSuppressed(closeError);
                  }
                  throw error;
               }

               descriptor.close();
            }
         } catch (IOException error) {
            // Covers IOException from opening, building (rethrown by the inner catch) or closing.
            // Only that spec is dropped and the loop goes on with the next one; other exception
            // types escape to the caller.
            Log.w("TypefaceCompatApi29Impl", "Font load failed", error);
         }
      }

      if (builder == null) {
         return null;
      } else {
         return builder.build();
      }
   }

   /**
    * Every full 100 weight units counts 1 and a slant mismatch counts 2. Integer division
    * truncates, so weights 450 and 400 differ by 0.
    */
   public static int styleDistance(FontStyle first, FontStyle second) {
      return Math.abs(first.getWeight() - second.getWeight()) / 100 + (first.getSlant() == second.getSlant() ? 0 : 2);
   }

   @Override
   public final Typeface createFromProvider(Context context, FilesFontFamilyEntry request, Resources resources, int style) {
      try {
         FontFileEntry[] entries = request.entries;
         int count = entries.length;
         FontFamily.Builder builder = null;

         FontStyle bestStyle;
         for(int index = 0; index < count; ++index) {
            FontFileEntry entry = entries[index];

            try {
               // Resource fonts also carry variation settings, which the file-spec path does not
               // set.
               Font font = (new Font.Builder(resources, entry.resourceId)).setWeight(entry.weight).setSlant(entry.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT).setTtcIndex(entry.ttcIndex).setFontVariationSettings(entry.variationSettings).build();
               FontFamily.Builder current = builder;
               if (builder == null) {
                  current = new FontFamily.Builder(font);
               } else {
                  current.addFont(font);
               }

               // The builder is carried forward only after the font was built and added, so an
               // entry that throws leaves it unchanged.
               builder = current;
            } catch (IOException ignored) {
               // Entries that fail to load are skipped.
            }
         }

         if (builder == null) {
            return null;
         }

         FontFamily family = builder.build();
         // The style comes from the best-matching font in the family, not directly from the
         // requested bits.
         bestStyle = findBestFont(family, style).getStyle();
         return (new Typeface.CustomFallbackBuilder(family)).setStyle(bestStyle).build();
      } catch (Exception error) {
         Log.w("TypefaceCompatApi29Impl", "Font load failed", error);
         return null;
      }
   }

   @Override
   public final Typeface createFromFontFiles(Context context, FontFileSpec[] specs, int style) {
      ContentResolver resolver = context.getContentResolver();

      try {
         FontFamily family = buildFontFamily(specs, resolver);
         if (family == null) {
            return null;
         } else {
            FontStyle bestStyle = findBestFont(family, style).getStyle();
            return (new Typeface.CustomFallbackBuilder(family)).setStyle(bestStyle).build();
         }
      } catch (Exception error) {
         Log.w("TypefaceCompatApi29Impl", "Font load failed", error);
         return null;
      }
   }

   @Override
   public final Typeface createFromFontFamilies(Context context, List families, int style) {
      ContentResolver resolver = context.getContentResolver();

      try {
         // The first list element is the primary family; if it loads nothing the whole result is
         // null even if later families would load. An empty list or an element that is not a
         // FontFileSpec[] throws, which the catch below turns into null.
         FontFamily family = buildFontFamily((FontFileSpec[])families.get(0), resolver);
         if (family == null) {
            return null;
         } else {
            Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(family);

            // Remaining families are added as fallbacks in list order, and any family that loads
            // no font is left out.
            for(int index = 1; index < families.size(); ++index) {
               FontFamily fallback = buildFontFamily((FontFileSpec[])families.get(index), resolver);
               if (fallback != null) {
                  builder.addCustomFallback(fallback);
               }
            }

            // The best style is picked from the primary family only.
            FontStyle bestStyle = findBestFont(family, style).getStyle();
            return builder.setStyle(bestStyle).build();
         }
      } catch (Exception error) {
         Log.w("TypefaceCompatApi29Impl", "Font load failed", error);
         return null;
      }
   }

   @Override
   public final Typeface createFromResource(Context context, Resources resources, int resourceId, String path) {
      try {
         // Builds a one-font family whose typeface style is taken from the font itself, so no
         // requested style is involved.
         Font font = (new Font.Builder(resources, resourceId)).build();
         FontFamily family = (new FontFamily.Builder(font)).build();
         FontStyle fontStyle = font.getStyle();
         return (new Typeface.CustomFallbackBuilder(family)).setStyle(fontStyle).build();
      } catch (Exception error) {
         Log.w("TypefaceCompatApi29Impl", "Font load failed", error);
         return null;
      }
   }
}
