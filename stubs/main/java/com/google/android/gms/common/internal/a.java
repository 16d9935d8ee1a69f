// Stand-in for Play services' GmsClient base, R8 name com.google.android.gms.common.internal.a (not on Maven Central).
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import unnamed.ClientSettings;
import unnamed.ConnectionCallbacks;
import unnamed.ItemCallback;
import unnamed.Rollout;

/**
 * Stand-in for Play services' client base (GmsClient/BaseGmsClient, R8 name `a`; play-services-basement is
 * not on Maven Central and its members have other names). Only what the clients override: a = the service
 * interface of a binder, d = API features, f = minimum Play services version, i = interface descriptor,
 * j = start action, k/o = flags. Nothing here connects to Play services.
 */
public abstract class a {
    public final Context context;
    public final Looper looper;
    public final int id;
    public final ClientSettings settings;
    public final ConnectionCallbacks callbacks;
    public final ItemCallback failureListener;

    public a(Context context, Looper looper, int id, ClientSettings settings, ConnectionCallbacks callbacks, ItemCallback failureListener) {
        this.context = context;
        this.looper = looper;
        this.id = id;
        this.settings = settings;
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }

    public abstract IInterface a(IBinder binder);

    public Rollout[] d() {
        return new Rollout[0];
    }

    public int f() {
        return 0;
    }

    public abstract String i();

    public abstract String j();

    public boolean k() {
        return false;
    }

    public boolean o() {
        return false;
    }
}
