package unnamed;

/** A stored installation entry: its registration status and auth token with the token's lifetime (seconds). */
public final class Token {
    public int status;
    public String token;
    public long expiresIn;
    public long issuedAt;
}
