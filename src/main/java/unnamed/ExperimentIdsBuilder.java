/*
 * Builder subclass whose only behavior is handing the given SerializableMessage to BuilderBase.
 */
package unnamed;

public final class ExperimentIdsBuilder extends BuilderBase {

    public ExperimentIdsBuilder(SerializableMessage messageFactory) {
        super(messageFactory);
    }
}
