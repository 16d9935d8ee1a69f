/*
 * Presents a window of a byte array as a byte sequence, starting at offset and running length
 * bytes. The constructor checks that the window fits inside the array.
 */
package unnamed;

public final class ByteArraySlice extends ByteSequence {
    public final int offset;
    public final int length;

    public ByteArraySlice(byte[] bytes, int offset, int length) {
        super(bytes);
        ByteSequence.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override public final byte byteAt(int index) {
        // One test catches both bad cases, because a negative index or index >= length makes the
        // OR negative; for example, length 4 and index 4 give 4 - 5 = -1.
        if (((this.length - (index + 1)) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(
                        Helpers.concat(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(
                    Helpers.concat("Index > length: ", index, ", ", this.length));
        }
        return bytes[offset + index];
    }

    @Override public final byte internalByteAt(int i) {
        return bytes[offset + i];
    }

    @Override public final void copyTo(int count, byte[] target) {
        System.arraycopy(bytes, this.offset, target, 0, count);
    }

    @Override public final int offsetIntoBytes() {
        return offset;
    }

    @Override public final int size() {
        return length;
    }
}
