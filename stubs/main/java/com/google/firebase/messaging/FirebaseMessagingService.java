// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), which
// cannot be had here: only the members the app calls or overrides. A delivered Intent is handed
// to onMessageReceived as a PushMessage, a token refresh to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import unnamed.PushMessage;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(PushMessage message) {
    }

    public void onNewToken(String token) {
    }

    /** Routes one FCM Intent: a new token, or a data message (message_type absent or "gcm"). */
    public void b(Intent intent) {
        String action = intent.getAction();
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
            return;
        }
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action) || "com.google.firebase.MESSAGING_EVENT".equals(action)) {
            String messageType = intent.getStringExtra("message_type");
            if (messageType == null || "gcm".equals(messageType)) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new PushMessage(extras != null ? extras : new Bundle()));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            b(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
