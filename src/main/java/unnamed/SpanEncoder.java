/*
 * Encodes a TimeSpan as two fields, startMs with tag 1 and endMs with tag 2, written through an
 * EncoderContext. One shared INSTANCE is used, and both field descriptors are built once in the
 * static initializer.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class SpanEncoder implements ErrorHandler {
    public static final SpanEncoder INSTANCE = new SpanEncoder();
    public static final FieldDescriptor START_MS_FIELD;
    public static final FieldDescriptor END_MS_FIELD;

    @Override
    public final void encode(Object value, Object envObj) throws IOException {
        // value must be a TimeSpan and envObj an EncoderContext. Any other type fails with
        // ClassCastException.
        TimeSpan span = (TimeSpan) value;
        ((EncoderContext) envObj).add(START_MS_FIELD, span.startMs);
        ((EncoderContext) envObj).add(END_MS_FIELD, span.endMs);
    }

    static {
        // Each descriptor carries a one-entry annotation map from ProtoTag to its field number.
        HashMap map = Helpers.mapOf(ProtoTag.class, new ProtoTagImpl(1));
        START_MS_FIELD = new FieldDescriptor("startMs", Helpers.unmodifiable(map));
        HashMap map2 = Helpers.mapOf(ProtoTag.class, new ProtoTagImpl(2));
        END_MS_FIELD = new FieldDescriptor("endMs", Helpers.unmodifiable(map2));
    }
}
