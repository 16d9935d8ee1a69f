/*
 * Writes a value to a ValueWriter: kind 0 writes obj as a String, and any other kind writes it as
 * a Boolean.
 */
package unnamed;

import java.io.IOException;

public final class PrimitiveWriter implements ListenerContract {
    public final int kind;

    public PrimitiveWriter(int i) {
        this.kind = i;
    }

    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        if (this.kind != 0) {
            ((ValueWriter) obj2).writeBoolean((Boolean) obj);
        } else {
            ((ValueWriter) obj2).writeString((String) obj);
        }
    }
}
