// Stand-in for com.google.android.gms.common.api.Status (Play services basement; not on Maven Central).
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' com.google.android.gms.common.api.Status (play-services-basement,
 * not on Maven Central; its constructor and fields are not public under the names the code uses):
 * a status code, its message and the PendingIntent that resolves it. c = code, e = resolution.
 */
public final class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            int code = in.readInt();
            String message = in.readString();
            PendingIntent resolution = in.readInt() != 0 ? PendingIntent.CREATOR.createFromParcel(in) : null;
            return new Status(code, message, resolution, null);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
    public final int c;
    public final String d;
    public final PendingIntent e;
    public final Object f;

    public Status(int code, String message, PendingIntent resolution, Object connectionResult) {
        this.c = code;
        this.d = message;
        this.e = resolution;
        this.f = connectionResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(c);
        out.writeString(d);
        out.writeInt(e != null ? 1 : 0);
        if (e != null) {
            e.writeToParcel(out, flags);
        }
    }
}
