package unnamed;

import android.os.IInterface;

/** The interface a Play services service binder proxy stands for. */
public interface ServiceInterface extends IInterface {
}
