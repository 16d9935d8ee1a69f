// Stand-in for com.google.firebase.messaging.FirebaseMessagingRegistrar (firebase-messaging; Firebase can't be had here).
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import unnamed.ComponentContainer;
import unnamed.TypeKey;

/**
 * Stand-in for firebase-messaging's FirebaseMessagingRegistrar (the real one can't be had here; its
 * component lambda has the R8 name `a`): registers no components, and its factory hands out the
 * FirebaseMessaging stand-in.
 */
public final class FirebaseMessagingRegistrar implements ComponentRegistrar {
    public static Object a(TypeKey executorKey, ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }

    @Override
    public List getComponents() {
        return Collections.emptyList();
    }
}
