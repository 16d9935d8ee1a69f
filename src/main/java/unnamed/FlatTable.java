package unnamed;

import java.nio.ByteBuffer;

/** A table in a flatbuffer: the buffer and the table's position in it. */
public abstract class FlatTable {
    public ByteBuffer buffer;
    public int position;

    /** The offset of a field from the table start, read from the vtable; 0 when the field is absent. */
    public int offset(int vtableOffset) {
        int vtable = this.position - this.buffer.getInt(this.position);
        return vtableOffset < this.buffer.getShort(vtable) ? this.buffer.getShort(vtable + vtableOffset) : 0;
    }
}
