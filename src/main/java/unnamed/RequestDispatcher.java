package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class RequestDispatcher {

    public final y6 config;

    public final String endpoint;

    public final el codec;

    public final tg0 serializer;

    public final ah0 session;

    public RequestDispatcher(y6 config,
                             String endpoint,
                             el codec,
                             tg0 serializer,
                             ah0 session) {
        this.config = config;
        this.endpoint = endpoint;
        this.codec = codec;
        this.serializer = serializer;
        this.session = session;
    }

    public final void dispatch(a6 event) {
        rt cont = new rt(19);

        ah0 session = this.session;
        og delivery = session.c;

        t50 priority = event.b;
        b4 builder = y6.a();
        builder.z(this.config.a);
        builder.f = priority;
        builder.e = this.config.b;
        y6 cfg = builder.j();

        b6 rq = new b6();
        rq.f = new HashMap<>();

        rq.d = session.a.d();
        rq.e = session.b.d();
        rq.a = this.endpoint;

        Object payload = event.a;
        byte[] serializedPayload = (byte[]) this.serializer.apply(payload);
        bl payloadDto = new bl(codec, serializedPayload);
        rq.c = payloadDto;
        rq.b = null;

        t6 productData = event.c;
        if (productData != null) {
            rq.g = productData.a;
        }

        c6 request = rq.b();

        Executor dispatcher = delivery.b;
        dispatcher.execute(new lg(delivery, cfg, cont, request));
    }
}
