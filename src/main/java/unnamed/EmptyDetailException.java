/*
 * Checked exception that, when given a detail message, first passes it through
 * Checks.checkNotEmpty.
 */
package unnamed;

public final class EmptyDetailException extends Exception {
    public EmptyDetailException(String detailMessage) {
        super(Checks.checkNotEmpty(detailMessage, "Detail message must not be empty"));
    }

    public EmptyDetailException() {
        super();
    }
}
