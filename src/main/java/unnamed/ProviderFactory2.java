/*
 * Returns the result of transport.create under the name FIREBASE_ML_SDK, with caseId choosing the
 * encoding and factory. Case 0 gives json with KindedFactory.passthroughFactory, case 1 gives
 * proto with ShiftNotifier.SECONDARY_BINDING_FACTORY, case 2 gives json with a new
 * ServiceRegistrar(12), and any other value gives proto with a new KindedFactory(12).
 */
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
        switch (this.caseId) {
            case 0:
                return this.transport.create("FIREBASE_ML_SDK", new PayloadEncoding("json"), KindedFactory.passthroughFactory);
            case 1:
                return this.transport.create("FIREBASE_ML_SDK", new PayloadEncoding("proto"), ShiftNotifier.SECONDARY_BINDING_FACTORY);
            case 2:
                return this.transport.create("FIREBASE_ML_SDK", new PayloadEncoding("json"), new ServiceRegistrar(12));
            default:
                return this.transport.create("FIREBASE_ML_SDK", new PayloadEncoding("proto"), new KindedFactory(12));
        }
    }
}
