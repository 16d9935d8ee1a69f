/*
 * Abstract random-access proto list of floats; subclasses supply addFloat.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class FloatList extends AbstractProtoList implements RandomAccess, FieldSet {
    public abstract void addFloat(float f);
}
