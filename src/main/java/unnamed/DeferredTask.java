package unnamed;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import by.pelrerio.app.GoogleOcr;
import by.pelrerio.app.MainActivity;

import java.io.Serializable;
import java.util.List;

public final class DeferredTask implements aq {
    public final int kind;
    public final Serializable first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DeferredTask(h80 initialCursorHolder, GoogleOcr googleOcr, OcrSession outputStreamCache, h80 cursorHolder, OcrOptions lifetime3) {
        this.kind = 0;
        this.first = initialCursorHolder;
        this.third = googleOcr;
        this.fourth = outputStreamCache;
        this.second = cursorHolder;
        this.fifth = lifetime3;
    }

    public DeferredTask(g80 offsetHolder, SearchField field, LinearLayout rowLayout, MainActivity mainActivity, List lifetime) {
        this.kind = 1;
        this.first = offsetHolder;
        this.second = rowLayout;
        this.third = field;
        this.fourth = lifetime;
        this.fifth = mainActivity;
    }

    @Override
    public final Object a() {
        qh0 result;

        switch (this.kind) {
            case 0:
                result = qh0.a;
                h80 bitmapRef = (h80) this.first;
                GoogleOcr googleOcr = (GoogleOcr) this.third;
                OcrSession outputStreamCache = (OcrSession) this.fourth;
                h80 errorRef = (h80) this.second;
                OcrOptions lifetime3 = (OcrOptions) this.fifth;

                Bitmap origBm = (Bitmap) bitmapRef.c;
                if (googleOcr.cancelled) {
                    // Recycle only a bitmap the session does not own
                    if (origBm != outputStreamCache.bitmap && origBm != null) {
                        origBm.recycle();
                    }
                    GoogleOcr.finish(outputStreamCache, googleOcr, null, 12);
                } else if (origBm == null) {
                    GoogleOcr.finish(outputStreamCache, googleOcr, (Throwable) errorRef.c, 8);
                } else {
                    GoogleOcr.recognize(googleOcr, outputStreamCache, origBm, lifetime3.value, lifetime3.origin != null, lifetime3.option, null, false, null, 0, 992);
                }
                break;
            default:
                result = qh0.a;
                g80 offsetRef = (g80) this.first;
                LinearLayout linearLayout = (LinearLayout) this.second;
                SearchField searchField = (SearchField) this.third;
                List list = (List) this.fourth;
                MainActivity mainActivity = (MainActivity) this.fifth;

                offsetRef.c += 50;
                VehicleListUi.loadMore(offsetRef, searchField, linearLayout, mainActivity, list);
        }

        return result;
    }

}
