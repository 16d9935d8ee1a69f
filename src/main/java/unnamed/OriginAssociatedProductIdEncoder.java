/*
 * Writes a request context into an encoder context as one named field holding its product
 * identifier, using a shared instance and one static field descriptor.
 */
package unnamed;

import java.io.IOException;

public final class OriginAssociatedProductIdEncoder implements ErrorHandler {

    public static final OriginAssociatedProductIdEncoder INSTANCE = new OriginAssociatedProductIdEncoder();

    public static final FieldDescriptor ORIGIN_ASSOCIATED_PRODUCT_ID = FieldDescriptor.of("originAssociatedProductId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument is cast to the context and the second to the encoder context.
        RequestContext context = (RequestContext) obj;
        ((EncoderContext) obj2).add(ORIGIN_ASSOCIATED_PRODUCT_ID, ((OriginAssociatedProductIdContext) context).originAssociatedProductId);
    }
}
