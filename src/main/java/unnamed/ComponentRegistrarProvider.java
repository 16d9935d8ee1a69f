package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentRegistrarProvider {
    /**
     * Interface fields are implicitly static final, so all implementers share this one instance.
     */
    Logger2 DEFAULT_POOL = new Logger2(10);

    List getComponents(ComponentRegistrar componentRegistrar);
}
