/*
 * A ByteArrayOutputStream whose internal array can be read without copying. Only its first size()
 * bytes hold written data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {

    public final byte[] getBuffer() {
        return this.buf;
    }

    public ExposedByteArrayStream(int initialCapacity) {
        super(initialCapacity);
    }
}
