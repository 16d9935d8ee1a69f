/*
 * Turns an event into an event record and hands it to the session scheduler's executor as a
 * BackgroundTask, together with a transport target that carries the event's priority. The config,
 * endpoint, codec and serializer set at construction are reused for every event.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class RequestDispatcher {

    public final TransportTarget config;

    public final String endpoint;

    public final PayloadEncoding codec;

    public final ComponentRegistrar2 serializer;

    public final DispatchBackend session;

    public RequestDispatcher(TransportTarget config,
                             String endpoint,
                             PayloadEncoding codec,
                             ComponentRegistrar2 serializer,
                             DispatchBackend session) {
        this.config = config;
        this.endpoint = endpoint;
        this.codec = codec;
        this.serializer = serializer;
        this.session = session;
    }

    public final void dispatch(Event event) {
        CryptoHelper cont = new CryptoHelper(19);

        EventScheduler delivery = this.session.scheduler;

        Priority priority = event.priority;
        // A fresh target copies the backend name and extras from config but takes its priority
        // from the event.
        TransportTargetBuilder builder = TransportTarget.builder();
        builder.setBackendName(this.config.backendName);
        builder.priority = priority;
        builder.extras = this.config.extras;
        TransportTarget cfg = builder.build();

        EventRecordBuilder rq = new EventRecordBuilder();
        rq.metadata = new HashMap<>();

        // Event time and uptime are read from the session's two clocks at dispatch time.
        rq.eventMillis = this.session.eventClock.nowMillis();
        rq.uptimeMillis = this.session.uptimeClock.nowMillis();
        rq.transportName = this.endpoint;

        Object payload = event.payload;
        // The serializer must return a byte array. Any other result throws ClassCastException
        // here, before anything is queued.
        byte[] serializedPayload = (byte[]) this.serializer.apply(payload);
        EncodedPayload payloadDto = new EncodedPayload(codec, serializedPayload);
        rq.payload = payloadDto;
        rq.code = null;

        ProductData productData = event.productData;
        // Events without product data leave productId unset.
        if (productData != null) {
            rq.productId = productData.productId;
        }

        EventRecord request = rq.build();

        Executor dispatcher = delivery.executor;
        dispatcher.execute(new BackgroundTask(delivery, cfg, cont, request));
    }
}
