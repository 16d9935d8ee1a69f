package unnamed;

/** The saved frame of a suspended call. */
public final class SuspendState {
}
