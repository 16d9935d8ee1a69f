package unnamed;

/** Base of the collection helper classes (the kotlin CollectionsKt chain). */
public abstract class CollectionUtilsBase {
}
