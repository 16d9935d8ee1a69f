/*
 * Abstract base for callbacks run against an ApiConnection: subclasses count, accept, execute,
 * attach to a request and report status or exceptions, while the base only keeps an int mode.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class CallbackAdapter {

    public final int mode;

    public CallbackAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Turns a RemoteException into a Status with fixed code 19, whose message is the exception's
     * simple class name, a colon and its localized message.
     */
    public static Status statusFromRemoteException(RemoteException error) {
        String s = error.getClass().getSimpleName() + ": " + error.getLocalizedMessage();
        return new Status(19, s, null, null);
    }

    public abstract Rollout[] getRollouts(ApiConnection connection);

    public abstract boolean accepts(ApiConnection connection);

    public abstract int getCount(ApiConnection connection);

    public abstract void onStatus(Status status);

    public abstract void onException(Exception error);

    public abstract void attach(Request request, boolean enabled);

    public abstract void execute(ApiConnection connection) throws DeadObjectException;
}
