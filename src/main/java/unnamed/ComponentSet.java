/*
 * Immutable holder that copies three components out of a ComponentSetBuilder, casting each one to
 * its concrete type.
 */
package unnamed;

public final class ComponentSet {

    public final Metadata primary;

    public final ProcessingStage secondary;

    public final ParsedRecord tertiary;

    public ComponentSet(ComponentSetBuilder builder) {
        this.primary = (Metadata) builder.primary;
        this.secondary = (ProcessingStage) builder.secondary;
        this.tertiary = (ParsedRecord) builder.tertiary;
    }
}
