package unnamed;

/** Copies a range of a byte array. */
public interface ByteCopier {
    byte[] copyBytes(byte[] source, int start, int length);
}
