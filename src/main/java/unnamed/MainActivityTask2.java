/*
 * A Callable2 that performs one of six MainActivity actions, picked by kind: running a
 * MonthClickHandler after an access check, opening an expenses add action built from a shift,
 * tearing down an OCR session, handing a bitmap to OCR, fetching a page with an "after" cursor,
 * and starting async work for an item when its checkbox fires. Each constructor stores its
 * arguments in the four generic fields in its own order, and invoke casts them back by kind, so a
 * constructor and its switch case must agree. Every case except the paging one returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import by.pelrerio.app.GoogleOcr;
import by.pelrerio.app.MainActivity;

import java.io.File;
import java.io.Serializable;
import java.time.YearMonth;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MainActivityTask2 implements Callable2 {
    /**
     * Kinds 0 and 3 come only from the generic constructor, while 1, 2, 4 and 5 have dedicated
     * ones. Any value outside 0 to 4 runs the checkbox case.
     */
    public final int kind;
    public final Object second;
    public final Object field;
    public final Object third;
    public final Serializable fourth;

    public MainActivityTask2(CheckBox checkBox, MainActivity activity, JSONObject item, ReadNotifier notifier) {
        kind = 5;
        this.second = checkBox;
        this.field = activity;
        this.third = item;
        this.fourth = notifier;
    }

    public MainActivityTask2(MainActivity activity, String path, Map params, CursorHolder cursor) {
        kind = 4;
        this.field = activity;
        this.third = path;
        this.second = params;
        this.fourth = cursor;
    }

    /**
     * Kind 0 expects (MainActivity, Tenant, String, YearMonth) here, and kind 3 expects
     * (CursorHolder of Bitmap, GoogleOcr, OcrListener, CursorHolder of Throwable). Wrong types
     * surface as ClassCastException only when invoke runs.
     */
    public MainActivityTask2(Object field, Object second, Object third, Serializable fourth, int kind) {
        this.kind = kind;
        this.field = field;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public MainActivityTask2(JSONObject shift, String category, MainActivity activity, String label) {
        kind = 1;
        this.second = shift;
        this.third = category;
        this.field = activity;
        this.fourth = label;
    }

    public MainActivityTask2(BooleanHolder done, CursorHolder ocrHolder, LinkedHashMap files, MainActivity activity) {
        kind = 2;
        this.second = done;
        this.third = ocrHolder;
        this.fourth = files;
        this.field = activity;
    }

    @Override // unnamed.Callable2
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    {
                        MainActivity activity = (MainActivity) this.field;
                        Tenant session = (Tenant) this.second;
                        String s = (String) this.third;
                        YearMonth month = (YearMonth) this.fourth;
                        if (ShiftUtils.checkAccess(activity, session, s)) {
                            MonthClickHandler task = new MonthClickHandler(activity, month, 2);
                            // The handler is stored and run only while the activity is at least
                            // RESUMED. In an earlier state the call does nothing, even when access
                            // was granted.
                            if (activity.lifecycleRegistry.state.compareTo(LifecycleState.RESUMED) >= 0) {
                                activity.backAction = task;
                                task.invoke();
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                case 1:
                    {
                        Pair2[] pairs = new Pair2[2];
                        JSONObject shift = (JSONObject) this.second;
                        String category = (String) this.third;
                        MainActivity activity = (MainActivity) this.field;
                        String label = (String) this.fourth;
                        String vehicleId = JsonUtils.getString("vehicle_id", shift);
                        pairs[0] = new Pair2("vehicle_id", vehicleId);
                        String shiftId = JsonUtils.getString("id", shift);
                        pairs[1] = new Pair2("shift_id", shiftId);
                        JSONObject body = JsonUtils.jsonOf(pairs);
                        // occurred_at is added only when closed_at is non-empty.
                        if (JsonUtils.getString("closed_at", shift).length() > 0) {
                            body.put("occurred_at", JsonUtils.getString("closed_at", shift));
                        }
                        // The "other" category is not sent, so with category "other" the body
                        // holds only vehicle_id, shift_id and possibly occurred_at.
                        if (!Checks.areEqual(category, "other")) {
                            body.put("category", category);
                        }
                        Action record = ScreenSpecFactory.buildAddAction(ExpenseCategory.EXPENSES, body);
                        // When buildAddAction returns null, nothing opens and the task still
                        // returns normally.
                        if (record != null) {
                            activity.openScreen(new ActivityTaskRunnable(activity, Action.withTitle(record, label), 1));
                        }
                        return UnitValue.INSTANCE;
                    }
                case 2:
                    {
                        BooleanHolder done = (BooleanHolder) this.second;
                        CursorHolder ocrHolder = (CursorHolder) this.third;
                        LinkedHashMap files = (LinkedHashMap) this.fourth;
                        MainActivity activity = (MainActivity) this.field;
                        // The shared done flag makes this teardown run once. The first call closes
                        // OCR, deletes every cached file in the map and clears the activity's
                        // pending request and photo file; later calls return at once.
                        if (!done.value) {
                            done.value = true;
                            GoogleOcr ocr = (GoogleOcr) ocrHolder.value;
                            // An empty OCR holder just skips the close.
                            if (ocr != null) {
                                ocr.close();
                            }
                            Iterable iterable = files.values();
                            PhotoCache cache = activity.app().getMediaCache();
                            for (File file : (Iterable<File>) iterable) {
                                cache.deleteCachedFile(file);
                            }
                            activity.pendingFileRequest = null;
                            activity.photoFile = null;
                        }
                        return UnitValue.INSTANCE;
                    }
                case 3:
                    {
                        CursorHolder bitmapHolder = (CursorHolder) this.field;
                        GoogleOcr ocr = (GoogleOcr) this.second;
                        OcrListener listener = (OcrListener) this.third;
                        CursorHolder errorHolder = (CursorHolder) this.fourth;
                        Bitmap bitmap = (Bitmap) bitmapHolder.value;
                        // A closed OCR session recycles the bitmap and clears running before
                        // calling processNext, instead of recognising.
                        if (ocr.closed) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            ocr.running = false;
                            ocr.processNext();
                        } else if (bitmap == null) {
                            // With no bitmap, the listener is finished with the error stored in
                            // errorHolder.
                            ocr.finish(listener, null, (Throwable) errorHolder.value);
                        } else {
                            // BitmapOcrListener receives the bitmap along with the original
                            // listener; the remaining arguments are constants here.
                            GoogleOcr.recognize(ocr, new BitmapOcrListener(listener, bitmap), bitmap, 0, false, false, null, false, null, 0, 1008);
                        }
                        return UnitValue.INSTANCE;
                    }
                case 4:
                    {
                        MainActivity activity = (MainActivity) this.field;
                        String path = (String) this.third;
                        Map params = (Map) this.second;
                        CursorHolder cursor = (CursorHolder) this.fourth;
                        ApiClient api = activity.api();
                        // singletonMap accepts a null value, so a null cursor still adds an
                        // "after" entry holding null.
                        Map after = Collections.singletonMap("after", cursor.value);
                        // The params are copied, so the caller's map is not changed. putAll runs
                        // last, so the cursor replaces any "after" already in params. Example:
                        // params {"limit":20} with cursor "abc" gives {"limit":20,"after":"abc"}.
                        AbstractMap query = new LinkedHashMap<>(params);
                        query.putAll(after);
                        return ApiClient.getWithDefaults(api, path, query, 4);
                    }
                default:
                    {
                        CompoundButton button = (CheckBox) this.second;
                        MainActivity activity = (MainActivity) this.field;
                        JSONObject item = (JSONObject) this.third;
                        ReadNotifier notifier = (ReadNotifier) this.fourth;
                        // The box is unchecked at once, before runAsync is called.
                        button.setChecked(false);
                        Tenant session = activity.api().getOrganization();
                        // The same organization and item go to both objects handed to runAsync.
                        activity.runAsync(new TaskRunner2(activity, session, item, 8), new ItemCardBuilder(activity, session, item, notifier, 2));
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from any case, such as JSONException from body.put, leave invoke
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
