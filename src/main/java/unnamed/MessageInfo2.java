/*
 * Holds a message's default instance, its info string and its object table. It also holds a flags
 * value decoded from the leading characters of the info string, which getSyntax maps to 1, 2 or 3.
 */
package unnamed;

public final class MessageInfo2 {
    public final int flags;
    public final String info;
    public final Object[] objects;
    public final SerializableMessage schema;

    public MessageInfo2(SerializableMessage defaultInstance, String info, Object[] objects) {
        this.schema = defaultInstance;
        this.info = info;
        this.objects = objects;
        // Flags are packed into the leading chars, 13 bits per char while a char is at least 0xD800.
        char first = info.charAt(0);
        // 55296 is 0xD800. A first character below it is the whole flags value, so a one-character
        // prefix needs no loop.
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Example: the chars 0xD801 then 0x0002 give value 1 from the low 13 bits of the first,
        // then flags = 1 | (2 << 13) = 16385. The info string must hold at least one char, or
        // charAt throws.
        int value = first & 8191;
        int index = 1;
        int shift = 13;
        while (true) {
            int next = index + 1;
            char current = info.charAt(index);
            if (current < 55296) {
                this.flags = value | (current << shift);
                return;
            } else {
                value |= (current & 8191) << shift;
                shift += 13;
                index = next;
            }
        }
    }

    /**
     * Bit 0 wins over bit 2: a flags value of 5 yields 1, a value of 4 yields 3, and a value with
     * neither bit yields 2.
     */
    public final int getSyntax() {
        if ((this.flags & 1) != 0) {
            return 1;
        }
        if ((this.flags & 4) == 4) {
            return 3;
        }
        return 2;
    }
}
