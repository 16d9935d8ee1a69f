package unnamed;

/** Which recogniser model is used: the bundled (thick) one or the Play services (thin) one. */
public final class ModelOptions {
    public final boolean bundled;

    public ModelOptions(boolean bundled) {
        this.bundled = bundled;
    }

    public final boolean isAvailable() {
        return bundled;
    }
}
