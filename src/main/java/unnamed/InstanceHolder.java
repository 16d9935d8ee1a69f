package unnamed;

/** A view of the instance a builder holds. */
public interface InstanceHolder {
    Context2 getInstance();
}
