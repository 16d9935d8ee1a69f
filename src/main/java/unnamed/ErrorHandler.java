package unnamed;

import java.io.IOException;

/**
 * An object encoder: writes a value's fields into an encoder context (Binder2 binds one to each
 * class). The encoders override this method under one of ten names; the names they don't use
 * stay no-ops.
 */
public interface ErrorHandler {
    default void encode(Object value, Object context) throws IOException {
    }

    default void invoke(Object value, Object context) throws IOException {
    }

    default void accept(Object value, Object context) {
    }

    default void handle(Object value, Object context) {
    }

    default void fail(Object value, Object context) {
    }

    default void reject(Object value, Object context) {
    }

    default void rejectOperation(Object value, Object context) {
    }

    default void rethrow(Object value, Object context) {
    }

    default void apply(Object value, Object context) {
    }

    default void a(Object value, Object context) {
    }
}
