package unnamed;

/** The network an event was sent over (datatransport NetworkConnectionInfo). */
public abstract class ConnectionInfo {
}
