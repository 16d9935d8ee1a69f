package unnamed;

/** The Firebase app's ids (FirebaseOptions). */
public final class StoreOptions {
    public String primaryId;
    public String secondaryId;
}
