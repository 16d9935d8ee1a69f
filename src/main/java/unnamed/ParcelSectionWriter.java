/*
 * Walks and writes keyed entries in a Parcel between start and end, where each entry is an int
 * size, an int key and then its data. beginEntry writes a zero size placeholder and the key, and
 * on its next call goes back to patch the previous entry's size. seekKey reads size and key
 * headers forward from position until it finds the key or passes it. Nested writers share the
 * three caches and are indented one step deeper.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSectionWriter extends SectionedParcel {
    public final int end;
    public final Parcel parcel;
    public int position;
    public final String indent;
    public final int start;
    /**
     * Maps each key to the parcel offset of its size placeholder, so that beginEntry can patch the
     * size later.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public int openKey = -1;
    public int currentKey = -1;

    public ParcelSectionWriter(Parcel parcel, int start, int end, String indent, CompactMap readCache, CompactMap writeCache, CompactMap typeCache) {
        super(readCache, writeCache, typeCache);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.indent = indent;
    }

    public ParcelSectionWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CompactMap(0), new CompactMap(0), new CompactMap(0));
    }

    @Override
    public final ParcelSectionWriter createNested() {
        int dataPosition = this.parcel.dataPosition();
        int position = this.position;
        int end;
        // If no entry has been read yet, the nested range keeps this writer's end; otherwise it
        // ends where the last entry found by seekKey ends.
        if (position == start) {
            end = this.end;
        } else {
            end = position;
        }
        String prefix = Helpers.appendClosing(new StringBuilder(), indent, "  ");

        return new ParcelSectionWriter(this.parcel, dataPosition, end, prefix, this.readCache, this.writeCache, this.typeCache);
    }

    @Override
    public final boolean seekKey(int name) {
        while (true) {
            int position = this.position;
            if (position >= end) {
                return currentKey == name;
            }
            int currentKey = this.currentKey;
            if (currentKey == name) {
                return true;
            }
            // Keys are compared as decimal strings, so the order is lexicographic. Seeking 9 after
            // key 10 keeps scanning, because "10" sorts before "9".
            if (String.valueOf(currentKey).compareTo(String.valueOf(name)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(position);
            int size = this.parcel.readInt();
            this.currentKey = this.parcel.readInt();
            this.position += size;
        }
    }

    @Override
    public final void beginEntry(int name) {
        int n = this.openKey;
        if (n >= 0) {
            int value = this.offsets.get(n);
            int i = this.parcel.dataPosition();
            this.parcel.setDataPosition(value);
            // The size counts bytes from the size field to the current position. For example, a
            // placeholder at 100 and a current position of 148 give 48.
            int i2 = i - value;
            this.parcel.writeInt(i2);
            this.parcel.setDataPosition(i);
        }
        this.openKey = name;
        this.offsets.put(name, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(name);
    }
}
