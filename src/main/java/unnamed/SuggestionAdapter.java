package unnamed;

import android.view.LayoutInflater;

/** The search suggestions adapter: the layouts its rows are inflated from and the row icon. */
public abstract class SuggestionAdapter extends CursorAdapter {
    public LayoutInflater inflater;
    public int layout;
    public int dropDownLayout;
    public int iconResId;
}
