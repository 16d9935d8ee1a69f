package unnamed;

/** The module-install client a callbacks stub reports to. */
public final class ModuleInstallHost {
}
