/*
 * Serializes a message to a byte array of exactly its size: toByteArray casts itself to
 * GeneratedMessage, sizes a buffer from getSerializedSize, writes into it through c11 and checks
 * that the buffer was filled.
 */
package unnamed;

import java.io.IOException;

public abstract class SerializableMessage {
    protected int memoizedSize;

    public abstract int computeSize(ObjectSchema schema);

    public final byte[] toByteArray() {
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            GeneratedMessage generatedMessage = (GeneratedMessage) this;
            int serializedSize = generatedMessage.getSerializedSize();
            byte[] bytes = new byte[serializedSize];
            c11 byteOutput = new c11(serializedSize, bytes);
            generatedMessage.writeTo(byteOutput);
            // Any bytes left over mean writeTo wrote less than the size promised, and that is
            // treated as a state error rather than returning a short array.
            if (serializedSize - byteOutput.position == 0) {
                return bytes;
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception that names the concrete class.
            Class cls = getClass();
            String name = cls.getName();
            throw new RuntimeException(Helpers.concat("Serializing ", name, " to a byte array threw an IOException (should never happen)."), e);
        }
    }
}
