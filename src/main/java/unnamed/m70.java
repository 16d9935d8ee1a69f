/*
 * Stores its three constructor arguments and decodes an integer d from the leading chars of info;
 * a() maps bits of d to 1, 2 or 3.
 */
package unnamed;

public final class m70 {

    public final int d;
    public final String b;
    public final Object[] c;
    public final SerializableMessage a;

    public m70(SerializableMessage messageFactory, String info, Object[] objects) {
        this.a = messageFactory;
        this.b = info;
        this.c = objects;
        // The leading chars hold an integer in 13-bit groups; a char below 0xD800 ends it
        int first = info.charAt(0);
        if (first < 55296) {
            this.d = first;
            return;
        }
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int nextIndex = index + 1;
            char next = info.charAt(index);
            if (next >= 55296) {
                value |= (next & 8191) << shift;
                shift += 13;
                index = nextIndex;
            } else {
                // For example, chars 0xE001 then 0x0002 give (2 << 13) | 1 = 16385. A string that
                // ends before a terminating char, or an empty one, throws from charAt.
                this.d = (next << shift) | value;
                return;
            }
        }
    }

    public final int a() {
        int flags = this.d;
        if ((flags & 1) == 0) {
            return (flags & 4) == 4 ? 3 : 2;
        }
        return 1;
    }
}
