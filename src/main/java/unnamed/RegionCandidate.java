package unnamed;

/**
 * Where digits were read on the photo (in the photo's coordinates) and what they read.
 */
public final class RegionCandidate {
    public final RegionRequest source;
    public final String label;

    public RegionCandidate(RegionRequest source, String label) {
        this.source = source;
        this.label = label;
    }
}
