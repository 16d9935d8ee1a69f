package unnamed;

import java.util.List;

public final class RepeatedFieldSchema extends ListFieldSchema {
    @Override
    public final void makeImmutable(Object message, long offset) {
        ((BaseResizableList) ((ResizableList) UnsafeAccess.MEMORY.getObject(message, offset))).mutable = false;
    }

    @Override
    public final void mergeList(long offset, Object message, Object other) {
        ResizableList merged;
        MemoryAccessor memory = UnsafeAccess.MEMORY;
        ResizableList target = (ResizableList) memory.getObject(message, offset);
        ResizableList source = (ResizableList) memory.getObject(other, offset);
        int targetSize = target.size();
        int sourceSize = source.size();
        if (targetSize > 0 && sourceSize > 0) {
            BaseResizableList base = (BaseResizableList) target;
            if (!base.mutable) {
                target = target.copyWithCapacity(sourceSize + targetSize);
            }
            target.addAll(source);
        }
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
        ResizableList list = (ResizableList) memory.getObject(message, offset);
        BaseResizableList base = (BaseResizableList) list;
        if (base.mutable) {
            return list;
        }
        int size = list.size();
        if (size == 0) {
            capacity = 10;
        } else {
            capacity = size * 2;
        }
        ResizableList copy = list;
        if (!base.mutable) {
            copy = list.copyWithCapacity(capacity);
        }
        UnsafeAccess.putObject(offset, message, copy);
        return copy;
    }
}
