package unnamed;

import java.util.RandomAccess;

public abstract class FloatList extends AbstractProtoList implements RandomAccess, ProtoListMarker {
    public abstract void addFloat(float f);
}
