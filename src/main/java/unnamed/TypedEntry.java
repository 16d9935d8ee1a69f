/*
 * Base for continuation-backed entries with a fixed integer type, returned by getType. toString
 * renders the lambda form when there is no completion and otherwise uses the superclass text.
 */
package unnamed;

public abstract class TypedEntry extends ScopedResource implements Keyed {
    public final int type;

    public TypedEntry(int type, Continuation continuation) {
        super(continuation);
        this.type = type;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        if (this.completion == null) {
            ReflectionHolder.factory.getClass();
            return LambdaRenderer.render(this);
        }
        return super.toString();
    }
}
