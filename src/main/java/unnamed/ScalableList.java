/*
 * Random-access list type that subclasses complete by implementing setRatio.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ScalableList extends AbstractProtoList implements RandomAccess, FieldSet {

    public abstract void setRatio(double ratio);
}
