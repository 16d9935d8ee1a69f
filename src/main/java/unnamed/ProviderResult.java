package unnamed;

/** The choice of a ProviderFactory: the two versions seen and which one to use (-1 local, 1 remote, 0 none). */
public final class ProviderResult {
    public int primaryVersion;
    public int secondaryVersion;
    public int selection;
}
