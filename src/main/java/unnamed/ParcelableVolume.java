package unnamed;

/** A recognised item whose name the recogniser hands on. */
public final class ParcelableVolume {
    public final String displayName;

    public ParcelableVolume(String displayName) {
        this.displayName = displayName;
    }
}
