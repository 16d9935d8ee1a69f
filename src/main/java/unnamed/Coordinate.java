/*
 * Immutable width and height pair; the constructor accepts only values from 0 to 32766, and
 * equality and hashing both depend on the two fields.
 */
package unnamed;

public final class Coordinate {
    public final int width;
    public final int height;

    public Coordinate(int width, int height) {
        // A value outside 0..32766 calls Logger2.fail and then throws null, which raises a
        // NullPointerException, so no instance can hold an out-of-range field.
        if (width >= Short.MAX_VALUE || width < 0) {
            Logger2.fail();
            throw null;
        } else if (height >= Short.MAX_VALUE || height < 0) {
            Logger2.fail();
            throw null;
        } else {
            this.width = width;
            this.height = height;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Coordinate && this.width == ((Coordinate) obj).width && this.height == ((Coordinate) obj).height;
    }

    @Override
    public final int hashCode() {
        // Both fields are below 32767, so height fits the low 16 bits and width the high bits: (2,
        // 5) hashes to 131077, and distinct pairs never collide.
        return (this.width << 16) | this.height;
    }

    @Override
    public final String toString() {
        return this.width + "" + this.height;
    }

}
