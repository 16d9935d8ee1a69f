/*
 * Turns a Firebase ComponentRegistrar into a list of components. DEFAULT_POOL is a
 * ComponentListProcessor.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentRegistrarProvider {
    ComponentRegistrarProvider DEFAULT_POOL = new ComponentListProcessor();

    List getComponents(ComponentRegistrar componentRegistrar);
}
