package unnamed;

/** The component runtime a restricted container reads its dependencies through. */
public final class ComponentDescriptor {
}
