/*
 * Pairs a Context2 value with an int index; both fields are final.
 */
package unnamed;

public final class IndexedValue2 {
    public final int index;
    public final Object value;

    public IndexedValue2(Context2 context, int i) {
        this.value = context;
        this.index = i;
    }
}
