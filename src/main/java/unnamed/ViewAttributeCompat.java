/*
 * Forwards view attribute saving to StyleableHelper on API 29 and above, and does nothing on older
 * versions. DEFAULT_FLAGS is always 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public abstract class ViewAttributeCompat {

    static {
        DEFAULT_FLAGS = 0;
        new WeakHashMap();
    }

    public static void applyAttributes(View view, Context context, int[] iArr, AttributeSet attributeSet,
                                       TypedArray typedArray, int i) {
        if (Build.VERSION.SDK_INT >= 29) {
            // The last argument passed here is always 0.
            StyleableHelper.saveAttributes(view, context, iArr, attributeSet, typedArray, i, 0);
        }
    }

    public static final int DEFAULT_FLAGS;
}
