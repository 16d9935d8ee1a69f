package unnamed;

import java.util.ArrayList;

/** The optional modules waiting to be installed. */
public final class ModuleInstaller extends ArrayList {
}
