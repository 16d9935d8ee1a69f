package unnamed;

/**
 * Creates a model instance of the requested class, using the given extras.
 */
public interface ViewModelFactory {
   ModelInstance create(Class modelClass, ModelExtras extras);
}
