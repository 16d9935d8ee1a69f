/*
 * Keeps a builder's payload cast to StatusCode; any other payload type fails the cast.
 */
package unnamed;

public final class FormatHolder {
    public final StatusCode format;

    public FormatHolder(FormatBuilder defaultEngine) {
        this.format = (StatusCode) defaultEngine.payload;
    }
}
