package unnamed;

/** Base of ExperimentIdsBuilder: a builder started from its message's default instance. */
public abstract class BuilderBase {
    protected BuilderBase(SerializableMessage defaultInstance) {
    }
}
