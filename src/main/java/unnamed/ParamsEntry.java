package unnamed;

/** Registers how the parameters of a key type are serialized: the parameters class it handles. */
public final class ParamsEntry {
    public final Class parametersClass;

    public ParamsEntry(Class parametersClass) {
        this.parametersClass = parametersClass;
    }
}
