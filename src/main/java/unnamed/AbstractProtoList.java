package unnamed;

import java.util.AbstractList;

/** Base of the repeated-field lists: every change checks that the list is not frozen. */
public abstract class AbstractProtoList extends AbstractList implements FieldSet {
    public boolean mutable = true;

    public final void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
