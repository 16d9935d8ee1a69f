package unnamed;

/** The connected client an API call runs against. */
public final class ApiConnection {
}
