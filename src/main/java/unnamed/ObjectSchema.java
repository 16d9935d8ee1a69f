package unnamed;

import java.io.IOException;

/** Reads, writes and sizes the messages of one class. */
public interface ObjectSchema {
    int getSerializedSize(Object message);

    void writeTo(Object message, c11 output) throws IOException;

    void mergeFrom(Object message, ByteStringType input, ExtensionRegistry registry) throws IOException;
}
