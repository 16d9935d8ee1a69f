package unnamed;

/** A ByteStringType over a whole byte array. */
public class ByteSequence extends ByteStringType {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public void copyTo(int count, byte[] target) {
        System.arraycopy(this.bytes, offsetIntoBytes(), target, 0, count);
    }

    public int offsetIntoBytes() {
        return 0;
    }
}
