package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * A record picked in ItemChooserDialog: its id goes into slot 0 of the field's value array (the
 * empty entry clears it) and the summary names it. When the pick changed the value while photos
 * are attached, the handler hears the field name.
 */
public final class ItemClickHandler implements DialogInterface.OnClickListener {
    public final String[] options;
    public final List items;
    public final TextView callback;
    public final String key;
    public final LinkedHashMap valueMap;
    public final ActionHandler resultHandler;

    public ItemClickHandler(String[] options, List items, TextView callback, String key, LinkedHashMap valueMap,
            ActionHandler resultHandler) {
        this.options = options;
        this.items = items;
        this.callback = callback;
        this.key = key;
        this.valueMap = valueMap;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        JSONObject item = (JSONObject) this.items.get(which);
        String id = item.length() == 0 ? "" : JsonUtils.getId(item);
        boolean changed = !id.equals(this.options[0]);
        this.options[0] = id;
        this.callback.setText(item.length() == 0 ? "Не выбрано" : ServiceLabels.describeItem(item));
        dialog.dismiss();
        if (changed && !this.valueMap.isEmpty() && this.resultHandler != null) {
            this.resultHandler.invoke(this.key);
        }
    }
}
