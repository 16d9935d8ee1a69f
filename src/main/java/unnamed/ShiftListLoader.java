/*
 * Receives the Result of one shift-list page request and updates shared list state and the screen
 * from it. On success it resets the shared items and cursor set unless appending, rejects a
 * next_cursor seen before, and adds vehicle fields to each item from the vehicle map. It then
 * appends the items, stores the cursor and lets ListBuilder rebuild the container. On failure it
 * replaces the container content with a message and a button wired to a ShiftRefreshAction built
 * from the same state. That button is labelled for a fresh reload when the error code is
 * invalid_cursor and for a retry otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles a loaded page of the shift list: appends the items or shows an error with a retry button.
 */
public final class ShiftListLoader implements ActionHandler {
    
    /**
     * False means the page replaces earlier results, so items and seenCursors are cleared first.
     */
    public final boolean appendMode;
    /**
     * Accumulates item JSONObjects across pages; shared with the refresh action and ListBuilder.
     */
    public final ArrayList items;
    /**
     * Every non-empty next_cursor accepted since the last clear, kept to detect a cursor loop.
     */
    public final LinkedHashSet seenCursors;
    public final MainActivity activity;
    /**
     * Its value becomes the latest next_cursor after each accepted page.
     */
    public final CursorHolder cursorHolder;
    public final LinearLayout container;
    public final ActionButton loadingView;
    public final Button loadMoreButton;
    /**
     * Its value must be a Map from vehicle_id string to vehicle JSONObject; it is read once per
     * item.
     */
    public final CursorHolder vehicleHolder;
    public final Button retryButton;
    public final BooleanHolder service;
    public final Button actionButton;
    public final ExpenseCategory adapter;
    /**
     * Passed through unchanged to ListBuilder and to the refresh action.
     */
    public final boolean refreshing;
    
    public ShiftListLoader(
        BooleanHolder service,
        CursorHolder cursorHolder,
        CursorHolder vehicleHolder,
        ExpenseCategory adapter,
        ActionButton loadingView,
        Button loadMoreButton,
        Button retryButton,
        Button actionButton,
        LinearLayout container,
        MainActivity activity,
        ArrayList items,
        LinkedHashSet seenCursors,
        boolean appendMode,
        boolean refreshing) {
        super();
        this.appendMode = appendMode;
        this.items = items;
        this.seenCursors = seenCursors;
        this.activity = activity;
        this.cursorHolder = cursorHolder;
        this.container = container;
        this.loadingView = loadingView;
        this.loadMoreButton = loadMoreButton;
        this.vehicleHolder = vehicleHolder;
        this.retryButton = retryButton;
        this.service = service;
        this.actionButton = actionButton;
        this.adapter = adapter;
        this.refreshing = refreshing;
    }

    @Override
    public final Object invoke(Object result) {
        try {
            Object value = ((Result) result).value;
            Throwable exception = Result.exceptionOrNull(value);

            if (exception == null) {
                JSONObject json = (JSONObject) value;
                // In replace mode seenCursors is emptied here, so the loop check below can only
                // fail while appending.
                if (!this.appendMode) {
                    this.items.clear();
                    this.seenCursors.clear();
                }

                String cursor = JsonUtils.getString("next_cursor", json);

                // A cursor that was already seen means the server is looping
                if (cursor.length() > 0 && !this.seenCursors.add(cursor)) {
                    // Example: cursors "a", "b", then "a" again makes add return false, so this
                    // page's items are dropped and cursorHolder keeps "b". An empty cursor skips
                    // the check and is never put in the set.
                    this.activity.showError(new ValidationException(
                        0, "cursor",
                        "Не удалось обновить список. Повторите позже."));
                } else {
                    Iterable<JSONObject> jsonArray = JsonUtils.getList("items", json);

                    for (JSONObject obj : jsonArray) {
                        // A vehicle_id with no entry in the map leaves the item unchanged.
                        Map<String, JSONObject> map = (Map) this.vehicleHolder.value;
                        String idString = JsonUtils.getString("vehicle_id", obj);

                        JSONObject vehicle = map.get(idString);

                        if (vehicle != null) {
                            // The item is changed in place before being appended: it gains a title
                            // built from the vehicle and copies of its make, model and plate
                            // strings.
                            obj.put("vehicle_title", ServiceLabels.describeItem(vehicle));

                            for (String field : (List<String>) CollectionHelpersKt.listOf(new String[]{"make", "model", "plate"})) {
                                obj.put(field, JsonUtils.getString(field, vehicle));
                            }
                        }
                    }

                    // Items are appended only after enrichment, so the list holds the updated
                    // objects.
                    ListUtils.addAllTo(this.items, jsonArray);
                    // Stored even when empty.
                    this.cursorHolder.value = cursor;

                    // Redraws from the full accumulated items list, not just this page.
                    ListBuilder.populateList(
                        this.container,
                        this.retryButton,
                        this.activity,
                        this.service,
                        this.actionButton,
                        this.items,
                        this.loadMoreButton,
                        this.adapter,
                        this.refreshing,
                        this.loadingView,
                        this.cursorHolder);
                }
            } else {
                // On error the list is replaced by a message, and loadMoreButton may be null.
                this.container.removeAllViews();
                this.loadingView.setVisibility(View.GONE);
                if (this.loadMoreButton != null) {
                    this.loadMoreButton.setEnabled(false);
                }
                // The message replaces the whole list, since the container was emptied above.
                LayoutBuilder.addText(
                    this.activity,
                    "Не удалось загрузить список",
                    this.container,
                    0.0f,
                    0, 0,
                    60);

                // Only a ValidationException whose code is invalid_cursor counts; any other error
                // gets the plain retry label.
                boolean invalidCursor = false;
                
                if (exception instanceof ValidationException) {
                    String errorField = ((ValidationException) exception).code;
                    if (Checks.areEqual(errorField, "invalid_cursor")) {
                        invalidCursor = true;
                    }
                }
                String errorMessage;
                // The label reads as a full list refresh for an invalid cursor and as a plain
                // retry otherwise.
                if (invalidCursor) {
                    errorMessage = "Обновить список";
                } else {
                    errorMessage = "Повторить";
                }

                // The action gets invalidCursor and every piece of shared state this loader holds,
                // so it works on the same list, cursors and views.
                ShiftRefreshAction refreshAction = new ShiftRefreshAction(
                    this.appendMode,
                    invalidCursor,
                    this.adapter,
                    this.service,
                    this.refreshing,
                    this.cursorHolder,
                    this.activity,
                    this.vehicleHolder,
                    this.items,
                    this.seenCursors,
                    this.container,
                    this.loadingView,
                    this.loadMoreButton,
                    this.retryButton,
                    this.actionButton);

                // Adds the button under the message in the same container.
                MainActivity.addButton$default(
                    this.activity,
                    errorMessage,
                    this.container,
                    false,
                    refreshAction,
                    12);
                // The error is also reported through the activity after the error view is built.
                this.activity.showError(exception);
            }

            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // Any Throwable, including a checked JSONException from put, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast erases to Throwable, so the throw needs no throws clause; the method never
        // returns normally.
        throw (T) thrown;
    }
}
