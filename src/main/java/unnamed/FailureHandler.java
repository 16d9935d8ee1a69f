/*
 * Callbacks receiving either an exception or a token, each returning a boolean.
 */
package unnamed;

public interface FailureHandler {
    boolean onError(Exception e);

    boolean onResponse(Token token);
}
