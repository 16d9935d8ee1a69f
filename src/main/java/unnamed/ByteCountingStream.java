/*
 * Measures how many bytes a writer produces by adding each write's length to count and discarding
 * the data. In every write method, all three mode branches do the same thing, so mode never
 * changes what is counted.
 */
package unnamed;

import java.io.OutputStream;

// Counts the bytes written to it without storing them
public final class ByteCountingStream extends OutputStream {
    /**
     * Stored only; no write method behaves differently for different values.
     */
    public final int mode;
    /**
     * Running total since construction; this class never resets it.
     */
    public long count;

    public ByteCountingStream(int i) {
        this.mode = i;
    }

    @Override
    public final void write(byte[] value) {
        switch (mode) {
            case 0:
                // The whole array is counted, and a null array throws NullPointerException on
                // value.length.
                count += (long) value.length;
                return;
            case 1:
                count += (long) value.length;
                return;
            default:
                count += (long) value.length;
                return;
        }
    }

    @Override
    public final void write(int value) {
        switch (mode) {
            case 0:
                count++;
                return;
            case 1:
                count++;
                return;
            default:
                count++;
                return;
        }
    }

    @Override
    public final void write(byte[] value, int offset, int length) {
        switch (mode) {
            case 0:
                // Offset and length must lie within the array; otherwise IndexOutOfBoundsException
                // is thrown and count stays unchanged.
                if (offset >= 0) {
                    int capacity = value.length;
                    if (offset <= capacity && length >= 0) {
                        int end = offset + length;
                        // end >= 0 catches int overflow: offset 5 with length Integer.MAX_VALUE
                        // wraps to a negative end and is rejected rather than counted.
                        if (end <= capacity && end >= 0) {
                            count += (long) length;
                            return;
                        }
                    }
                }
                throw new IndexOutOfBoundsException();
            case 1:
                if (offset >= 0) {
                    int capacity = value.length;
                    if (offset <= capacity && length >= 0) {
                        int end = offset + length;
                        if (end <= capacity && end >= 0) {
                            count += (long) length;
                            return;
                        }
                    }
                }
                throw new IndexOutOfBoundsException();
            default:
                if (offset >= 0) {
                    int capacity = value.length;
                    if (offset <= capacity && length >= 0) {
                        int end = offset + length;
                        if (end <= capacity && end >= 0) {
                            count += (long) length;
                            return;
                        }
                    }
                }
                throw new IndexOutOfBoundsException();
        }
    }
}
