package unnamed;

/** Copies a range of bytes out of an array. */
public interface ResultCallback {
    byte[] copyRange(byte[] data, int offset, int length);
}
