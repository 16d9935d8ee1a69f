package unnamed;

/** Builds a named component with the component's own factory (the registrar processor's wrapper). */
public final class NamedFactory implements Transform {
    public final int kind;
    public final String name;
    public final ComponentSpec component;

    public NamedFactory(int kind, String name, ComponentSpec component) {
        this.kind = kind;
        this.name = name;
        this.component = component;
    }

    @Override
    public final Object transform(ComponentContainer container) {
        return component.transform.transform(container);
    }
}
