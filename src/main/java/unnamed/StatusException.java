package unnamed;

import com.google.android.gms.common.api.Status;

/** A Play services call that failed with a status (ApiException). */
public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.c + ": " + (status.d != null ? status.d : ""));
        this.status = status;
    }
}
