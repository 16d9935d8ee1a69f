package unnamed;

/** A unique marker value with a name. */
public final class NamedSymbol {
    public final int kind;
    public final String name;

    public NamedSymbol(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + this.name + ">";
    }
}
