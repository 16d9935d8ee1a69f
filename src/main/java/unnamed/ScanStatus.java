package unnamed;

/**
 * What the receipt scan shows under the preview; auto asks for the shot to be taken now.
 */
public final class ScanStatus {
    public final String message;
    public final boolean ready;
    public final boolean auto;

    public ScanStatus(String message, boolean ready, boolean auto) {
        message.getClass();
        this.message = message;
        this.ready = ready;
        this.auto = auto;
    }

    // Bits of mask mark the omitted arguments (2 ready, 4 auto); both default to false.
    public ScanStatus(int mask, String message) {
        this(message, false, false);
    }
}
