// Stand-in for the device's part (the person's hands and the system) in the tests and the start command.
package by.pelrerio.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stand-in for the device's part (the person's hands and the system): launches MainActivity under
 * Robolectric, waits for the app's background work, reads the visible screen as text, types,
 * clicks, presses back, sets date and time dialogs, answers pickers and the permission request,
 * delivers pushes and hands a browser's deep link back to the app. AppHost (the start command) and
 * the tests drive the app through it.
 */
public final class AppDriver {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    /** The camera screen while it is in front (AppHost follows the app into it), else null. */
    public CameraActivity camera;
    /** Activities the app started that started() has yet to hand out, oldest first. */
    private final List<Intent> waiting = new ArrayList<>();

    public AppDriver() throws Exception {
        unnamed.AndroidKeyStoreStandIn.install(); // the device's keystore (sign-out and biometrics need it)
        // FileProvider keeps the roots of an earlier test's data dir in a static cache (the photo picker makes URIs).
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /** Runs the main looper until the app's background work and the results it posts are done. */
    public AppDriver settle() throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            // The app's executor runs one task at a time: an empty task behind the others is a barrier.
            activity.app().executor.submit(() -> { }).get(30, TimeUnit.SECONDS);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            quiet = activity.busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
        return this;
    }

    /** The top view: an open dialog's, else the activity's. */
    public View root() {
        if (camera != null) return camera.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    /** The visible texts, top to bottom, an open dialog's after the activity's; fields as [text or hint]. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (camera != null) {
            text(camera.getWindow().getDecorView(), out);
            return out.toString();
        }
        text(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("---- dialog ----\n");
            text(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** The visible views of this type in the top view, top to bottom. */
    public <T> List<T> views(Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root(), type, out);
        return out;
    }

    /** Fails unless the screen shows each of these texts. */
    public AppDriver shows(String... texts) {
        String screen = screen();
        for (String t : texts) if (!screen.contains(t)) throw new AssertionError("no \"" + t + "\" on:\n" + screen);
        return this;
    }

