package unnamed;

/** An immutable sequence of bytes (a bytes field's value). */
public abstract class ByteStringType {
    public static final ByteStringType EMPTY = new ByteSequence(new byte[0]);

    public abstract byte byteAt(int index);

    public abstract byte internalByteAt(int index);

    public abstract int size();

    /** Copies the first count bytes into target. */
    public abstract void copyTo(int count, byte[] target);

    public final byte[] toByteArray() {
        byte[] result = new byte[size()];
        copyTo(result.length, result);
        return result;
    }

    /** The bytes of data[offset, offset + length), copied. */
    public static ByteStringType copyFrom(byte[] data, int offset, int length) {
        checkRange(offset, offset + length, data.length);
        return new ByteSequence(java.util.Arrays.copyOfRange(data, offset, offset + length));
    }

    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("Beginning index: " + start + ", end index: " + end + ", size: " + size);
        }
    }
}
