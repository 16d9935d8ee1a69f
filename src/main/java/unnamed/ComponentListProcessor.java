package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Takes a registrar's components as they are. */
public final class ComponentListProcessor implements ComponentRegistrarProvider {
    @Override
    public final List getComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }
}
