// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging), which cannot
// be had here: the instance, its auto-init flag (g) and a device token.
package com.google.firebase.messaging;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public boolean autoInitEnabled = true;
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Sets whether a token is made automatically (setAutoInitEnabled). */
    public void g(boolean enabled) {
        autoInitEnabled = enabled;
    }

    /** The device token, made once; a blocking stand-in for getToken(). */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
