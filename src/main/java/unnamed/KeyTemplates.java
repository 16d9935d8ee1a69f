package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Looks up the {@link KeyTemplate} instances known to {@link KeyRegistry}.
 */
public abstract class KeyTemplates {

  /** @return the template identified by the String {@code templateName} */
  public static KeyTemplate getKeyTemplate(String templateName) {
    try {
      AtomicReference reference = KeyRegistry.stateReference;
      Map templates;
      synchronized (KeyRegistry.class) {
        templates = Collections.unmodifiableMap(KeyRegistry.keyTemplates);
      }
      KeyTemplate t = (KeyTemplate) templates.get(templateName);
      // An unknown name throws GeneralSecurityException, which reaches callers undeclared through
      // sneakyThrow.
      if (t == null) {
        throw new GeneralSecurityException("cannot find key template: ".concat(templateName));
      }
      return t;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable propagates unchanged; the return type only
    // lets callers write throw.
    throw (T) thrown;
  }
}