    /** How often the text stands on the screen. */
    public int count(String text) {
        return screen().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /** The line after the first line equal to the given one. */
    public static String after(String screen, String line) {
        List<String> lines = List.of(screen.split("\n"));
        int i = lines.indexOf(line);
        return i < 0 || i + 1 >= lines.size() ? "(no \"" + line + "\" on:\n" + screen + ")" : lines.get(i + 1);
    }

    public AppDriver type(int field, String text) throws Exception {
        views(EditText.class).get(field - 1).setText(text);
        return settle();
    }

    /** Clicks the view whose text is the given one (or else the first that contains it). */
    public AppDriver click(String text) throws Exception {
        View target = find(root(), text);
        if (target == null) throw new AssertionError("no view shows \"" + text + "\" on:\n" + screen());
        if (!target.isClickable() && target.getParent() instanceof android.widget.AdapterView) {
            // A row of a list (a dialog's choices): the list reports the click, as a tap on the row would.
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
            return settle();
        }
        target.performClick();
        return settle();
    }

    /** Password login of a seed user (owner, dispatcher, driver, driver2 on shift, mechanic, accountant, staff, newdriver). */
    public AppDriver signIn(String user) throws Exception {
        return signIn(unnamed.BackendLauncher.phone(user), user + "-2026", "Таксопарк Северный");
    }

    /** Password login from the login screen: phone, password, the sign-in button; then the company if asked. */
    public AppDriver signIn(String phone, String password, String company) throws Exception {
        type(1, phone);
        type(2, password);
        button(1);
        if (company != null && screen().startsWith("Выберите компанию")) click(company);
        return this;
    }

    /** Clicks the N-th visible button (from 1), for buttons whose text the code leaves blank. */
    public AppDriver button(int n) throws Exception {
        List<android.widget.Button> buttons = views(android.widget.Button.class);
        buttons.removeIf(b -> b instanceof CompoundButton);
        buttons.get(n - 1).performClick();
        return settle();
    }

    /** Taps the N-th visible switch or check box (from 1): their captions stand beside them, not on them. */
    public AppDriver toggle(int n) throws Exception {
        views(CompoundButton.class).get(n - 1).performClick();
        return settle();
    }

    /** Clicks the visible button with exactly this text (a screen title may show the same words). */
    public AppDriver press(String text) throws Exception {
        return press(text, 1);
    }

    /** Clicks the nth (from 1) visible button with exactly this text. */
    public AppDriver press(String text, int nth) throws Exception {
        List<android.widget.Button> buttons = views(android.widget.Button.class);
        buttons.removeIf(b -> !b.getText().toString().equals(text));
        if (buttons.size() < nth) throw new AssertionError("no button \"" + text + "\" #" + nth + " on:\n" + screen());
        buttons.get(nth - 1).performClick();
        return settle();
    }

    /** Picks the entry at this position of the n-th visible drop-down (from 1), as a tap on it would. */
    public AppDriver choose(int n, int position) throws Exception {
        views(android.widget.Spinner.class).get(n - 1).setSelection(position);
        return settle();
    }

    /** Attaches a photo through the picker's result path (no camera): a plain PNG. */
    public AppDriver attach(String button) throws Exception {
        click(button);
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.LTGRAY);
        File file = File.createTempFile("pick", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picked(file);
    }

    /** The picker's part: hands this file back as the result of request 72, then waits for the form's verdict. */
    public AppDriver picked(File file) throws Exception {
        activity.onActivityResult(72, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return recognised();
    }

    /** Waits for the recogniser (its own threads, beside the app's executor) to give the form its verdict. */
    public AppDriver recognised() throws Exception {
        for (int i = 0; i < 300 && settle().screen().matches("(?s).*(Проверяем пробег|Распознавание фото).*"); i++) {
            Thread.sleep(100);
        }
        return this;
    }

    /** System back: an open dialog takes it first (it cancels), else the activity in front. */
    public AppDriver back() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (camera == null && dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            (camera != null ? camera : activity).onBackPressed();
        }
        return settle();
    }

    /** The system ends the app's process and starts it again: what the app stored stays, what it held in memory goes. */
    public AppDriver restart() throws Exception {
        controller.pause().stop().destroy();
        activity.app().api = null;
        unnamed.BiometricAuth.unlockedSecret = null;
        return new AppDriver();
    }

    /** The app goes to the background for this many seconds (the device's clock runs on), then comes back. */
    public AppDriver background(long seconds) throws Exception {
        controller.pause().stop();
        Thread.sleep(seconds * 1000);
        controller.restart().resume();
        return settle();
    }

    /** Sets the open date dialog to this day and confirms it. */
    public AppDriver date(LocalDate day) throws Exception {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return settle();
    }

    /** Sets the open time dialog to this time and confirms it. */
    public AppDriver time(int hour, int minute) throws Exception {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return settle();
    }

    /** The system picker's part: hands this file back to the caller as the result of the picker it started. */
    public static void picked(Activity caller, Intent picker, File file) {
        Shadows.shadowOf(caller).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The activity last started for a result (the one in front; Robolectric hands the newest first), older ones dropped; null if none. */
    public static ShadowActivity.IntentForResult latest(Activity caller) {
        ShadowActivity.IntentForResult last = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        while (Shadows.shadowOf(caller).getNextStartedActivityForResult() != null) continue;
        return last;
    }

    /** The system's answer to the app's notification permission request, delivered as Android does (which also ends the request). */
    public AppDriver permission(boolean granted) throws Exception {
        Intent asked = started();
        while (asked != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction())) asked = started();
        if (asked == null) throw new AssertionError("the app asked for no permission");
        if (granted) Shadows.shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Shadows.shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{"android.permission.POST_NOTIFICATIONS"})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{granted ? 0 : -1}));
        return settle();
    }

    /** The push system's part: starts ShiftMessagingService with the Intent FCM would send. */
    public static void deliver(Intent intent) {
        Robolectric.buildService(ShiftMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** The next activity the app started, the newest first (null if none). */
    public Intent started() {
        opened();
        return waiting.isEmpty() ? null : waiting.remove(waiting.size() - 1);
    }

    /** The activities the app started since the last call, oldest first; started() still hands them out. */
    public List<Intent> opened() {
        List<Intent> fresh = new ArrayList<>();
        for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) fresh.add(0, i);
        waiting.addAll(fresh);
        return fresh;
    }

    /** The browser's part: opens the page the app asked for and hands the link it redirects to back to the app. */
    public String captcha() throws Exception {
        Intent opened = started();
        if (opened == null || opened.getData() == null) return null;
        String link = page(opened.getData().toString());
        open(link);
        return link;
    }

    /** The page's redirect (the browser's part), not yet handed to the app. */
    public static String page(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        try {
            return c.getHeaderField("Location");
        } finally {
            c.disconnect();
        }
    }

    /** The system's part: hands a deep link to the app. */
    public AppDriver open(String link) throws Exception {
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        return settle();
    }

    /** Writes a PNG of the top view (needs Robolectric's NATIVE graphics for real pixels). */
    public void png(File file) throws IOException {
        View view = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void text(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            String s = t.getText().toString();
            if (view instanceof EditText) {
                s = "[" + (s.isEmpty() && t.getHint() != null ? t.getHint() : s) + "]";
            } else if (view instanceof CompoundButton) {
                s = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + s;
            }
            if (!s.isBlank()) out.append(s).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) text(g.getChildAt(i), out);
        }
    }

    public static <T> void collect(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, out);
        }
    }

    private static View find(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView v : views) if (v.getText().toString().equals(text)) return clickable(v);
        for (TextView v : views) if (v.getText().toString().contains(text)) return clickable(v);
        return null;
    }

    private static View clickable(View v) {
        View c = v;
        while (c != null && !c.isClickable() && !(c.getParent() instanceof android.widget.AdapterView)) {
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        }
        return c != null ? c : v;
    }
}
