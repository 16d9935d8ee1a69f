package unnamed;

import java.io.IOException;

// Types the encoder plumbing names (MessagingClientEventEncoder, SpanEncoder, PrimitiveWriter,
// TypeAdapterRegistry, Tagged); nothing constructs the payloads or calls the encoders.

/** Where a value encoder (ListenerContract) writes a single value. */
interface ValueWriter {
    void writeString(String value) throws IOException;

    void writeBoolean(boolean value) throws IOException;
}

/** Payloads of MessagingClientEventEncoder and SpanEncoder. */
final class MessagingClientEvent {
    Object payload;
}

final class TimeSpan {
    long startMs;
    long endMs;
}

/** Property keys and values of their field descriptors. */
@interface EventType {}
@interface ProtoTag {}
final class ValueEncoder { ValueEncoder(int tag) {} }
final class ProtoTagImpl { ProtoTagImpl(int tag) {} }

/** Value type of the Tagged annotation. */
enum TagValue {}

/** TypeAdapterRegistry's fallback encoder and its Date encoder. */
final class FallbackEncoder { FallbackEncoder(int kind) {} }
final class DateValueEncoder {}
