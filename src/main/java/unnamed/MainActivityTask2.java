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

    public MainActivityTask2(MainActivity activity, String path, Map params, ObjectHolder cursor) {
        kind = 4;
        this.field = activity;
        this.third = path;
        this.second = params;
        this.fourth = cursor;
    }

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

    public MainActivityTask2(BoolHolder done, ObjectHolder ocrHolder, LinkedHashMap files, MainActivity activity) {
        kind = 2;
        this.second = done;
        this.third = ocrHolder;
        this.fourth = files;
        this.field = activity;
    }

    @Override // unnamed.Callable2
    public final Object execute() {
        try {
            int kind = this.kind;
            UnitValue unit = UnitValue.INSTANCE;
            Serializable fourth = this.fourth;
            Object third = this.third;
            Object field = this.field;
            Object second = this.second;
            switch (kind) {
                case 0:
                    {
                        MainActivity activity = (MainActivity) field;
                        Session session = (Session) second;
                        String s = (String) third;
                        YearMonth month = (YearMonth) fourth;
                        if (AccessUtils.check(activity, session, s)) {
                            MonthTask task = new MonthTask(activity, month, 2);
                            if (!activity.paused) {
                                activity.pendingTask = task;
                                task.execute();
                            }
                        }
                        return unit;
                    }
                case 1:
                    {
                        Pair2[] pairs = new Pair2[2];
                        JSONObject shift = (JSONObject) second;
                        String category = (String) third;
                        MainActivity activity = (MainActivity) field;
                        String label = (String) fourth;
                        String vehicleId = JsonUtils.getString("vehicle_id", shift);
                        pairs[0] = new Pair2("vehicle_id", vehicleId);
                        String shiftId = JsonUtils.getString("", shift);
                        pairs[1] = new Pair2("shift_id", shiftId);
                        JSONObject body = JsonUtils.jsonOf(pairs);
                        if (JsonUtils.getString("closed_at", shift).length() > 0) {
                            body.put("occurred_at", JsonUtils.getString("closed_at", shift));
                        }
                        if (!ObjectUtils.areEqual(category, "other")) {
                            body.put("category", category);
                        }
                        EntityRecord record = Records.create(EntityType.EXPENSES, body);
                        if (record != null) {
                            activity.openScreen(new RecordScreenTask(activity, record, label, 1));
                        }
                        return unit;
                    }
                case 2:
                    {
                        BoolHolder done = (BoolHolder) second;
                        ObjectHolder ocrHolder = (ObjectHolder) third;
                        LinkedHashMap files = (LinkedHashMap) fourth;
                        MainActivity activity = (MainActivity) field;
                        if (!done.value) {
                            done.value = true;
                            GoogleOcr ocr = (GoogleOcr) ocrHolder.value;
                            if (ocr != null) {
                                ocr.close();
                            }
                            Iterable iterable = files.values();
                            SharedStateHolder cache = activity.getStorage().getFileCache();
                            for (File file : (Iterable<File>) iterable) {
                                cache.remove(file);
                            }
                            activity.ocrRequest = null;
                            activity.ocrResult = null;
                        }
                        return unit;
                    }
                case 3:
                    {
                        ObjectHolder bitmapHolder = (ObjectHolder) field;
                        GoogleOcr ocr = (GoogleOcr) second;
                        OcrListener listener = (OcrListener) third;
                        ObjectHolder errorHolder = (ObjectHolder) fourth;
                        Bitmap bitmap = (Bitmap) bitmapHolder.value;
                        if (ocr.cancelled) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            ocr.running = false;
                            ocr.processNext();
                        } else if (bitmap == null) {
                            ocr.finish(listener, null, (Throwable) errorHolder.value);
                        } else {
                            GoogleOcr.recognizeDefault(ocr, new BitmapOcrListener(listener, bitmap), bitmap, 0, false, false, null, false, null, 0, 1008);
                        }
                        return unit;
                    }
                case 4:
                    {
                        MainActivity activity = (MainActivity) field;
                        String path = (String) third;
                        Map params = (Map) second;
                        ObjectHolder cursor = (ObjectHolder) fourth;
                        PelreRioClient api = activity.getApi();
                        Map after = Collections.singletonMap("after", cursor.value);
                        AbstractMap query = new LinkedHashMap<>(params);
                        query.putAll(after);
                        return PelreRioClient.getWithDefaults(api, path, query, 4);
                    }
                default:
                    {
                        CompoundButton button = (CheckBox) second;
                        MainActivity activity = (MainActivity) field;
                        JSONObject item = (JSONObject) third;
                        ReadNotifier notifier = (ReadNotifier) fourth;
                        button.setChecked(false);
                        Session session = activity.getApi().getSession();
                        activity.runWithConfirmation(new ActivityJsonTask(activity, session, item, 8), new ActivityJsonCallback(activity, session, item, notifier, 2));
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
