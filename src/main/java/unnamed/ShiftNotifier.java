/*
 * Manages shift notifications and push state through static methods, while instances implement
 * several engine, registrar and provider interfaces. A notification first passes through
 * createNotificationChannels, then getChannelId picks the sound or silent channel from the
 * "sounds" setting. showShiftNotification then posts it either directly or through the shared
 * side-channel handler. Push state lives in the "pelrerio.push" preferences, which
 * isDeviceRegistered reads and unregister clears. The variant field decides what transform builds,
 * and most of the other interface methods return fixed values or do nothing.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import com.google.firebase.messaging.FirebaseMessaging;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.Provider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ShiftNotifier implements Transform, ComponentRegistrar2, ResultCallback, Engine, NativeImageProcessor, ProviderFactory {
    public final int variant;
    public static final ShiftNotifier EXECUTOR_FACTORY = new ShiftNotifier(1);
    public static final ShiftNotifier BINDING_FACTORY = new ShiftNotifier(2);
    public static final ShiftNotifier SECONDARY_BINDING_FACTORY = new ShiftNotifier(3);

    public ShiftNotifier(int i) {
        this.variant = i;
    }

    public ShiftNotifier() {
        this.variant = 6;
        new ArrayList();
        new HashMap();
    }

    public ShiftNotifier(Set set) {
        this.variant = 0;
        new HashMap();
        new HashMap();
        // Non-empty sets are not supported.
        for (Object entry : set) {
            CryptoHelper.throwUnsupported();
            // If throwUnsupported returns, throw null raises NullPointerException, so no entry
            // gets past the first iteration.
            throw null;
        }
    }

    public static void createNotificationChannels(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        AudioAttributes build = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        List channels = CollectionHelpersKt.listOf(new NotificationChannel[]{
                new NotificationChannel("shift_alerts_sound_v1", "Смены со звуком", NotificationManager.IMPORTANCE_HIGH),
                new NotificationChannel("shift_alerts_silent_v1", "Смены без звука", NotificationManager.IMPORTANCE_HIGH)});
        NotificationChannel notificationChannel = (NotificationChannel) channels.get(0);
        notificationChannel.setDescription("Опубликованный график, изменения, отмены и напоминания о сменах");
        // Channels that already exist are skipped below, so the sound, vibration and lock-screen
        // settings here take effect only where a channel ID is created for the first time.
        notificationChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/shift_chime"), build);
        notificationChannel.enableVibration(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationChannel notificationChannel2 = (NotificationChannel) channels.get(1);
        notificationChannel2.setSound(null, null);
        notificationChannel2.enableVibration(false);
        notificationChannel2.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        List arrayList = new ArrayList();
        Iterable<NotificationChannel> iterable = channels;

        // Only channels that do not exist yet are created.
        for (NotificationChannel notificationChannel3 : iterable) {
            if (notificationManager.getNotificationChannel(notificationChannel3.getId()) == null) {
                arrayList.add(notificationChannel3);
            }
        }
        if (!arrayList.isEmpty()) {
            notificationManager.createNotificationChannels(arrayList);
        }
    }

    public static void unregister(Context context) {
        // The installation value is read first so that it survives the clear. SharedPreferences
        // applies clear before any put in the same editor whatever the call order, and a null
        // value removes the key.
        String string = context.getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).getString("installation", null);
        // commit writes synchronously and returns false on failure, which leads to the report
        // below and leaves notifications in place.
        if (context.getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).edit().clear().putString("installation", string).commit()) {
            context.getSystemService(NotificationManager.class).cancelAll();
            // Firebase is touched only when hasCredentials holds and SubscriptionStore has
            // entries. Otherwise unregistering ends after the local cleanup.
            if (hasCredentials() && !SubscriptionStore.getAll().isEmpty()) {
                FirebaseMessaging.getInstance().g(false);
                return;
            }
            return;
        }
        Logger2.report(0, "validation", "Не удалось отключить уведомления");
    }

    public static boolean isDeviceRegistered(Context context, String user, String organization) {
        String string;
        // This needs both the "enabled" flag and a non-blank device entry keyed by user and
        // organization; for example, user "u1" and organization "o2" read "device-u1-o2".
        return context.getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).getBoolean("enabled", false) && (string = context.getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).getString("device-" + user + "-" + organization, null)) != null && !StringUtils.isBlank(string);
    }

    // True only when none of the push settings is blank.
    public static boolean hasCredentials() {
        List values = CollectionHelpersKt.listOf(new String[]{"", "", "", ""});
        for (Object value : values) {
            if (StringUtils.isBlank((String) value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean areNotificationsAllowed(Context context) {
        // Below API 33 there is no POST_NOTIFICATIONS runtime permission, so only the app-level
        // switch is checked there; 0 is PERMISSION_GRANTED.
        return (Build.VERSION.SDK_INT < 33 || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) && new NotificationManagerCompat(context).notificationManager.areNotificationsEnabled();
    }

    public static void showShiftNotification(
            Context context,
            String notificationId,
            String user,
            String organization,
            String title,
            String text) {
        // Channels are ensured first because on API 26 and above a notification posted to a
        // missing channel is not shown.
        createNotificationChannels(context);
        // The request code is notificationId.hashCode() and the data URI includes notificationId,
        // so each notification gets its own PendingIntent. FLAG_UPDATE_CURRENT refreshes the
        // extras of a matching intent, and FLAG_IMMUTABLE stops receivers from altering it.
        PendingIntent activity = PendingIntent.getActivity(
                context,
                notificationId.hashCode(),
                new Intent(context, MainActivity.class)
                        .setAction("by.pelrerio.app.OPEN_SHIFT_NOTIFICATION")
                        .setData(Uri.parse("pelrerio://shift-notification/" + organization + "/" + notificationId))
                        .putExtra("notification_user", user)
                        .putExtra("notification_organization", organization)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(context, getChannelId(context));
        builder.notification.icon = R.drawable.ic_shifts;
        builder.contentTitle = NotificationBuilder.limitText(title);
        builder.contentText = NotificationBuilder.limitText(text);
        builder.visibility = Notification.VISIBILITY_PRIVATE;
        builder.category = "reminder";
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.contentIntent = activity;
        Notification notification = builder.build();
        NotificationManagerCompat notificationManagerCompat = new NotificationManagerCompat(context);
        BaseBundle bundle = notification.extras;
        if (bundle == null || !bundle.getBoolean("android.support.useSideChannel")) {
            // notificationId is the tag and 0 is the id, so posting the same notificationId again
            // replaces the earlier notification instead of adding another.
            notificationManagerCompat.notificationManager.notify(notificationId, 0, notification);
            return;
        }

        // Side-channel notifications are posted through the shared handler instead.
        NotificationTask task = new NotificationTask(
                context.getPackageName(),
                notificationId,
                notification);

        // The lock ensures the shared handler is created only once, even with concurrent callers.
        // Using the application context keeps the static handler from holding the caller's
        // context.
        synchronized (NotificationManagerCompat.SIDE_CHANNEL_LOCK) {
            if (NotificationManagerCompat.sideChannelHandler == null) {
                NotificationManagerCompat.sideChannelHandler =
                        new NotificationHandler(context.getApplicationContext());
            }
            NotificationManagerCompat.sideChannelHandler.handler.obtainMessage(0, task).sendToTarget();
        }

        notificationManagerCompat.notificationManager.cancel(notificationId, 0);
    }

    public static String getChannelId(Context context) {
        // A missing "sounds" setting defaults to true, so the sound channel is used until sounds
        // are turned off.
        return context.getSharedPreferences("pelrerio.settings", Context.MODE_PRIVATE).getBoolean("sounds", true) ? "shift_alerts_sound_v1" : "shift_alerts_silent_v1";
    }

    public static String getScheduleMessage(String str) {
        // A null argument makes this String switch throw NullPointerException.
        // "schedule.withdrawn" and "schedule.changed" break out to the shared message below, and
        // any other type returns null.
        switch (str) {
            case "schedule.canceled":
                return "Смена в графике отменена";
            case "schedule.withdrawn":
                break;
            case "schedule.published":
                return "Опубликован график смен";
            case "schedule.changed":
                break;
            case "schedule.reminder":
                return "Скоро ваша смена";
            default:
                return null;
        }
        return "Изменён график смен";
    }

    @Override
    public final byte[] copyRange(byte[] bArr, int i, int i2) {
        // This copies i2 bytes starting at offset i. A negative length throws
        // NegativeArraySizeException, and a range past the end of the source throws
        // IndexOutOfBoundsException.
        byte[] bArr2 = new byte[i2];
        System.arraycopy(bArr, i, bArr2, 0, i2);
        return bArr2;
    }

    @Override
    public final Object apply(Object obj) {
        // Any argument that is not a byte array throws ClassCastException.
        return (byte[]) obj;
    }

    @Override
    public final Object getInstance(String str, Provider provider) {
        try {
            // Without a provider, the first registered provider that supports the algorithm is
            // used. Any failure, including the checked NoSuchAlgorithmException, leaves through
            // sneakyThrow unwrapped, and the throw statement only satisfies the compiler.
            return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void close(long j, long j2, long j3, long j4, long j5) {
    }

    @Override
    public final ProviderResult selectProvider(Context context, String str, ProviderLookup providerLookup) {
        ProviderResult providerResult = new ProviderResult();
        // A non-zero primary version selects -1 without asking for the secondary version.
        // Otherwise a non-zero secondary version selects 1, and when both are 0 the selection
        // keeps the value the ProviderResult constructor gave it.
        providerResult.primaryVersion = providerLookup.getPrimaryVersion(context, str);
        if (providerResult.primaryVersion != 0) {
            providerResult.selection = -1;
        } else {
            providerResult.secondaryVersion = providerLookup.getSecondaryVersion(context, str, true);
            if (providerResult.secondaryVersion != 0) {
                providerResult.selection = 1;
            }
        }
        return providerResult;
    }

    @Override
    public final Object transform(ComponentContainer componentContainer) {
        // Variant 1 wraps the executor registered under the BackgroundExecutor qualifier, and 10
        // collects every ComponentMarker. Every other value, including 2 and 3, builds a
        // ServiceBinding.
        switch (this.variant) {
            case 1:
                return new ExecutorWrapper((Executor) componentContainer.get(new TypeKey(BackgroundExecutor.class, Executor.class)));
            case 10:
                return new SharedStateHolder(componentContainer.setOf(TypeKey.of(ComponentMarker.class)));
            default:
                return new ServiceBinding((GmsVersionCheck) componentContainer.get(GmsVersionCheck.class), (DependencyB) componentContainer.get(DependencyB.class));
        }
    }

    @Override
    public final long initialize(byte[] bArr, long j, long j2, long j3, long j4, long j5) {
        // Each initialize method returns 1 regardless of its arguments and does no work.
        return 1L;
    }

    @Override
    public final long initializeFrameBufferReleaseCallback(long j) {
        return 1L;
    }

    @Override
    public final long initializeFrameManager() {
        return 1L;
    }

    @Override
    public final long initializeIsolationCallback() {
        return 1L;
    }

    @Override
    public final long initializeResultsCallback() {
        return 1L;
    }

    @Override
    public final byte[] process(long j, long j2, long j3, byte[] bArr, int i, int i2, int i3, int i4) {
        // Each process method ignores its input and returns the serialized default result from
        // ResultFactory.
        return ResultFactory.getDefault().toByteArray();
    }

    @Override
    public final byte[] processBitmap(long j, long j2, Bitmap bitmap, int i, int i2, int i3, int i4) {
        return ResultFactory.getDefault().toByteArray();
    }

    @Override
    public final byte[] processYuvFrame(long j, long j2, ByteBuffer byteBuffer, ByteBuffer byteBuffer2, ByteBuffer byteBuffer3, int i, int i2, int i3, int i4, int i5, int i6) {
        return ResultFactory.getDefault().toByteArray();
    }

    @Override
    public final void start(long j) {
    }

    @Override
    public final boolean stop(long j) {
        // stop always reports success, while start, prepare, close and waitUntilIdle do nothing.
        return true;
    }

    @Override
    public final void waitUntilIdle(long j) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites without a throws clause, T is inferred as RuntimeException, so the
        // compiler accepts the call while the original exception object propagates unchanged. The
        // declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
