package unnamed;

public final class ListFieldAccessor {
    // Replaces an immutable list stored at the offset with a mutable copy of larger capacity
    public static MutableList getMutableList(Object obj, long j) {
        MutableList current = (MutableList) UnsafeAccess.accessor.getObject(obj, j);

        if (!((ProtoListBase) current).isMutable) {
            int size = ((ProtoListBase)current).size;
            int newSize = size == 0 ? 10 : size * 2;

            MutableList expanded = ((ProtoListBase)current).mutableCopyWithCapacity(newSize);
            UnsafeAccess.putObject(j, obj, expanded);
            return expanded;
        }

        return current;
    }
}
