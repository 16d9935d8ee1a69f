package unnamed;

/** A token with its lifetime. */
public final class ParsedToken {
    public final String value;
    public final long expiresIn;
    public final long issuedAt;

    public ParsedToken(String value, long expiresIn, long issuedAt) {
        this.value = value;
        this.expiresIn = expiresIn;
        this.issuedAt = issuedAt;
    }
}
