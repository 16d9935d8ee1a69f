// Stand-in for com.google.android.gms.common.api.Scope (Play services basement; not on Maven Central).
package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' com.google.android.gms.common.api.Scope (play-services-basement, not on
 * Maven Central; its (int, String) constructor is not public there): an OAuth scope name.
 */
public final class Scope {
    public final int version;
    public final String name;

    public Scope(int version, String name) {
        this.version = version;
        this.name = name;
    }
}
