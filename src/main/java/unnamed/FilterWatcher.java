package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.List;

/** The mechanic's vehicle search: a new text shows the first 50 matches again. */
public final class FilterWatcher implements TextWatcher {
    public final IntHolder limit;
    public final SearchField searchField;
    public final LinearLayout list;
    public final MainActivity activity;
    public final List vehicles;

    public FilterWatcher(IntHolder limit, SearchField searchField, LinearLayout list, MainActivity activity, List vehicles) {
        this.limit = limit;
        this.searchField = searchField;
        this.list = list;
        this.activity = activity;
        this.vehicles = vehicles;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        this.limit.value = 50;
        VehicleListUi.d(this.limit, this.searchField, this.list, this.activity, this.vehicles);
    }
}
