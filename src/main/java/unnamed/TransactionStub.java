/*
 * Binder base that routes incoming transactions by a type fixed at construction. Type 0 goes to
 * handleTransaction, type 1 to handleOtherTransaction, and any other type to the default Binder
 * handling. Either way the object attaches itself under the given descriptor.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TransactionStub extends Binder implements IInterface {
    public final int type;
    public TransactionStub(int type, String descriptor) {
        super();
        this.type = type;
        switch (type) {
            case 1: {
                this.attachInterface(this, descriptor);

                return;
            }
            default: {
                this.attachInterface(this, descriptor);

                return;
            }
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (this.type) {
            case 0: {
                // Codes above 16777215, the top of the user transaction range, go to Binder first.
                // Codes in range must carry the matching interface token, and enforceInterface
                // throws otherwise.
                if (code > 16777215) {
                    // If Binder did not handle a high code, the subclass handler still gets it,
                    // without the interface check.
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(this.getInterfaceDescriptor());
                }

                return this.handleTransaction(code, data, reply);
            }
            case 1: {
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(this.getInterfaceDescriptor());
                }

                return this.handleOtherTransaction(code, data, reply);
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply);

    /**
     * Returns false by default, which reports the code as unhandled. Type 1 subclasses override
     * it.
     */
    public boolean handleOtherTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }
}
