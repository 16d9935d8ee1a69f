package unnamed;

/** The key of a Play services API's scopes (the sign-in options' Api key); kind tells the APIs apart. */
public final class ScopeSet {
    public final int kind;

    public ScopeSet(int kind) {
        this.kind = kind;
    }
}
