package unnamed;

/** Builds a ComponentSet. */
public final class ComponentSetBuilder {
    public Object primary;
    public Object secondary;
    public Object tertiary;
}
