package unnamed;

// The outcome of a request: value is the result itself or an ErrorResult.
public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    // The exception of a failed outcome, or null when value is a result.
    public static Throwable exceptionOrNull(Object value) {
        if (value instanceof ErrorResult) {
            return ((ErrorResult) value).exception;
        }
        return null;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
