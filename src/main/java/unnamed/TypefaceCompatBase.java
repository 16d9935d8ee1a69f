package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.List;

/** Builds Typefaces from font resources, provider font files and font families, per platform level. */
public abstract class TypefaceCompatBase {
    public abstract Typeface createFromProvider(Context context, FilesFontFamilyEntry request, Resources resources, int style);

    public abstract Typeface createFromFontFiles(Context context, FontFileSpec[] specs, int style);

    public abstract Typeface createFromFontFamilies(Context context, List families, int style);

    public abstract Typeface createFromResource(Context context, Resources resources, int resourceId, String path);
}
