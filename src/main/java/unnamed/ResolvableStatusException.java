package unnamed;

import com.google.android.gms.common.api.Status;

/** A failed status that carries a resolution the user can start (ResolvableApiException). */
public final class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
