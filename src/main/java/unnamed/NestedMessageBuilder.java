/*
 * Concrete MessageBuilder over a message, passing it straight to the base constructor.
 */
package unnamed;

public final class NestedMessageBuilder extends MessageBuilder {
   public NestedMessageBuilder(GeneratedMessage message) {
      super(message);
   }
}
