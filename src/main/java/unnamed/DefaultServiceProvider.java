package unnamed;

/** The service the registry finds when no other is installed. */
public final class DefaultServiceProvider {
}
