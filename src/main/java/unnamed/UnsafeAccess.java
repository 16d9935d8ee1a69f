package unnamed;

/** Direct field and array access for the lite runtime, through sun.misc.Unsafe. */
public final class UnsafeAccess {
    public static final MemoryAccessor MEMORY = new MemoryAccessor(MemoryAccessor.loadUnsafe());
    private static final long BYTE_ARRAY_BASE_OFFSET = MEMORY.unsafe.arrayBaseOffset(byte[].class);

    private UnsafeAccess() {
    }

    public static void putObject(long offset, Object target, Object value) {
        MEMORY.unsafe.putObject(target, offset, value);
    }

    /** Stores value at index of the array. */
    public static void putByte(byte[] target, long index, byte value) {
        MEMORY.unsafe.putByte(target, BYTE_ARRAY_BASE_OFFSET + index, value);
    }
}
