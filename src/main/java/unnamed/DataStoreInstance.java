package unnamed;

/** A datastore, told apart by identity in nested updateData calls. */
public final class DataStoreInstance {
}
