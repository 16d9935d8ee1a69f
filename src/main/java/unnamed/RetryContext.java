package unnamed;

/** A child of a finishing job, linked to the next child. */
public final class RetryContext {
    public RetryContext next;
}
