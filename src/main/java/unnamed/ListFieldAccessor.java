package unnamed;

public final class ListFieldAccessor {
    // Replaces an immutable list stored at the offset with a mutable copy of larger capacity
    public static FieldSet getMutableList(Object obj, long j) {
        FieldSet current = (FieldSet) UnsafeAccess.MEMORY.getObject(obj, j);

        if (!((AbstractProtoList) current).mutable) {
            int size = ((AbstractProtoList)current).size();
            int newSize = size == 0 ? 10 : size * 2;

            FieldSet expanded = ((AbstractProtoList)current).mutableCopyWithCapacity(newSize);
            UnsafeAccess.putObject(j, obj, expanded);
            return expanded;
        }

        return current;
    }
}
