/*
 * Writes a MessagingClientEvent's payload into an EncoderContext under one fixed field descriptor,
 * and INSTANCE is the single shared encoder.
 */
package unnamed;

import java.io.IOException;

public final class MessagingClientEventEncoder implements ErrorHandler {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    /**
     * The field is named "messagingClientEvent" and carries an EventType entry holding
     * ValueEncoder(1).
     */
    public static final FieldDescriptor DESCRIPTOR = new FieldDescriptor("messagingClientEvent", Helpers.unmodifiableMap(Helpers.mapOf(EventType.class, new ValueEncoder(1))));

    @Override // unnamed.ErrorHandler
    public final void encode(Object obj, Object obj2) throws IOException {
        MessagingClientEvent messagingClientEvent = (MessagingClientEvent) obj;
        ((EncoderContext) obj2).add(DESCRIPTOR, messagingClientEvent.payload);
    }
}
