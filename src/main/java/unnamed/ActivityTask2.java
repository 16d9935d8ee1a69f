/*
 * Runs one step of a screen's work, picked by kind. Some kinds call the server and return the
 * parsed result. Others change the activity's state or UI and hand a network kind to runAsync
 * together with a result handler. Kind 3 schedules 4, 5 schedules 6, 9 schedules 10, 11 schedules
 * 12, and 13 schedules 14, which falls to the default branch. Every kind reads the same value
 * string, for example as a name, captcha, role, file id, vehicle id or driver id, and any failure
 * leaves invoke unchanged.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityTask2 implements Callable2 {
    /**
     * Selects the branch of invoke; any value outside 0 to 13 falls to the default medical-checks
     * request.
     */
    public final int kind;
    public final MainActivity activity;
    public final String value;

    /**
     * Builds a task of any kind; follow-up tasks it schedules reuse the same activity and value.
     */
    public ActivityTask2(int i, MainActivity mainActivity, String str) {
        this.kind = i;
        this.activity = mainActivity;
        this.value = str;
    }

    /**
     * Shortcut for kind 7, which only hands raw and the activity to VehicleListUi.c.
     */
    public ActivityTask2(MainActivity handler, String raw) {
        this.kind = 7;
        this.value = raw;
        this.activity = handler;
    }

    /**
     * Returns a server response, a bitmap, a list, UnitValue.INSTANCE for kinds that only schedule
     * or change state, or null when a photo cannot be shown.
     */
    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    Pair2[] nameFields = {
                        new Pair2("name", this.value)
                    };
                    JSONObject body = JsonUtils.jsonOf(nameFields);
                    // Kind 0 sends a one-field JSON body with the value as name, and returns what
                    // sendJson parses.
                    return this.activity.api().sendJson("mobile/profile/complete", body, "POST");
                case 1:
                    ApiClient challengeApi = this.activity.api();
                    String phone = this.activity.captchaPhone;
                    // getClass() here only forces a NullPointerException when no captcha phone was
                    // stored, before any request is built.
                    phone.getClass();
                    URI challengeUri = UrlUtils.resolve(challengeApi.baseUri, "auth/challenges");
                    Pair2[] challengeFields = {
                        new Pair2("phone", PhoneFormatter.normalize(phone)),
                        new Pair2("purpose", "login"),
                        new Pair2("captcha", this.value)
                    };
                    JSONObject challenge = JsonUtils.jsonOf(challengeFields);
                    String jsonStr = challenge.toString();
                    jsonStr.getClass();
                    byte[] bytesCommon = jsonStr.getBytes(StandardCharsets.UTF_8);
                    bytesCommon.getClass();
                    // The challenge is serialized by hand to UTF-8 bytes and sent with an explicit
                    // JSON content type rather than through sendJson. The phone is normalized
                    // first, and the value goes out as the captcha.
                    return ApiClient.parseResponse(challengeApi.httpClient.send(challengeUri, "POST", Collections.singletonMap("Content-Type", "application/json"), bytesCommon));
                case 2:
                    this.activity.role = this.value;
                    // The back action is set before chooseCompany is called, so it is already in
                    // place whatever that call shows.
                    this.activity.backAction = new MainActivityTask(this.activity, 5);
                    this.activity.chooseCompany();
                    return UnitValue.INSTANCE;
                case 3:
                    // Kind 3 runs the kind 4 download lookup through runAsync, and
                    // ActivityActionHandler 17 receives its result.
                    this.activity.runAsync(new ActivityTask2(4, this.activity, this.value), new ActivityActionHandler(this.activity, 17));
                    return UnitValue.INSTANCE;
                case 4:
                    ApiClient fileApi = this.activity.api();
                    String pathVal = Helpers.concat("files/", this.value, "/download");
                    return ApiClient.getWithDefaults(fileApi, pathVal, null, 6);
                case 5:
                    // The card is added first so the handler for kind 6 is given this layout along
                    // with the vehicle id.
                    LinearLayout layout = LayoutBuilder.addCard(this.activity, null, null, 0, 15);
                    this.activity.runAsync(new ActivityTask2(6, this.activity, this.value), new ScreenActionHandler(this.activity, layout, this.value, 5));
                    return UnitValue.INSTANCE;
                case 6:
                    JSONObject vehicle = ApiClient.getWithDefaults(this.activity.api(), "vehicles/".concat(this.value), null, 6);
                    // getAll returns a list, so the active requests are wrapped below as an items
                    // array, which keeps every entry of the result a JSONObject.
                    ArrayList requests = this.activity.api().getAll("maintenance/requests", CapacityCalc.mapOf(new Pair2("vehicle_id", this.value), new Pair2("active", "true")));
                    JSONObject problems = ApiClient.getWithDefaults(this.activity.api(), Helpers.concat("vehicles/", this.value, "/problems"), null, 6);
                    JSONObject records = ApiClient.getWithDefaults(this.activity.api(), "maintenance/records", Collections.singletonMap("vehicle_id", this.value), 4);
                    Pair2[] listItems = new Pair2[1];
                    listItems[0] = new Pair2("items", new JSONArray(requests));
                    // The result keeps this fixed order: vehicle, wrapped requests, problems,
                    // maintenance records.
                    return CollectionHelpersKt.listOf(new JSONObject[] {
                        vehicle,
                        JsonUtils.jsonOf(listItems),
                        problems,
                        records
                    });
                case 7:
                    VehicleListUi.c(this.value, this.activity, null);
                    return UnitValue.INSTANCE;
                case 8:
                    ApiClient photoApi = this.activity.api();
                    // Kind 8 first asks for a download descriptor, then fetches the image from the
                    // url field it contains.
                    JSONObject dcResp = ApiClient.getWithDefaults(photoApi, Helpers.concat("files/", this.value, "/download"), null, 6);
                    String downloadUrl = dcResp.getString("url");
                    URI uriRes = new URI(downloadUrl);
                    // The image is fetched only from an https address that has a host and no user
                    // info; any other url is reported and null is returned.
                    if (Checks.areEqual(uriRes.getScheme(), "https") && uriRes.getHost() != null && uriRes.getUserInfo() == null) {
                        HttpClient client = new HttpClient(10485760);
                        Map<String, String> imgHeader = Collections.singletonMap("Accept", "image/*");
                        imgHeader.getClass();
                        HttpResponse resp = client.send(uriRes, "GET", imgHeader, null);

                        // Any status other than 200 is reported and yields null.
                        if (resp.statusCode == 200) {
                            byte[] content = resp.body;
                            // Read the dimensions first so oversized images are rejected before decoding
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(content, 0, content.length, opts);

                            // A zero size means the bytes could not be read as an image. The long
                            // product avoids int overflow and caps the picture at 24,000,000
                            // pixels: 6000 by 4000 passes, while 6001 by 4000 gives 24,004,000 and
                            // is rejected.
                            if (opts.outWidth > 0 && opts.outHeight > 0 && ((long)opts.outWidth * opts.outHeight <= 24000000L)) {
                                // The sample size is the largest of width/1600, height/1600 and 1.
                                // A 4000 by 3000 image gives max(2, 1, 1) = 2, so it is decoded at
                                // 2000 by 1500.
                                opts.inSampleSize = Math.max(opts.outWidth / 1600, Math.max(opts.outHeight / 1600, 1));
                                opts.inJustDecodeBounds = false;
                                Bitmap dec = BitmapFactory.decodeByteArray(content, 0, content.length, opts);
                                // decodeByteArray can still return null after a successful bounds
                                // pass, and that case is reported with its own message.
                                if (dec != null) {
                                    return dec;
                                }
                                Logger2.report(0, "validation", "Не удалось показать фото.");
                                return null;
                            } else {
                                Logger2.report(0, "validation", "Предпросмотр недоступен. Откройте исходный файл.");
                            }
                        } else {
                            Logger2.report(0, "validation", "Фото недоступно. Обновите экран.");
                        }
                    } else {
                        Logger2.report(0, "validation", "Недопустимая ссылка на фото.");
                    }
                    return null;
                case 9:
                    this.activity.runAsync(new ActivityTask2(10, this.activity, this.value), new ActivityActionHandler(this.activity, 19));
                    return UnitValue.INSTANCE;
                case 10:
                    return this.activity.api().getAll("odometer-observations", Collections.singletonMap("vehicle_id", this.value));
                case 11:
                    this.activity.runAsync(new ActivityTask2(12, this.activity, this.value), new ActivityActionHandler(this.activity, 21));
                    return UnitValue.INSTANCE;
                case 12:
                    return ApiClient.getWithDefaults(this.activity.api(), "shift-problems/".concat(this.value), null, 6);
                case 13:
                    // The form for recording a check is added only with the medical.manage
                    // permission; the history is loaded through kind 14 either way.
                    if (this.activity.hasPermission("medical.manage")) {
                        // LocalDate.toString gives the ISO year-month-day form that the field
                        // label asks for.
                        String todayS = LocalDate.now(this.activity.timeZone()).toString();
                        todayS.getClass();
                        SearchField dateInput = MainActivity.addField$default(this.activity, "Дата осмотра (ГГГГ-ММ-ДД)", todayS, null, 28);
                        // TaskRunner2 receives the field object itself, not its current text,
                        // together with the activity and the driver id.
                        TaskRunner2 task = new TaskRunner2(dateInput, this.activity, this.value, 12);
                        MainActivity.addButton$default(this.activity, "Записать результат осмотра", null, true, task, 2);
                    }
                    this.activity.runAsync(new ActivityTask2(14, this.activity, this.value), new ActivityActionHandler(this.activity, 25));
                    return UnitValue.INSTANCE;
                default:
                    // Kind 14 and any unlisted kind fetch every medical check of the driver with
                    // no query parameters.
                    return this.activity.api().getAll(Helpers.concat("drivers/", this.value, "/medical-checks"), EmptyMap.INSTANCE);
            }
        } catch (Throwable t) {
            // rethrow lets checked exceptions such as URISyntaxException or JSONException leave
            // invoke unwrapped, even though invoke declares none.
            throw rethrow(t);
        }
    }

    /**
     * The generic cast is erased, so the throwable is thrown as it is. The RuntimeException return
     * type is never produced; it only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
