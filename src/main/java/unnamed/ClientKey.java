package unnamed;

/** The key a Play services API client is kept under in the connection manager. */
public final class ClientKey {
}
