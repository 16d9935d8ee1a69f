package unnamed;

import java.io.IOException;

public final class OriginAssociatedProductIdEncoder implements ErrorHandler {

    public static final OriginAssociatedProductIdEncoder INSTANCE = new OriginAssociatedProductIdEncoder();

    public static final FieldKey ORIGIN_ASSOCIATED_PRODUCT_ID = FieldKey.of("originAssociatedProductId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        RequestContext context = (RequestContext) obj;
        ((EncoderOutput) obj2).add(ORIGIN_ASSOCIATED_PRODUCT_ID, ((OriginAssociatedProductIdContext) context).originAssociatedProductId);
    }
}
