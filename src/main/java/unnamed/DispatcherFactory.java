package unnamed;

/** Makes the dispatcher of one transport (datatransport TransportFactory). */
public interface DispatcherFactory {
    RequestDispatcher create(String name, PayloadEncoding encoding, ComponentRegistrar2 transformer);
}
