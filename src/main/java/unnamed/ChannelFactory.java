/*
 * Builds a Transformer2 from a context, a capacity and an overflow policy.
 */
package unnamed;

public interface ChannelFactory
        extends Transformer2 {

  Transformer2 create(ExecutionContext context, int capacity, BufferOverflow onOverflow);
}
