package unnamed;

public final class EmptyDetailException extends Exception {
    public EmptyDetailException(String detailMessage) {
        Checks.checkNotEmpty(detailMessage, "Detail message must not be empty");
        super(detailMessage);
    }

    public EmptyDetailException() {
        super();
    }
}
