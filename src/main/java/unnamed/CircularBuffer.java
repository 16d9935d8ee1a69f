package unnamed;

/** A fixed-capacity ring of elements: size of them from startIndex on, wrapping at capacity (kotlin RingBuffer). */
public final class CircularBuffer {
    public final Object[] elements;
    public final int capacity;
    public int startIndex;
    public int size;

    public CircularBuffer(Object[] elements, int size) {
        this.elements = elements;
        this.capacity = elements.length;
        this.size = size;
    }
}
