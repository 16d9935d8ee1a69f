package unnamed;

/** Run when a cancellable continuation is cancelled. */
public interface CancellationHandler {
}
