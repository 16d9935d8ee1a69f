package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {

    public final byte[] getBuffer() {
        byte[] buffer = this.buf;
        return buffer;
    }

    public ExposedByteArrayStream(int initialCapacity) {
        super(initialCapacity);
    }
}
