/*
 * Manages repeated fields that are stored as FieldSet lists at a raw field offset inside a message
 * object, and reads and writes them through UnsafeAccess. Each list carries a mutable flag:
 * makeImmutable clears it, while mutableListAt and mergeList replace a frozen list with a mutable
 * copy before changing it and write the new list back at the same offset.
 */
package unnamed;

import java.util.List;

public final class RepeatedFieldSchema extends ListFieldSchema {
    @Override
    public final void makeImmutable(Object message, long offset) {
        ((AbstractProtoList) ((FieldSet) UnsafeAccess.MEMORY.getObject(message, offset))).mutable = false;
    }

    @Override
    public final void mergeList(long offset, Object message, Object other) {
        FieldSet merged;
        MemoryAccessor memory = UnsafeAccess.MEMORY;
        FieldSet target = (FieldSet) memory.getObject(message, offset);
        FieldSet source = (FieldSet) memory.getObject(other, offset);
        int targetSize = target.size();
        int sourceSize = source.size();
        // Elements are copied only when both lists are non-empty; a frozen target of 3 merged with
        // 2 becomes a new list with capacity 5 that holds 5 elements.
        if (targetSize > 0 && sourceSize > 0) {
            AbstractProtoList base = (AbstractProtoList) target;
            if (!base.mutable) {
                target = target.mutableCopyWithCapacity(sourceSize + targetSize);
            }
            target.addAll(source);
        }
        // An empty target is replaced by the source list object itself, so both messages then
        // share one list; an empty source leaves the target as it was.
        if (targetSize > 0) {
            merged = target;
        } else {
            merged = source;
        }
        UnsafeAccess.putObject(offset, message, merged);
    }

    @Override
    public final List mutableListAt(Object message, long offset) {
        int capacity;
        MemoryAccessor memory = UnsafeAccess.MEMORY;
        FieldSet list = (FieldSet) memory.getObject(message, offset);
        AbstractProtoList base = (AbstractProtoList) list;
        if (base.mutable) {
            return list;
        }
        int size = list.size();
        // An empty frozen list gets a copy with capacity 10, and a frozen list of 4 gets a copy
        // with capacity 8.
        if (size == 0) {
            capacity = 10;
        } else {
            capacity = size * 2;
        }
        FieldSet copy = list;
        if (!base.mutable) {
            copy = list.mutableCopyWithCapacity(capacity);
        }
        UnsafeAccess.putObject(offset, message, copy);
        return copy;
    }
}
