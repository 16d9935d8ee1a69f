package unnamed;

import android.widget.CheckBox;

import java.util.List;

import org.json.JSONArray;

/** A group of check boxes (Pair2 of key and box) read as the array of the checked keys. */
public final class CheckGroup implements Callable2 {
    public final List items;
    public final int kind;

    public CheckGroup(List items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        JSONArray checked = new JSONArray();
        for (Object item : this.items) {
            Pair2 pair = (Pair2) item;
            if (((CheckBox) pair.second).isChecked()) {
                checked.put(pair.first);
            }
        }
        return checked;
    }
}
