package unnamed;

/** The transport an upload is for (datatransport TransportContext). */
public final class DeliveryContext {
}
