package unnamed;

/** The configuration a ResultHelper can be built from; it carries nothing the helper reads. */
public final class FactoryConfig {
}
