/*
 * Turns an incoming push message into a shift notification, only when every check passes. The
 * message must name the user stored in the "pelrerio.push" preferences and a kind that
 * ShiftNotifier knows. Its notification and organization ids must parse as UUIDs, the device must
 * be registered, notifications must be allowed and on in settings, and the id must not have been
 * seen already. Each shown id gets a "seen-" timestamp, and older markers are pruned so the store
 * stays bounded. A new token only sets a "refresh" flag for later handling.
 */
package by.pelrerio.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import unnamed.CollectionOps;
import unnamed.CompactMap;
import unnamed.ErrorResult;
import unnamed.KeyComparator;
import unnamed.PushMessage;
import unnamed.ShiftNotifier;

/**
 * FirebaseMessagingService subclass responsible for handling incoming FCM events.
 */
public final class ShiftMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(PushMessage message) {
        Object parsed;
        // Builds the data map once and caches it on the message. It keeps only string values and
        // skips "google." and "gcm." keys as well as from, message_type and collapse_key.
        if (message.data == null) {
            BaseBundle bundle = message.bundle;
            CompactMap data = new CompactMap(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.")) {
                        if (!key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                            data.put(key, stringValue);
                        }
                    }
                }
            }
            message.data = data;
        }
        HashMap map = new HashMap(message.data);
        // Holding this lock across the seen check and the marker write means two messages handled
        // at once cannot both pass the check for the same id.
        synchronized (ShiftNotifier.BINDING_FACTORY) {
            String user = getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).getString("user", "");
            if (user == null) {
                user = "";
            }

            String notificationId = (String) map.get("notification_id");
            if (notificationId == null) {
                notificationId = "";
            }

            String organizationId = (String) map.get("organization_id");
            if (organizationId == null) {
                organizationId = "";
            }

            // An empty stored user drops every message; user_id must match exactly, and the device
            // must be registered for that user and organization.
            if (user.length() == 0 || !user.equals(map.get("user_id")) || !ShiftNotifier.isDeviceRegistered(this, user, organizationId)) {
                return;
            }

            String kind = (String) map.get("kind");
            if (kind == null) {
                kind = "";
            }

            // A kind with no schedule message, including an empty one, is dropped.
            if (ShiftNotifier.getScheduleMessage(kind) == null) {
                return;
            }

            // Both ids must be valid UUIDs; the first parse result is discarded and serves only as
            // a check. For example, a missing notification_id becomes "" and fails to parse, so
            // the message is dropped.
            try {
                UUID.fromString(notificationId);
                parsed = UUID.fromString(organizationId);
            } catch (Throwable error) {
                parsed = new ErrorResult(error);
            }

            if (parsed instanceof ErrorResult) {
                return;
            }

            SharedPreferences sharedPreferences = getSharedPreferences("pelrerio.settings", Context.MODE_PRIVATE);
            if (!ShiftNotifier.areNotificationsAllowed(this) || !sharedPreferences.getBoolean("notifications", true)) {
                return;
            }

            String seenKey = "seen-" + notificationId;
            // A stored time above 0 means this id was already shown; the default 0 means unseen.
            if (getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).getLong(seenKey, 0L) > 0) {
                return;
            }

            String kindValue = (String) map.get("kind");
            if (kindValue == null) {
                kindValue = "";
            }

            String scheduleMessage = ShiftNotifier.getScheduleMessage(kindValue);
            // Cannot be null here, because the same kind passed the lookup check above.
            scheduleMessage.getClass();
            ShiftNotifier.showShiftNotification(
                    this,
                    notificationId,
                    user,
                    organizationId,
                    scheduleMessage,
                    "Откройте PelreRio, чтобы посмотреть актуальный график"
            );

            // Timestamp in milliseconds; the same editor also carries the removals below, so one
            // commit writes both.
            SharedPreferences.Editor editor = getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).edit()
                    .putLong(seenKey, System.currentTimeMillis());

            // This reads committed keys; the marker just put on editor is the one more kept.
            Iterable keys = getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).getAll().keySet();

            List seenKeys = new ArrayList();
            for (Object element : keys) {
                String prefKey = (String) element;
                prefKey.getClass();
                if (prefKey.startsWith("seen-")) {
                    seenKeys.add(element);
                }
            }

            // Keep at most 200 seen markers.
            List sortedKeys = CollectionOps.sortedWith(seenKeys, new KeyComparator(3, this));
            // take removes the first entries in sorted order. For example, with 250 markers, 51
            // are removed, leaving 199 and the new one.
            if (sortedKeys.size() >= 200) {
                List staleKeys = CollectionOps.take(sortedKeys.size() - 199, sortedKeys);

                Iterator iterator = staleKeys.iterator();
                while (iterator.hasNext()) {
                    editor.remove((String) iterator.next());
                }

            }
            // commit is synchronous; on failure the notification has already been shown but its
            // marker is lost, so the same id could be shown again.
            if (!editor.commit()) {
                Log.e("PelreRioPush", "notification_state_write_failed");
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Throws at once on a null token.
        token.getClass();
        // If the flag cannot be written, the service stops itself.
        if (!getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).edit().putBoolean("refresh", true).commit()) {
            stopSelf();
        }
    }
}
