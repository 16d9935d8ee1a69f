/*
 * Base for generated messages whose unknown fields start as the shared default set.
 */
package unnamed;

public abstract class AbstractUnknownFieldsMessage extends GeneratedMessage {
    protected UnknownFieldSet unknownFields = UnknownFieldSet.DEFAULT;
}
