package unnamed;

import java.util.RandomAccess;

public abstract class ScalableList extends q implements RandomAccess, n50 {

    public abstract void setRatio(double ratio);
}
