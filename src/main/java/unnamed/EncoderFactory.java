/*
 * Builds RequestDispatcher instances that share one context and backend, but only for encodings in
 * the supported set given at construction. Any other encoding is rejected with an exception.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements DispatcherFactory {
    public final DispatchBackend backend;
    public final Set supportedEncodings;
    public final TransportTarget context;

    public EncoderFactory(Set supportedEncodings, TransportTarget context, DispatchBackend backend) {
        this.supportedEncodings = supportedEncodings;
        this.context = context;
        this.backend = backend;
    }

    @Override // unnamed.DispatcherFactory
    public final RequestDispatcher create(String name, PayloadEncoding encoding, ComponentRegistrar2 registrar) {
        if (this.supportedEncodings.contains(encoding)) {
            return new RequestDispatcher(this.context, name, encoding, registrar, this.backend);
        }
        // The message lists the whole supported set, so the caller can see which encodings would
        // have been accepted.
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.supportedEncodings));
    }
}
