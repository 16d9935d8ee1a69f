/*
 * Runtime exception for parcel errors. The Parcel constructor appends the parcel's current data
 * position and total data size to the message, and the other constructors forward straight to
 * RuntimeException.
 */
package unnamed;

import android.os.Parcel;

public class ParcelException
extends RuntimeException {
    private static String buildMessage(String message, Parcel parcel) {
        int position = parcel.dataPosition();
        int size = parcel.dataSize();
        // The builder is sized exactly: 13 chars for " Parcel: pos=", 6 for " size=", plus the
        // digits. For example, "Bad" with pos 4 and size 20 gives 3+13+1+6+2 = 25 chars.
        return new StringBuilder(message.length() + 13 + String.valueOf(position).length() + 6 + String.valueOf(size).length())
                .append(message).append(" Parcel: pos=").append(position).append(" size=").append(size).toString();
    }

    public ParcelException(String message, Parcel parcel) {
        super(ParcelException.buildMessage(message, parcel));
    }

    public ParcelException() {
    }

    public ParcelException(String message) {
        super(message);
    }

    public ParcelException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public ParcelException(Throwable throwable) {
        super(throwable);
    }
}
