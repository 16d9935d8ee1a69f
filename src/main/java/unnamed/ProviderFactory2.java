package unnamed;

public final class ProviderFactory2 implements Provider2 {
    public final int caseId;
    public final EncoderFactory transport;

    public ProviderFactory2(EncoderFactory encoderFactory, int i) {
        this.caseId = i;
        this.transport = encoderFactory;
    }

    @Override
    public final Object get() {
        int i = this.caseId;
        EncoderFactory encoderFactory = this.transport;
        switch (i) {
            case 0:
                return encoderFactory.createEncoder("FIREBASE_ML_SDK", new EncodingType("json"), KindedFactory.passthroughFactory);
            case 1:
                return encoderFactory.createEncoder("FIREBASE_ML_SDK", new EncodingType("proto"), ShiftNotifier.SECONDARY_BINDING_FACTORY);
            case 2:
                return encoderFactory.createEncoder("FIREBASE_ML_SDK", new EncodingType("json"), new ServiceRegistrar(12));
            default:
                return encoderFactory.createEncoder("FIREBASE_ML_SDK", new EncodingType("proto"), new KindedFactory(12));
        }
    }
}
