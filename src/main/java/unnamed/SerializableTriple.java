/*
 * Immutable serializable triple with value equality over all three parts, a matching hash and a
 * "(a, b, c)" string form.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableTriple implements Serializable {
    public final Serializable first;
    public final Serializable second;
    public final Serializable third;

    public SerializableTriple( Serializable first,  Serializable second, Serializable  third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SerializableTriple) {
            SerializableTriple serializableTriple = (SerializableTriple)other;
            // Equal only to another SerializableTriple whose parts are each equal in order,
            // compared with the components' own equals.
            if (this.first.equals(serializableTriple.first) && this.second.equals(serializableTriple.second) && this.third.equals(serializableTriple.third)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int result = this.first.hashCode();
        // Combines hashes as (h1 * 31 + h2) * 31 + h3: parts hashing to 1, 2 and 3 give 1026.
        result = result * 31 + this.second.hashCode();
        result = result * 31 + this.third.hashCode();
        return result;
    }

    public final String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }
}
