/*
 * Shows a chooser dialog for one key when invoked with a list of JSON items. It may put an empty
 * item first, labels every item, and hands clicks to an ItemClickHandler together with the
 * options, items, callback, key, value map and result handler. The constructor only stores these
 * values; all the work happens in invoke.
 */
package unnamed;

import android.app.AlertDialog;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class ItemChooserDialog implements ActionHandler {
    public final Set keys;
    public final String title;
    public final String[] options;
    public final String key;
    public final TintedTextView callback;
    public final LinkedHashMap valueMap;
    public final MainActivity activity;
    public final ActionHandler resultHandler;

    public ItemChooserDialog(Set keys, String key, MainActivity activity, String title, String[] options, TintedTextView callback, LinkedHashMap valueMap, ActionHandler resultHandler) {
        this.keys = keys;
        this.key = key;
        this.activity = activity;
        this.title = title;
        this.options = options;
        this.callback = callback;
        this.valueMap = valueMap;
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // Calling getClass() throws NullPointerException for a null list before any dialog is
        // built.
        list.getClass();
        // An empty entry stands for "nothing chosen" unless the key is in the set
        List items = !this.keys.contains(this.key) ? CollectionOps.plus(CollectionHelpersKt.listOf(new JSONObject()), list) : list;
        AlertDialog.Builder builder = TopicButtonFactory.createTopicHandler(this.activity);
        builder.setTitle(title);
        ArrayList labels = new ArrayList<>(items.size());
        for (JSONObject item : (List<JSONObject>) items) {
            // Empty JSON objects, including a prepended one, get the fixed "not selected" label;
            // every other item is described by ServiceLabels.
            labels.add(item.length() == 0 ? "Не выбрано" : ServiceLabels.describeItem(item));
        }
        // Labels are built in the same order as items, so a clicked position matches the item at
        // that index. The negative button has an empty label and no listener.
        builder.setItems((CharSequence[]) labels.toArray(new String[0]), new ItemClickHandler(this.options, items, this.callback, this.key, this.valueMap, this.resultHandler)).setNegativeButton("", null).show();
        return UnitValue.INSTANCE;
    }
}
