package unnamed;

/** An owner of a saved-state registry (androidx SavedStateRegistryOwner). */
public interface RegistryOwner extends LifecycleSource {
}
