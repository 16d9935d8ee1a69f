package unnamed;

/** The account-side client a connection resolves its scopes through. */
public final class RemoteClient {
}
