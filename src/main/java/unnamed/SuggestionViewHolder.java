package unnamed;

import android.view.View;

/** The views of one suggestion row. */
public final class SuggestionViewHolder {
    public final View row;

    public SuggestionViewHolder(View row) {
        this.row = row;
    }
}
