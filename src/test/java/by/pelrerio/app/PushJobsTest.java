package by.pelrerio.app;

import static by.pelrerio.app.AppDriver.deliver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BackendLauncher.ORG;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BackendLauncher;
import unnamed.BiometricResultTask;
import unnamed.JsonUtils;
import unnamed.PushRegistrar;
import unnamed.Result;
import unnamed.ShiftNotifier;

/** Push jobs N1–N4: FCM's delivery stood in by starting the service with the Intent FCM would send. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    static final String USER = "0b000000-0000-4000-8000-000000000003";
    static BackendLauncher backend;
    Application app;
    NotificationManager manager;

    @Before
    public void seed() throws Exception {
        backend = BackendLauncher.start().reset();
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
    }

    SharedPreferences push() {
        return app.getSharedPreferences("pelrerio.push", 0);
    }

    /** What a driver's login and a registration leave: the push user, push on, this device known for the company. */
    void registered() {
        push().edit().putString("user", USER).putBoolean("enabled", true).putString("device-" + USER + "-" + ORG, "d1").commit();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    static Intent message(String user, String org, String id, String kind) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender").putExtra("google.message_id", "0:1")
                .putExtra("user_id", user).putExtra("organization_id", org).putExtra("notification_id", id).putExtra("kind", kind);
    }

    /** N1: a schedule message for this user and device shows the notification on the sound channel, opening MainActivity. */
    @Test
    public void n1ScheduleMessageShowsNotification() {
        registered();
        String id = UUID.randomUUID().toString();
        deliver(message(USER, ORG, id, "schedule.published"));
        Notification n = shadowOf(manager).getNotification(id, 0);
        assertEquals("Опубликован график смен", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Откройте PelreRio, чтобы посмотреть актуальный график", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("shift_alerts_sound_v1", n.getChannelId());
        assertEquals("android.resource://" + app.getPackageName() + "/raw/shift_chime", manager.getNotificationChannel("shift_alerts_sound_v1").getSound().toString());
        assertNull(manager.getNotificationChannel("shift_alerts_silent_v1").getSound());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("by.pelrerio.app.OPEN_SHIFT_NOTIFICATION", open.getAction());
        assertEquals("pelrerio://shift-notification/" + ORG + "/" + id, open.getDataString());
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertTrue(push().getLong("seen-" + id, 0) > 0);
        app.getSharedPreferences("pelrerio.settings", 0).edit().putBoolean("sounds", false).commit();
        String quiet = UUID.randomUUID().toString();
        deliver(message(USER, ORG, quiet, "schedule.reminder"));
        assertEquals("shift_alerts_silent_v1", shadowOf(manager).getNotification(quiet, 0).getChannelId());
    }

    /** N1 checks: any failing one shows nothing; at most 200 seen markers are kept, the oldest dropped. */
    @Test
    public void n1ChecksAndSeenMarkers() {
        registered();
        String id = UUID.randomUUID().toString();
        deliver(message("0b000000-0000-4000-8000-000000000004", ORG, id, "schedule.changed"));
        deliver(message(USER, UUID.randomUUID().toString(), id, "schedule.changed"));
        deliver(message(USER, ORG, id, "schedule.moved"));
        deliver(message(USER, ORG, "42", "schedule.changed"));
        push().edit().putString("device-" + USER + "-org", "d2").commit();
        deliver(message(USER, "org", id, "schedule.changed"));
        app.getSharedPreferences("pelrerio.settings", 0).edit().putBoolean("notifications", false).commit();
        deliver(message(USER, ORG, id, "schedule.changed"));
        app.getSharedPreferences("pelrerio.settings", 0).edit().putBoolean("notifications", true).commit();
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        deliver(message(USER, ORG, id, "schedule.changed"));
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        push().edit().putBoolean("enabled", false).commit();
        deliver(message(USER, ORG, id, "schedule.changed"));
        push().edit().putBoolean("enabled", true).putLong("seen-" + id, 1L).commit();
        deliver(message(USER, ORG, id, "schedule.changed"));
        assertEquals(0, shadowOf(manager).size());

        SharedPreferences.Editor markers = push().edit();
        for (int i = 1; i <= 250; i++) markers.putLong("seen-old-" + i, 1000L + i);
        markers.commit();
        String fresh = UUID.randomUUID().toString();
        deliver(message(USER, ORG, fresh, "schedule.canceled"));
        assertEquals("Смена в графике отменена", shadowOf(manager).getNotification(fresh, 0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Map<String, ?> all = push().getAll();
        assertEquals(200, all.keySet().stream().filter(k -> k.startsWith("seen-")).count());
        assertTrue(all.containsKey("seen-" + fresh) && all.containsKey("seen-old-250"));
        assertFalse(all.containsKey("seen-old-51") || all.containsKey("seen-" + id));
        assertTrue(all.containsKey("seen-old-52"));
    }

    /** N2: a new token only flags a refresh. */
    @Test
    public void n2NewTokenSetsRefresh() {
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t2"));
        assertTrue(push().getBoolean("refresh", false));
    }

    /** Signs the driver in and runs the registration past the credential gate: token, POST devices, stored device. */
    static AppDriver signInAndRegister() throws Exception {
        AppDriver d = new AppDriver().signIn("driver");
        MainActivity a = d.activity;
        PushRegistrar.register(a, true);
        d.settle();
        assertNull(a.getSharedPreferences("pelrerio.push", 0).getString("device-" + USER + "-" + ORG, null));
        a.runOnUiThread(new BiometricResultTask(a, a.generation, a.api().getOrganization(), JsonUtils.getId(a.profile),
                new Result(FirebaseMessaging.getInstance().getToken()), true));
        return d.settle();
    }

    /** N3: registration (POST devices) stores the backend's device, so pushes show; sign-out and a 401 unregister. */
    @Test
    public void n3RegisterAndUnregister() throws Exception {
        assertFalse(ShiftNotifier.hasCredentials());
        AppDriver d = signInAndRegister();
        String device = push().getString("device-" + USER + "-" + ORG, "");
        String installation = push().getString("installation", "");
        assertFalse(device.isEmpty() || installation.isEmpty());
        assertNotEquals(installation, device);
        assertTrue(push().getBoolean("enabled", false));
        assertTrue(ShiftNotifier.isDeviceRegistered(app, USER, ORG));
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        String id = UUID.randomUUID().toString();
        deliver(message(USER, ORG, id, "schedule.withdrawn"));
        assertEquals("Изменён график смен", shadowOf(manager).getNotification(id, 0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        d.click("Профиль").click("Выйти из аккаунта");
        assertTrue(d.screen().contains("Вход в систему"));
        assertEquals(0, shadowOf(manager).size());
        assertEquals(Map.of("installation", installation), push().getAll());

        d = signInAndRegister();
        assertEquals(device, push().getString("device-" + USER + "-" + ORG, ""));
        backend.revokeSessions();
        d.click("Чеки");
        assertTrue(d.screen().contains("Вход в систему"));
        assertEquals(Map.of("installation", installation), push().getAll());
    }

    /** N4: the settings' test notification asks for POST_NOTIFICATIONS; refused it says so, granted it shows the preview. */
    @Test
    public void n4TestNotificationAfterPermission() throws Exception {
        AppDriver d = new AppDriver().signIn("driver");
        d.click("Профиль").click("Настройки").click("Проверить звук и окно");
        d.permission(false);
        assertTrue(d.screen().contains("---- dialog ----\nНе удалось выполнить действие\nРазрешите уведомления в настройках Android"));
        assertEquals(0, shadowOf(manager).size());
        d.click("Понятно").click("Проверить звук и окно");
        d.permission(true);
        Notification n = shadowOf(manager).getNotification("preview", 0);
        assertEquals("Проверка уведомлений", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("shift_alerts_sound_v1", n.getChannelId());
        assertEquals("pelrerio://shift-notification/" + ORG + "/preview", shadowOf(n.contentIntent).getSavedIntent().getDataString());
        d.click("Проверить звук и окно");
        assertEquals(1, shadowOf(manager).size());
        assertNull(d.started());
    }
}
