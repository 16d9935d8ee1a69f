package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** The appcompat search view, with the focus listener its query field reports to (M). */
public class SearchView extends LinearLayout {
    public View.OnFocusChangeListener M;

    public SearchView(Context context) {
        super(context);
    }
}
