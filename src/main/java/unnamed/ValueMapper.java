/*
 * Maps a value either with a Continuation or in one step.
 */
package unnamed;

public interface ValueMapper {
    Object map(Continuation continuation, Object obj);

    Object mapSingle(Object obj);
}
