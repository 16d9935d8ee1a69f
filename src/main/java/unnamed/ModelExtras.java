package unnamed;

/** Extra values a view model is created with (CreationExtras). */
public final class ModelExtras {
}
