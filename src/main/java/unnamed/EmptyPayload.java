/*
 * A Payload implementation with no state and no behaviour of its own.
 */
package unnamed;

public final class EmptyPayload implements Payload {}
