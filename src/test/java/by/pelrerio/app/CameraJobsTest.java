package by.pelrerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.BackendLauncher.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BackendLauncher;
import unnamed.BoundingBox;
import unnamed.DisplayDigitReader;
import unnamed.ImageUtils;
import unnamed.OcrLine;
import unnamed.OdometerCandidate;
import unnamed.OdometerReadings;
import unnamed.ReceiptTotalsParser;
import unnamed.ValidationException;

/** Camera, photos and text recognition: jobs P1-P5 and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CameraStandIn.Session.class, CameraStandIn.Reader.class, CameraStandIn.Texture.class})
public class CameraJobsTest {
    @Before
    public void seed() throws Exception {
        BackendLauncher.start().reset();
        CameraStandIn.install(null);
    }

    /** A white picture with dark text lines, drawn as a person would photograph them. */
    static File picture(String name, int width, int height, String... lines) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(26);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 30, 60 + i * 50, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static int thumbnails(AppDriver d) {
        List<ImageView> images = d.views(ImageView.class);
        images.removeIf(v -> !"Прикреплённое фото".contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription()));
        return images.size();
    }

    // ---- jobs ----

    @Test
    public void p1_cameraShotIsAttachedRemovedAndSent() throws Exception {
        AppDriver d = new AppDriver().signIn("driver2");
        d.click("Сообщить о проблеме").click("Добавить фото");
        CameraStandIn.image = picture("dash.png", 360, 480, "88512 км");
        CameraActivity camera = CameraStandIn.open(d.activity);
        assertFalse(camera.receiptMode);
        camera.flashButton.performClick();
        CameraStandIn.await(camera, () -> camera.flashEnabled && "Свет: вкл".contentEquals(camera.flashButton.getText()));
        camera.shutterButton.performClick();
        CameraStandIn.await(camera, camera::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(camera).getResultCode());
        CameraStandIn.finish(camera, d.activity);
        d.settle();
        String screen = d.screen();
        assertTrue(screen, screen.contains("Фото прикреплено: 1/3"));
        assertTrue(screen, screen.contains("Убрать фото"));
        assertEquals(1, thumbnails(d));
        d.click("Убрать фото");
        assertEquals(0, thumbnails(d));
        assertFalse(d.screen().contains("Убрать фото"));
        // Shot again, the photo goes up with the report.
        shoot(d, "Добавить фото", CameraStandIn.image);
        d.type(1, "Трещина на стекле");
        d.press("Срочно");
        d.press("Отправить");
        org.json.JSONObject sent = api("owner", "GET", "vehicles/0d000000-0000-4000-8000-000000000002/problems", null)
                .getJSONArray("items").getJSONObject(0);
        assertEquals("Трещина на стекле", sent.getString("description"));
        assertEquals(1, sent.getJSONArray("file_ids").length());
    }

    @Test
    public void p2_pickedPhotoOrPdfIsAttachedAndOtherFilesRefused() throws Exception {
        AppDriver d = new AppDriver().signIn("driver2");
        d.click("Сообщить о проблеме").click("Добавить фото");
        CameraStandIn.image = picture("dash.png", 360, 480, "88512 км");
        CameraActivity camera = CameraStandIn.open(d.activity);
        // "Фото" inside the camera (request 93): a text file is refused, a PNG is taken.
        pickInCamera(camera, file("notes.txt", "hello".getBytes()));
        assertEquals("Не удалось прочитать фото. Выберите другой файл.", camera.message.getText().toString());
        assertFalse(camera.isFinishing());
        pickInCamera(camera, picture("picked.png", 200, 150, "42"));
        assertTrue(camera.isFinishing());
        CameraStandIn.finish(camera, d.activity);
        d.settle();
        assertTrue(d.screen(), d.screen().contains("Фото прикреплено: 1/3"));
        assertEquals(1, thumbnails(d));
        // The document choice's picker (code 72): a PDF is attached without a thumbnail; a text file is refused.
        d.click("Добавить фото");
        d.picked(file("act.pdf", "%PDF-1.4\n%%EOF\n".getBytes()));
        assertTrue(d.screen(), d.screen().contains("Фото прикреплено: 2/3"));
        assertEquals(1, thumbnails(d));
        d.click("Добавить фото");
        d.picked(file("notes.txt", "hello".getBytes()));
        assertTrue(d.screen(), d.screen().contains("Можно приложить фото JPEG или PNG либо файл PDF."));
        // The PNG picked inside the camera goes up as a PNG and is accepted with the PDF.
        d.click("Понятно").type(1, "Трещина на стекле").press("Отправить");
        assertEquals(2, api("owner", "GET", "vehicles/0d000000-0000-4000-8000-000000000002/problems", null)
                .getJSONArray("items").getJSONObject(0).getJSONArray("file_ids").length());
    }

    static void pickInCamera(CameraActivity camera, File picked) throws Exception {
        android.view.View photo = null;
        List<android.widget.Button> buttons = new ArrayList<>();
        AppDriver.collect(camera.getWindow().getDecorView(), android.widget.Button.class, buttons);
        for (android.widget.Button b : buttons) if ("Фото".contentEquals(b.getText())) photo = b;
        photo.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick =
                org.robolectric.Shadows.shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(93, pick.requestCode);
        AppDriver.picked(camera, pick.intent, picked);
        CameraStandIn.await(camera, () -> true);
    }

    static File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), bytes);
        return file;
    }

    static final String RECEIPT_TOTAL = "ИТОГО 12.50";

    @Test
    public void p3_receiptIsShotByItselfWhenTheTotalHoldsStill() throws Exception {
        AppDriver d = new AppDriver().signIn("driver2");
        d.click("Заправился").click("Сфотографировать / выбрать файл");
        CameraStandIn.image = picture("receipt.png", 360, 480, "АЗС 7", "ТОПЛИВО", RECEIPT_TOTAL);
        CameraActivity camera = CameraStandIn.open(d.activity);
        assertTrue(camera.receiptMode);
        List<String> messages = new ArrayList<>();
        for (int frame = 0; frame < 8 && !camera.isFinishing(); frame++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(650, java.util.concurrent.TimeUnit.MILLISECONDS);
            CameraStandIn.await(camera, () -> camera.photoSubscription == null || !camera.photoSubscription.processing);
            messages.add(camera.message.getText().toString());
            CameraStandIn.await(camera, () -> !camera.captureInProgress.get() || camera.isFinishing());
        }
        String seen = messages + " frame " + camera.texture.getWidth() + "x" + camera.texture.getHeight();
        assertTrue(seen, messages.contains("12.50 BYN виден. Держите камеру неподвижно…"));
        assertTrue(messages.toString(), camera.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(camera).getResultCode());
    }

    static AppDriver shoot(AppDriver d, String button, File picture) throws Exception {
        d.click(button);
        CameraStandIn.image = picture;
        CameraActivity camera = CameraStandIn.open(d.activity);
        camera.shutterButton.performClick();
        CameraStandIn.await(camera, camera::isFinishing);
        CameraStandIn.finish(camera, d.activity);
        return d.recognised();
    }

    @Test
    public void p4_receiptAmountIsRecognisedAndSentWithItsSource() throws Exception {
        AppDriver d = new AppDriver().signIn("driver2");
        d.click("Заправился");
        shoot(d, "Сфотографировать / выбрать файл", picture("receipt.png", 360, 480, "АЗС 7", "ТОПЛИВО", RECEIPT_TOTAL));
        String screen = d.screen();
        assertTrue(screen, screen.contains("Сумма чека: 12,50"));
        d.click("Подтвердить");
        org.json.JSONArray items = api("owner", "GET", "expenses", null).getJSONArray("items");
        org.json.JSONObject sent = null;
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optDouble("amount") == 12.5) sent = items.getJSONObject(i);
        }
        assertNotNull(items.toString(), sent);
        assertEquals("google_mlkit", sent.getString("capture_source"));
        assertFalse(sent.optString("file_id").isEmpty());
    }

    @Test
    public void p4_odometerReadingIsRecognisedFromTheDashboard() throws Exception {
        AppDriver d = new AppDriver().signIn("driver2");
        d.click("Завершить смену");
        shoot(d, "Сфотографировать / выбрать файл", picture("dash.png", 360, 480, "88512 км"));
        String screen = d.screen();
        assertTrue(screen, screen.contains("Пробег: 88512"));
        // A reading below the vehicle card's (88400 km) is not taken.
        d.click("Отмена").click("Еду на ТО");
        shoot(d, "Сфотографировать / выбрать файл", picture("dash2.png", 360, 480, "12345 км"));
        screen = d.screen();
        assertTrue(screen, screen.contains("На фото общий пробег 12345 км, в карточке — 88400 км"));
    }

    @Test
    public void p5_photoCacheIsClearedAtStartOnFormCloseAndSignOut() throws Exception {
        File photos = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos");
        photos.mkdirs();
        java.nio.file.Files.write(new File(photos, "left.jpg").toPath(), new byte[] {1});
        AppDriver d = new AppDriver();
        assertEquals(0, photos.list().length);
        d.signIn("driver2");
        d.click("Сообщить о проблеме");
        shoot(d, "Добавить фото", picture("dash.png", 360, 480, "88512 км"));
        assertEquals(1, photos.list().length);
        d.click("Отмена");
        assertEquals(0, photos.list().length);
        java.nio.file.Files.write(new File(photos, "left.jpg").toPath(), new byte[] {1});
        d.click("Профиль").click("Выйти из аккаунта");
        assertTrue(d.screen().startsWith("Вход в систему"));
        assertEquals(0, photos.list().length);
    }

    // ---- rules ----

    /** A recognised line: words side by side at this height, each an element with its own box. */
    static OcrLine line(String text, int top) {
        List<OcrLine> words = new ArrayList<>();
        int left = 20;
        for (String w : text.split(" ")) {
            words.add(new OcrLine(w, 0.95f, new BoundingBox(left, top, left + 14 * w.length(), top + 24), 0f, new ArrayList<>()));
            left += 14 * w.length() + 10;
        }
        return new OcrLine(text, 0.95f, new BoundingBox(20, top, left - 10, top + 24), 0f, words);
    }

    static List<OcrLine> lines(String... texts) {
        List<OcrLine> out = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) out.add(line(texts[i], 40 + 40 * i));
        return out;
    }

    @Test
    public void rules_receiptTotalIsTheTotalNotTaxChangeOrCash() {
        OcrLine total = ReceiptTotalsParser.findTotalItem(lines("ТОПЛИВО 11.00", "НДС 20% 2.08", "ИТОГО 12.50",
                "НАЛИЧНЫМИ 20.00", "СДАЧА 7.50"));
        assertEquals("12.50", total.text);
        // The keyword on one line and the amount alone on the next; Latin look-alikes of the keyword.
        assertEquals("45.10", ReceiptTotalsParser.findTotalItem(lines("К ОПЛАТЕ", "45,10")).text);
        assertEquals("8.00", ReceiptTotalsParser.findTotalItem(lines("BCETO 8.00")).text);
        assertNull(ReceiptTotalsParser.findTotalItem(lines("СДАЧА 7.50", "НДС 1.20")));
    }

    @Test
    public void rules_odometerReadingsAndTheirExclusions() {
        List<OdometerCandidate> found = OdometerReadings.extractReadings(lines("ODO 88512 km"));
        assertFalse(found.isEmpty());
        assertTrue(found.stream().allMatch(c -> c.value.equals("88512") && c.context));
        assertTrue(OdometerReadings.extractReadings(lines("TRIP 123.4 km")).stream().noneMatch(c -> c.context));
        assertTrue(OdometerReadings.containsMiles(lines("ODO 55000 mi")));
        assertFalse(OdometerReadings.containsMiles(lines("ODO 55000 km")));
        // a speed check on a long digit run, or on a spaced pair holding a decimal, is no speed reading
        assertFalse(OdometerReadings.isSpeedReading(line("98765432101", 40)));
        OcrLine pair = new OcrLine("120 12.5", 0.95f, new BoundingBox(20, 40, 300, 64), 0f, new ArrayList<>(List.of(
                new OcrLine("120", 0.95f, new BoundingBox(20, 40, 62, 64), 0f, new ArrayList<>()),
                new OcrLine("12.5", 0.95f, new BoundingBox(200, 40, 256, 64), 0f, new ArrayList<>()))));
        assertFalse(OdometerReadings.isSpeedReading(pair));
    }

    /** Seven-segment digits drawn as rectangles that just touch, as an LCD odometer shows them. */
    static Bitmap segments(String digits) {
        int w = 50, h = 90, gap = 16, pad = 90;
        Bitmap bitmap = Bitmap.createBitmap(pad * 2 + digits.length() * (w + gap) - gap, h + pad * 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 210, 200));
        Canvas canvas = new Canvas(bitmap);
        Paint ink = new Paint();
        ink.setColor(Color.rgb(20, 20, 20));
        for (int i = 0; i < digits.length(); i++) {
            String pattern = (String) DisplayDigitReader.SEGMENT_PATTERNS.get(digits.charAt(i) - '0');
            int x = pad + i * (w + gap);
            for (int s = 0; s < 7; s++) {
                if (pattern.charAt(s) != '1') continue;
                float[] r = DisplayDigitReader.SEGMENT_REGIONS[s];
                canvas.drawRect(x + (r[0] - 0.03f) * w, pad + (r[1] - 0.03f) * h, x + (r[2] + 0.03f) * w, pad + (r[3] + 0.03f) * h, ink);
            }
        }
        return bitmap;
    }

    @Test
    public void rules_displayDigitsAreReadFromPixelsOrRefused() {
        Bitmap display = segments("88512");
        BoundingBox digits = new BoundingBox(90, 90, display.getWidth() - 90, display.getHeight() - 90);
        assertEquals("88512", DisplayDigitReader.readDigitsWithRetries(display, digits, false, 5, true).text);
        // The expected value must be 5-7 digits and the box at least 72 px tall.
        assertNull(DisplayDigitReader.readDigits(display, digits, "8851", 5));
        assertNull(DisplayDigitReader.readDigits(display, new BoundingBox(90, 90, display.getWidth() - 90, 150), "88512", 5));
        Bitmap blank = Bitmap.createBitmap(300, 130, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertNull(DisplayDigitReader.readDigitsWithRetries(blank, new BoundingBox(20, 20, 280, 110), false, 5, true));
    }

    static String refusal(File file) {
        try {
            return ImageUtils.detectImageType(file);
        } catch (ValidationException e) {
            return e.getMessage();
        }
    }

    @Test
    public void rules_imageTypeAndSizeChecks() throws Exception {
        assertEquals("Размер файла должен быть от 1 байта до 10 МБ.", refusal(file("empty.jpg", new byte[0])));
        File big = file("big.jpg", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(big, "rw")) {
            raf.setLength(10L * 1024 * 1024 + 1);
        }
        assertEquals("Размер файла должен быть от 1 байта до 10 МБ.", refusal(big));
        byte[] header = {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0};
        assertEquals("Фото слишком большое или повреждено. Сделайте другой снимок.", refusal(file("broken.png", header)));
    }
}
