// Stand-in for the device: the host the start command (stubs/start.sh) runs the app in.
package by.pelrerio.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BackendLauncher;
import unnamed.BiometricPromptStandIn;

/**
 * Stand-in for the device: the host the start command (stubs/start.sh) runs the app in. It starts
 * the backend stand-in, launches MainActivity through Robolectric (TaxiApplication comes from the
 * manifest), prints the visible screen (the texts of the view tree, top to bottom, an open dialog
 * included) and writes target/screen.png. Then it reads commands, one a line, from standard input
 * or from -Dsteps (separated by ';'):
 *   type N TEXT   types TEXT into the N-th input field (from 1)
 *   click TEXT    clicks the view whose text is TEXT (or the first that contains it)
 *   button N      clicks the N-th visible button (from 1), for buttons whose text the code leaves blank
 *   switch N      taps the N-th visible switch or check box (from 1)
 *   back          system back
 *   captcha       the browser's part: opens the captcha page the app asked for and hands the
 *                 pelrerio://captcha link it redirects to back to the app, as the system would
 *   sms PHONE     prints the SMS code the backend stand-in sent to PHONE
 *   show          prints the screen again
 * and the rest of what a person or the system gives (through AppDriver and the stand-ins the tests use):
 *   choose N K    picks the K-th entry (from 1) of the N-th drop-down (so also entries the code leaves blank)
 *   date YYYY-MM-DD, time HH:MM   set the open date or time dialog and confirm it
 *   pick FILE     the system picker's part: hands FILE back as the result of the picker the app opened
 *                 (request 72 from a form, 93 inside the camera)
 *   camera FILE   what the camera stand-in sees (its preview frames and its shot). When the app starts
 *                 CameraActivity (request 71) the host follows it there: its screen prints, click, button and
 *                 back act on it, and when it finishes its result goes back to MainActivity
 *   biometric ok | biometric CODE TEXT   the biometric prompt recognises the finger, or reports this error
 *   permission yes | permission no       grants or refuses the notification permission the app asked for
 *   wait MS       MS milliseconds pass on the device's clock (the camera analyses its preview frames meanwhile)
 *   restart       the system ends the app's process and starts it again (what the app stored stays)
 *   background S  the app goes to the background for S seconds, then comes back
 *   push RECEIVE KEY=VALUE ... | push NEW_TOKEN token=T   FCM's part: starts ShiftMessagingService with
 *                 that Intent and these extras; a notification the app posts prints after the screen, and
 *                 "(no notification)" when the app posts none
 * After the screen come the notifications the app posted and the activities it started (action, data,
 * the text it shares) since the last screen, and a line when MainActivity has finished (the app closed).
 * Not a test (surefire doesn't pick it up): stubs/start.sh runs it with JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CameraStandIn.Session.class, CameraStandIn.Reader.class, CameraStandIn.Texture.class, BiometricPromptStandIn.class})
public class AppHost {
    /** What the app last started for a result that the host has yet to answer (a picker, or the camera before an image). */
    private ShadowActivity.IntentForResult asked;
    private final Set<Notification> shown = new HashSet<>();
    /** The MainActivity whose finishing the host has printed. */
    private android.app.Activity closed;

    @Test
    public void run() throws Exception {
        BackendLauncher backend = "off".equals(System.getProperty("backend")) ? null : BackendLauncher.start();
        CameraStandIn.install(null);
        AppDriver app = new AppDriver();
        show(app);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        List<String> steps = new ArrayList<>();
        for (String s : System.getProperty("steps", "").split(";")) {
            if (!s.isBlank()) steps.add(s.trim());
        }
        boolean fromSteps = !steps.isEmpty();
        while (true) {
            String line = fromSteps ? (steps.isEmpty() ? null : steps.remove(0)) : in.readLine();
            if (line == null) break;
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] p = line.split(" ", 3);
            try {
                switch (p[0]) {
                    case "type" -> app.type(Integer.parseInt(p[1]), p.length > 2 ? p[2] : "");
                    case "click" -> app.click(line.substring(6).trim());
                    case "button" -> app.button(Integer.parseInt(p[1]));
                    case "switch" -> app.toggle(Integer.parseInt(p[1]));
                    case "back" -> app.back();
                    case "captcha" -> System.out.println("(the page returned " + app.captcha() + ")");
                    case "sms" -> System.out.println("(SMS code: " + (backend == null ? "no backend" : backend.smsCode(p[1])) + ")");
                    case "show" -> app.settle();
                    case "choose" -> app.choose(Integer.parseInt(p[1]), Integer.parseInt(p[2]) - 1);
                    case "date" -> app.date(LocalDate.parse(p[1]));
                    case "time" -> app.time(LocalTime.parse(p[1]).getHour(), LocalTime.parse(p[1]).getMinute());
                    case "pick" -> pick(app, new File(line.substring(5).trim()).getAbsoluteFile());
                    case "camera" -> CameraStandIn.image = new File(line.substring(7).trim()).getAbsoluteFile();
                    case "biometric" -> {
                        if (p[1].equals("ok")) BiometricPromptStandIn.succeed();
                        else BiometricPromptStandIn.fail(Integer.parseInt(p[1]), p.length > 2 ? p[2] : "");
                        app.settle();
                    }
                    case "permission" -> app.permission(p[1].equals("yes"));
                    case "push" -> {
                        AppDriver.deliver(push(line.split(" ")));
                        if (shown.containsAll(notifications())) System.out.println("(no notification)");
                    }
                    case "restart" -> app = app.restart();
                    case "background" -> app.background(Long.parseLong(p[1]));
                    case "wait" -> {
                        for (int ms = 0; ms < Integer.parseInt(p[1]); ms += 100) {
                            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                            follow(app);
                        }
                    }
                    default -> System.out.println("(unknown command)");
                }
                follow(app);
            } catch (AssertionError | RuntimeException e) {
                System.out.println("(" + e.getMessage().lines().findFirst().orElse("") + ")");
            }
            show(app);
        }
        app.controller.pause().stop().destroy();
        if (backend != null) backend.stop();
    }

    /** The system's part after each command: into the camera screen the app started, and back when it finishes. */
    private void follow(AppDriver app) throws Exception {
        ShadowActivity.IntentForResult next = AppDriver.latest(app.activity);
        if (next != null) asked = next;
        if (app.camera == null && asked != null && asked.requestCode == 71) {
            if (CameraStandIn.image == null) throw new AssertionError("the app starts the camera: say what it sees with camera FILE");
            app.camera = CameraStandIn.open(asked.intent);
            asked = null;
        }
        CameraActivity camera = app.camera;
        if (camera == null) return;
        int[] rounds = {0};
        CameraStandIn.await(camera, () -> ++rounds[0] > 5 && (camera.isFinishing() || !camera.captureInProgress.get()));
        if (camera.isFinishing()) {
            app.camera = null;
            CameraStandIn.finish(camera, app.activity);
            app.recognised();
        }
    }

    private void pick(AppDriver app, File file) throws Exception {
        if (asked == null || !Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction())) throw new AssertionError("no picker is open");
        AppDriver.picked(app.camera != null ? app.camera : app.activity, asked.intent, file);
        asked = null;
        app.recognised();
    }

    private static Intent push(String[] words) {
        Intent intent = new Intent(words[1].equals("NEW_TOKEN") ? "com.google.firebase.messaging.NEW_TOKEN" : "com.google.android.c2dm.intent.RECEIVE");
        for (int i = 2; i < words.length; i++) intent.putExtra(words[i].split("=", 2)[0], words[i].split("=", 2)[1]);
        return intent;
    }

    private static List<Notification> notifications() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The screen, then any notification posted and any activity started since the last one shown. */
    private void show(AppDriver app) throws Exception {
        System.out.print("---- screen ----\n" + app.screen() + "----------------\n");
        app.png(new File("target/screen.png"));
        for (Notification n : notifications()) {
            if (shown.add(n)) System.out.print("---- notification ----\n" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + "\n" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\n");
        }
        for (Intent i : app.opened()) System.out.print("---- started ----\n" + describe(i) + "\n");
        if (app.activity.isFinishing() && closed != app.activity) {
            closed = app.activity;
            System.out.println("(MainActivity has finished: the app is closed)");
        }
    }

    /** An activity the app started: its action (or class), its data, and the text it shares; a chooser's offer after it. */
    private static String describe(Intent i) {
        String out = i.getAction() != null ? i.getAction() : i.getComponent().getClassName();
        if (i.getData() != null) out += " " + i.getData();
        if (i.getCharSequenceExtra(Intent.EXTRA_TEXT) != null) out += "\n" + i.getCharSequenceExtra(Intent.EXTRA_TEXT);
        Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
        return inner == null ? out : out + " \"" + i.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\": " + describe(inner);
    }
}
