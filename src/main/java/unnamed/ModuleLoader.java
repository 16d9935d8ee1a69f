package unnamed;

/** The Play services module loader; the app loads no remote modules. */
public final class ModuleLoader {
    public static final ModuleLoader INSTANCE = new ModuleLoader();

    public static void initialize() {
    }
}
