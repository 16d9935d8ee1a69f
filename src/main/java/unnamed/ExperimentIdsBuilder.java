package unnamed;

public final class ExperimentIdsBuilder extends BuilderBase {

    public ExperimentIdsBuilder(MessageFactory messageFactory) {
        super(messageFactory);
    }
}
