// Stand-in for com.google.firebase.datatransport.TransportRegistrar (firebase-datatransport, not on Maven
// Central): its three component factories for the event transport. No transport runtime is here.
package com.google.firebase.datatransport;

import unnamed.ComponentContainer;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase datatransport is not available");
    }

    public static Object b(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase datatransport is not available");
    }

    public static Object c(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase datatransport is not available");
    }
}
