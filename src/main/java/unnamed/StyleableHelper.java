/*
 * Forwards styled-attribute data to View.saveAttributeDataForStyleable, which exists only on API
 * level 29 and later, so callers must check the level.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public abstract class StyleableHelper {
    public static void saveAttributes(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int i, int i2) {
        view.saveAttributeDataForStyleable(context, styleable, attrs, array, i, i2);
    }
}
