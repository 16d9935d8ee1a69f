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
    public final int kind;
    public final MainActivity activity;
    public final String value;

    public ActivityTask2(int i, MainActivity mainActivity, String str) {
        this.kind = i;
        this.activity = mainActivity;
        this.value = str;
    }

    public ActivityTask2(MainActivity handler, String raw) {
        this.kind = 7;
        this.value = raw;
        this.activity = handler;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.kind;
            UnitValue unit = UnitValue.INSTANCE;
            MainActivity ref = this.activity;

            switch (i) {
                case 0:
                    int profileState = MainActivity.INITIAL_STATE;
                    String name = this.value;
                    Pair2[] nameFields = {
                        new Pair2("name", name)
                    };
                    JSONObject body = JsonUtils.jsonOf(nameFields);
                    return ref.api().sendJson("mobile/profile/complete", body, "POST");
                case 1:
                    int challengeState = MainActivity.INITIAL_STATE;
                    ApiClient challengeApi = ref.api();
                    String phone = ref.captchaPhone;
                    phone.getClass();
                    URI challengeUri = UrlUtils.resolve(challengeApi.baseUri, "auth/challenges");
                    String captcha = this.value;
                    Pair2[] challengeFields = {
                        new Pair2("phone", PhoneFormatter.normalize(phone)),
                        new Pair2("purpose", "login"),
                        new Pair2("captcha", captcha)
                    };
                    JSONObject challenge = JsonUtils.jsonOf(challengeFields);
                    String jsonStr = challenge.toString();
                    jsonStr.getClass();
                    byte[] bytesCommon = jsonStr.getBytes(StandardCharsets.UTF_8);
                    bytesCommon.getClass();
                    return ApiClient.parseResponse(challengeApi.httpClient.send(challengeUri, "POST", Collections.singletonMap("Content-Type", "application/json"), bytesCommon));
                case 2:
                    ref.role = this.value;
                    ref.backAction = new MainActivityTask(ref, 5);
                    ref.chooseCompany();
                    return unit;
                case 3:
                    int openState = MainActivity.INITIAL_STATE;
                    String fileId = this.value;
                    ref.runAsync(new ActivityTask2(4, ref, fileId), new ActivityActionHandler(ref, 17));
                    return unit;
                case 4:
                    int downloadState = MainActivity.INITIAL_STATE;
                    ApiClient fileApi = ref.api();
                    String downloadId = this.value;
                    String pathVal = Helpers.concat("files/", downloadId, "/download");
                    return ApiClient.getWithDefaults(fileApi, pathVal, null, 6);
                case 5:
                    String vehicleId = this.value;
                    LinearLayout layout = LayoutBuilder.addCard(ref, null, null, 0, 15);
                    ref.runAsync(new ActivityTask2(6, ref, vehicleId), new ScreenActionHandler(ref, layout, vehicleId, 5));
                    return unit;
                case 6:
                    MainActivity vehicleActivity = ref;
                    String vehicleKey = this.value;
                    JSONObject vehicle = ApiClient.getWithDefaults(vehicleActivity.api(), "vehicles/".concat(vehicleKey), null, 6);
                    ArrayList requests = vehicleActivity.api().getAll("maintenance/requests", CapacityCalc.mapOf(new Pair2("vehicle_id", vehicleKey), new Pair2("active", "true")));
                    JSONObject problems = ApiClient.getWithDefaults(vehicleActivity.api(), Helpers.concat("vehicles/", vehicleKey, "/problems"), null, 6);
                    JSONObject records = ApiClient.getWithDefaults(vehicleActivity.api(), "maintenance/records", Collections.singletonMap("vehicle_id", vehicleKey), 4);
                    Pair2[] listItems = new Pair2[1];
                    listItems[0] = new Pair2("items", new JSONArray(requests));
                    return CollectionHelpersKt.listOf(new JSONObject[] {
                        vehicle,
                        JsonUtils.jsonOf(listItems),
                        problems,
                        records
                    });
                case 7:
                    VehicleListUi.c(this.value, ref, null);
                    return unit;
                case 8:
                    MainActivity photoActivity = ref;
                    ApiClient photoApi = photoActivity.api();
                    String dcId = this.value;
                    JSONObject dcResp = ApiClient.getWithDefaults(photoApi, Helpers.concat("files/", dcId, "/download"), null, 6);
                    String downloadUrl = dcResp.getString("url");
                    URI uriRes = new URI(downloadUrl);
                    if (Checks.areEqual(uriRes.getScheme(), "https") && uriRes.getHost() != null && uriRes.getUserInfo() == null) {
                        HttpClient client = new HttpClient(10485760);
                        Map<String, String> imgHeader = Collections.singletonMap("Accept", "image/*");
                        imgHeader.getClass();
                        HttpResponse resp = client.send(uriRes, "GET", imgHeader, null);

                        if (resp.statusCode == 200) {
                            byte[] content = resp.body;
                            // Read the dimensions first so oversized images are rejected before decoding
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(content, 0, content.length, opts);

                            if (opts.outWidth > 0 && opts.outHeight > 0 && ((long)opts.outWidth * opts.outHeight <= 24000000L)) {
                                opts.inSampleSize = Math.max(opts.outWidth / 1600, Math.max(opts.outHeight / 1600, 1));
                                opts.inJustDecodeBounds = false;
                                Bitmap dec = BitmapFactory.decodeByteArray(content, 0, content.length, opts);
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
                    String odometerVehicleId = this.value;
                    ref.runAsync(new ActivityTask2(10, ref, odometerVehicleId), new ActivityActionHandler(ref, 19));
                    return unit;
                case 10:
                    return ref.api().getAll("odometer-observations", Collections.singletonMap("vehicle_id", this.value));
                case 11:
                    String problemId = this.value;
                    ref.runAsync(new ActivityTask2(12, ref, problemId), new ActivityActionHandler(ref, 21));
                    return unit;
                case 12:
                    return ApiClient.getWithDefaults(ref.api(), "shift-problems/".concat(this.value), null, 6);
                case 13:
                    MainActivity medicalActivity = ref;
                    String driverId = this.value;
                    if (medicalActivity.hasPermission("medical.manage")) {
                        String todayS = LocalDate.now(medicalActivity.timeZone()).toString();
                        todayS.getClass();
                        SearchField dateInput = MainActivity.addField$default(medicalActivity, "Дата осмотра (ГГГГ-ММ-ДД)", todayS, null, 28);
                        TaskRunner2 task = new TaskRunner2(dateInput, medicalActivity, driverId, 12);
                        MainActivity.addButton$default(medicalActivity, "Записать результат осмотра", null, true, task, 2);
                    }
                    medicalActivity.runAsync(new ActivityTask2(14, medicalActivity, driverId), new ActivityActionHandler(medicalActivity, 25));
                    return unit;
                default:
                    return ref.api().getAll(Helpers.concat("drivers/", this.value, "/medical-checks"), EmptyMap.INSTANCE);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
