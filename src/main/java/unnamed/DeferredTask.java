/*
 * One Callable2 covers two deferred jobs, picked by kind, which the chosen constructor sets. Kind
 * 0 finishes an OCR step, and kind 1 moves an offset forward and re-runs VehicleListUi.d. The five
 * fields are untyped slots whose meaning depends on kind. invoke casts them back, so each slot
 * must hold the type its constructor stored. Both branches return UnitValue.INSTANCE.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import by.pelrerio.app.GoogleOcr;
import by.pelrerio.app.MainActivity;

import java.util.List;

public final class DeferredTask implements Callable2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind 0: the bitmap holder goes in first and the error holder in second, while the OCR
     * engine, session and options fill third to fifth.
     */
    public DeferredTask(CursorHolder initialCursorHolder, GoogleOcr googleOcr, OcrSession outputStreamCache, CursorHolder cursorHolder, OcrOptions lifetime3) {
        this.kind = 0;
        this.first = initialCursorHolder;
        this.third = googleOcr;
        this.fourth = outputStreamCache;
        this.second = cursorHolder;
        this.fifth = lifetime3;
    }

    /**
     * Kind 1: slot order differs from parameter order, so the layout sits in second, the search
     * field in third and the list in fourth.
     */
    public DeferredTask(IntHolder offsetHolder, SearchField field, LinearLayout rowLayout, MainActivity mainActivity, List lifetime) {
        this.kind = 1;
        this.first = offsetHolder;
        this.second = rowLayout;
        this.third = field;
        this.fourth = lifetime;
        this.fifth = mainActivity;
    }

    @Override
    public final Object invoke() {
        Object result;

        // Any kind other than 0 takes the default branch; kind is final, and the constructors only
        // ever set 0 or 1.
        switch (this.kind) {
            case 0:
                result = UnitValue.INSTANCE;
                CursorHolder bitmapRef = (CursorHolder) this.first;
                GoogleOcr googleOcr = (GoogleOcr) this.third;
                OcrSession outputStreamCache = (OcrSession) this.fourth;
                CursorHolder errorRef = (CursorHolder) this.second;
                OcrOptions lifetime3 = (OcrOptions) this.fifth;

                Bitmap origBm = (Bitmap) bitmapRef.value;
                // Three outcomes: a closed engine publishes a null error, a missing bitmap
                // publishes the stored error, and otherwise recognition runs on the bitmap.
                if (googleOcr.closed) {
                    // Recycle only a bitmap the session does not own
                    if (origBm != outputStreamCache.sourceBitmap && origBm != null) {
                        origBm.recycle();
                    }
                    googleOcr.publish(outputStreamCache, null);
                } else if (origBm == null) {
                    googleOcr.publish(outputStreamCache, (Throwable) errorRef.value);
                } else {
                    // The options' origin is passed only as a presence flag, so any non-null
                    // origin becomes true.
                    GoogleOcr.recognize(googleOcr, outputStreamCache, origBm, lifetime3.value, lifetime3.origin != null, lifetime3.option, null, false, null, 0, 992);
                }
                break;
            default:
                result = UnitValue.INSTANCE;
                IntHolder offsetRef = (IntHolder) this.first;
                LinearLayout linearLayout = (LinearLayout) this.second;
                SearchField searchField = (SearchField) this.third;
                List list = (List) this.fourth;
                MainActivity mainActivity = (MainActivity) this.fifth;

                // Example: an offset of 0 becomes 50 before the call, so successive runs step
                // through 50, 100 and 150.
                offsetRef.value += 50;
                VehicleListUi.d(offsetRef, searchField, linearLayout, mainActivity, list);
        }

        return result;
    }

}
