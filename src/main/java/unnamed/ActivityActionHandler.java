/*
 * Runs one of many screen or session actions on a MainActivity, picked by the kind number fixed at
 * construction, with invoke's argument cast to whatever that branch expects: an error string, a
 * JSONObject, a List of JSONObjects or an action object. Most branches change the activity's
 * session fields (profile, userInfo, challengeData, companies, backAction, backStack) and then
 * switch screens, or append cards, texts and buttons to the current screen, and return
 * UnitValue.INSTANCE. Branch 18 instead downloads an image file and returns a downsampled,
 * EXIF-oriented Bitmap. Any exception thrown inside invoke leaves it unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ActivityActionHandler implements ActionHandler {
    public final MainActivity activity;
    /**
     * Selects the switch branch in invoke, so an instance always performs the same branch; values
     * outside 0 to 26 fall to the default reload.
     */
    public final int kind;

    public ActivityActionHandler(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Wrapping the whole switch lets checked exceptions from JSONObject, URI and the HTTP
        // client leave invoke, which declares none.
        try {
            switch (this.kind) {
                case 0: {
                    String error = (String) obj;
                    // Error strings become a ValidationException with code 0 and tag "biometric";
                    // cases 10 and 13 do exactly the same.
                    this.activity.showError(new ValidationException(0, "biometric", error));
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    Callable2 action = (Callable2) obj;
                    // Posting through runOnUiThread lets callers on any thread run the action on
                    // the main thread, where view work must happen.
                    this.activity.runOnUiThread(new ActionRunnable(action, 0));
                    return UnitValue.INSTANCE;
                }
                // Cases 2, 4, 24, 26 and the default only reload the current screen; cases 3 and 5
                // only go back.
                case 2:
                    this.activity.reloadScreen();
                    return UnitValue.INSTANCE;
                case 3:
                    this.activity.goBack();
                    return UnitValue.INSTANCE;
                case 4:
                    this.activity.reloadScreen();
                    return UnitValue.INSTANCE;
                case 5:
                    this.activity.goBack();
                    return UnitValue.INSTANCE;
                case 6: {
                    JSONObject updated = (JSONObject) obj;
                    // Cases 6 and 7 replace the whole profile before finishLogin runs, so it sees
                    // the new object.
                    this.activity.profile = updated;
                    this.activity.finishLogin();
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    JSONObject updated = (JSONObject) obj;
                    this.activity.profile = updated;
                    this.activity.finishLogin();
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    JSONObject data = (JSONObject) obj;
                    // Unlike 6 and 7, this edits the existing profile in place: only the name is
                    // copied from the response, and the profile is marked completed before login
                    // finishes.
                    this.activity.profile.put("name", JsonUtils.getString("name", data));
                    this.activity.profile.put("profile_completed", true);
                    this.activity.finishLogin();
                    return UnitValue.INSTANCE;
                }
                case 9: {
                    JSONObject data = (JSONObject) obj;
                    // Logging out resets user info, profile, roles, companies, back stack and role
                    // before the login screen is shown, and back from login is routed to
                    // LoginFlowAction kind 25.
                    this.activity.userInfo = new JSONObject();
                    this.activity.profile = new JSONObject();
                    this.activity.accessibleRoles = EmptySets.INSTANCE;
                    this.activity.companies = EmptyList.INSTANCE;
                    this.activity.backStack.clear();
                    this.activity.role = "";
                    this.activity.backAction = new LoginFlowAction(this.activity, 25);
                    this.activity.showLogin();
                    // A null argument still logs out; only a non-null one also queues
                    // ScheduleRunnable kind 10 on the app's executor.
                    if (data != null) {
                        this.activity.app().executor.execute(new ScheduleRunnable(10, this.activity, data));
                    }
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    String error = (String) obj;
                    this.activity.showError(new ValidationException(0, "biometric", error));
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    List result = (List) obj;
                    // The company list is stored and the back stack cleared before role selection
                    // is shown; back then goes to LoginFlowAction kind 24.
                    this.activity.companies = result;
                    this.activity.backStack.clear();
                    this.activity.backAction = new LoginFlowAction(this.activity, 24);
                    this.activity.chooseRole();
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    JSONObject newProfile = (JSONObject) obj;
                    // With a null profile the login screen is shown with back action kind 9;
                    // otherwise the profile is kept and company connection starts with back action
                    // kind 10. In both cases the data URI of the launching intent is handled
                    // afterwards.
                    if (newProfile == null) {
                        this.activity.backAction = new LoginFlowAction(this.activity, 9);
                        this.activity.showLogin();
                    } else {
                        this.activity.profile = newProfile;
                        this.activity.backAction = new LoginFlowAction(this.activity, 10);
                        this.activity.connectCompany();
                    }
                    this.activity.handleCaptchaUri(this.activity.getIntent().getData());
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    String error = (String) obj;
                    this.activity.showError(new ValidationException(0, "biometric", error));
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    JSONObject data = (JSONObject) obj;
                    // Only user info and profile are cleared here; roles, companies, back stack
                    // and backAction stay as they were, unlike case 9.
                    this.activity.userInfo = new JSONObject();
                    this.activity.profile = new JSONObject();
                    this.activity.showLogin();
                    return UnitValue.INSTANCE;
                }
                case 15: {
                    JSONObject newProfile = (JSONObject) obj;
                    this.activity.profile = newProfile;
                    // Pending challenge data is dropped and the back stack cleared before
                    // connecting a company with the new profile.
                    this.activity.challengeData = new JSONObject();
                    this.activity.backStack.clear();
                    this.activity.connectCompany();
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    JSONObject data = (JSONObject) obj;
                    // The challenge data is stored on the activity before the login screen is
                    // shown; back then maps to LoginFlowAction kind 8.
                    this.activity.challengeData = data;
                    this.activity.backAction = new LoginFlowAction(this.activity, 8);
                    this.activity.showLogin();
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    JSONObject data = (JSONObject) obj;
                    // getString throws if "url" is missing, and that exception leaves invoke
                    // unchanged through sneakyThrow.
                    String url = data.getString("url");
                    this.activity.openLink(url);
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    // Image download: the API turns the file id into a download URL, the bytes are
                    // fetched and checked, and then decoded at reduced size and rotated per EXIF.
                    String fileId = (String) obj;
                    ApiClient api = this.activity.api();
                    HttpClient httpClient = (HttpClient) this.activity.app().imageLoader.value();
                    // The files/<id>/download call returns an object whose "url" field is the
                    // location that is actually fetched.
                    URI uri = new URI(ApiClient.getWithDefaults(api, Helpers.concat("files/", fileId, "/download"), null, 6).getString("url"));
                    // Only plain HTTPS links without credentials or fragments are fetched
                    if (!Checks.areEqual(uri.getScheme(), "https") || uri.getHost() == null
                            || uri.getUserInfo() != null || uri.getFragment() != null) {
                        Requirements.fail("Failed requirement.");
                        return null;
                    }
                    Map headers = Collections.singletonMap("Accept", "image/*");
                    HttpResponse response = httpClient.send(uri, "GET", headers, null);
                    byte[] bytes = response.body;
                    // Only a 200 response of at most 10485760 bytes (10 MiB) goes on to decoding.
                    if (response.statusCode != 200 || bytes.length > 10485760) {
                        Requirements.fail("Failed requirement.");
                        return null;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth, outHeight and outMimeType without
                    // allocating pixels, so the size limits are checked before any large
                    // allocation.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    // Undecodable data gives non-positive sizes. The long product avoids int
                    // overflow and caps the source at 24 million pixels.
                    if (outWidth <= 0 || outHeight <= 0 || (long) outWidth * (long) outHeight > 24000000L) {
                        Requirements.fail("Failed requirement.");
                        return null;
                    }
                    // Smallest power-of-two sample size that keeps the preview within 240x240 and 80000 pixels
                    int sampleSize = 1;
                    while (true) {
                        // Ceiling division gives the decoded size. Example 4000x3000: sizes 1 to
                        // 16 fail (at 16 there are 250 columns, more than 240); at 32 the result
                        // is 125x94 = 11750 pixels, so 32 is used.
                        long columns = ((long) outWidth + sampleSize - 1L) / sampleSize;
                        long rows = ((long) outHeight + sampleSize - 1L) / sampleSize;
                        if (columns <= 240L && rows <= 240L && columns * rows <= 80000L) {
                            break;
                        }
                        sampleSize *= 2;
                    }
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    // A second decode with inJustDecodeBounds off and the chosen inSampleSize
                    // produces the actual bitmap.
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    if (decodeByteArray == null) {
                        // A failed full decode is reported through Logger2 as a validation message
                        // and returns null instead of a bitmap.
                        Logger2.report(0, "validation", "Фото недоступно");
                        return null;
                    }
                    // EXIF orientation 1 means no transform; it stays in effect for non-JPEG
                    // images and when the tag is absent.
                    int orientation = 1;
                    try {
                        // Only JPEG data is read for EXIF. The stream is closed after reading, or
                        // on failure is passed with the error to
                        // ResourceCloser.closeWithSuppressed before the error is rethrown.
                        if (Checks.areEqual(options.outMimeType, "image/jpeg")) {
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                            try {
                                orientation = new ExifInterface(byteArrayInputStream).getAttributeInt("Orientation", 1);
                            } catch (Throwable th) {
                                ResourceCloser.closeWithSuppressed(byteArrayInputStream, th);
                                throw th;
                            }
                            byteArrayInputStream.close();
                        }
                        Matrix matrix = new Matrix();
                        // Standard EXIF orientations 2 to 8: mirrors for 2 and 4, 180° for 3, 90°
                        // or 270° for 6 and 8, and those rotations combined with a horizontal
                        // mirror for 5 and 7.
                        switch (orientation) {
                            case 2:
                                matrix.setScale(-1.0f, 1.0f);
                                break;
                            case 3:
                                matrix.setRotate(180.0f);
                                break;
                            case 4:
                                matrix.setScale(1.0f, -1.0f);
                                break;
                            case 5:
                                matrix.setRotate(90.0f);
                                matrix.postScale(-1.0f, 1.0f);
                                break;
                            case 6:
                                matrix.setRotate(90.0f);
                                break;
                            case 7:
                                matrix.setRotate(270.0f);
                                matrix.postScale(-1.0f, 1.0f);
                                break;
                            case 8:
                                matrix.setRotate(270.0f);
                                break;
                            default:
                                break;
                        }
                        // No transform is needed, so the decoded bitmap is returned as is.
                        if (matrix.isIdentity()) {
                            return decodeByteArray;
                        }
                        Bitmap createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
                        // createBitmap can return its source, so the source is recycled only when
                        // it is a different object; otherwise the returned bitmap would be
                        // recycled.
                        if (createBitmap != decodeByteArray) {
                            decodeByteArray.recycle();
                        }
                        return createBitmap;
                    } catch (Exception e) {
                        // On failure the decoded bitmap is recycled, freeing its pixel memory
                        // before the exception propagates.
                        decodeByteArray.recycle();
                        throw e;
                    }
                }
                case 19: {
                    List items = (List) obj;
                    // One card per odometer reading: the reading in km with its review status,
                    // then source and time, then a photo button.
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        JSONObject item = (JSONObject) it.next();
                        LinearLayout addContentBox = MainActivity.addCard$default(this.activity, 1);
                        String reading = JsonUtils.getString("reading", item);
                        this.activity.addText(Helpers.concat(reading, " км · ", ServiceLabels.translateLabel(JsonUtils.getString("review_status", item))), addContentBox, 19, true);
                        MainActivity.addText$default(this.activity, Helpers.concat(ServiceLabels.translateLabel(JsonUtils.getString("source", item)), " · ", ServiceLabels.formatTimestamp(JsonUtils.getString("created_at", item), this.activity.timeZone())), addContentBox, 13, 8);
                        // The label depends on the "odometer.review" permission, but both labels
                        // run ProblemTask kind 4 for the same item.
                        MainActivity.addButton$default(this.activity, this.activity.hasPermission("odometer.review") ? "Сверить с фото" : "Посмотреть фото", addContentBox, false, new ProblemTask(this.activity, item, 4), 12);
                    }
                    // An empty list gets a placeholder text instead of cards.
                    if (items.isEmpty()) {
                        MainActivity.addText$default(this.activity, "Показаний пока нет", null, 0, 14);
                    }
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    JSONObject problem = (JSONObject) obj;
                    // Opens a new screen built by ProblemTask kind 3 for the given problem.
                    this.activity.openScreen(new ProblemTask(this.activity, problem, 3));
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    JSONObject data = (JSONObject) obj;
                    JSONObject problem = JsonUtils.getObject("problem", data);
                    // The heading depends on the problem's "urgent" flag. It is followed by the
                    // description and one photo per entry in photos.items.
                    MainActivity.addText$default(this.activity, problem.optBoolean("urgent") ? "Срочно" : "Проблема", null, 20, 2);
                    MainActivity.addText$default(this.activity, JsonUtils.getString("description", problem), null, 0, 14);
                    Iterator it = JsonUtils.getList("items", JsonUtils.getObject("photos", data)).iterator();
                    while (it.hasNext()) {
                        RecordViews.showPhotoOrDefault(this.activity, JsonUtils.getString("file_id", (JSONObject) it.next()), null, 6);
                    }
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    Iterable users = (List) obj;
                    Iterator it = users.iterator();
                    while (it.hasNext()) {
                        JSONObject user = (JSONObject) it.next();
                        LinearLayout addContentBox = MainActivity.addCard$default(this.activity, 1);
                        this.activity.addText(JsonUtils.getString("name", user), addContentBox, 20, true);
                        MainActivity.addText$default(this.activity, JsonUtils.getString("phone", user), addContentBox, 0, 12);
                        // Roles are joined with ", " after each one passes through SwitchFunction
                        // kind 19.
                        MainActivity.addText$default(this.activity, CollectionOps.joinToString(JsonUtils.getStringList("roles", user), ", ", null, null, new SwitchFunction(19), 30), addContentBox, 13, 8);
                        MainActivity.addText$default(this.activity, user.optBoolean("active") ? "Доступ включён" : "Доступ отключён", addContentBox, 13, 8);
                        // Each user's edit button runs ProblemTask kind 23 with that user's
                        // object.
                        MainActivity.addButton$default(this.activity, "Изменить роли и доступ", addContentBox, false, new ProblemTask(this.activity, user, 23), 4);
                    }
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    JSONObject result = (JSONObject) obj;
                    // Hands the result to ReportActions.pollCheckoutStatus, with 0 as its last
                    // argument.
                    ReportActions.pollCheckoutStatus(this.activity, result, 0);
                    return UnitValue.INSTANCE;
                }
                case 24:
                    this.activity.reloadScreen();
                    return UnitValue.INSTANCE;
                case 25: {
                    // One card per check, showing the date, passed or not passed, and the note,
                    // with a placeholder when the list is empty.
                    List items = (List) obj;
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        JSONObject item = (JSONObject) it.next();
                        LinearLayout addContentBox = MainActivity.addCard$default(this.activity, 1);
                        this.activity.addText(JsonUtils.getString("check_date", item), addContentBox, 18, true);
                        MainActivity.addText$default(this.activity, item.optBoolean("passed") ? "Допущен" : "Не допущен", addContentBox, 0, 12);
                        MainActivity.addText$default(this.activity, JsonUtils.getString("note", item), addContentBox, 13, 8);
                    }
                    if (items.isEmpty()) {
                        MainActivity.addText$default(this.activity, "Осмотров пока нет", null, 0, 14);
                    }
                    return UnitValue.INSTANCE;
                }
                case 26:
                    this.activity.reloadScreen();
                    return UnitValue.INSTANCE;
                default:
                    this.activity.reloadScreen();
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only lets this branch end without a
            // return value, and the original exception object is kept.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the JSON and network calls without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast to T is unchecked and cannot fail, so the same exception object
        // is thrown.
        throw (T) thrown;
    }
}
