package unnamed;

import java.io.Serializable;

// The failed outcome of a computation: stands in place of the value and holds the exception.
public final class ErrorResult implements Serializable {
    public final Throwable exception;

    public ErrorResult(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ErrorResult && java.util.Objects.equals(this.exception, ((ErrorResult) other).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
