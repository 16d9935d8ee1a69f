/*
 * Holds one of two IPC endpoints built from a binder, picked by the binder's interface descriptor,
 * and acts as a TaskStep that forwards a request once a prior task has finished. The constructor
 * keeps a Messenger in messenger for one descriptor and a MessengerCompatProxy in delegate for the
 * other, and throws RemoteException for any other descriptor. continueWith reads messenger as an
 * RpcClient and delegate as a Bundle. A failed task is returned untouched; on success, the stored
 * bundle is sent only when the result bundle contains a specific key.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.Objects;

public final class MessengerIpcClient implements TaskStep {
    public final Object continueWith(PendingTask task)
    {
        RpcClient rpc = (RpcClient) this.messenger;
        Bundle bundle = (Bundle) this.delegate;
        // getClass throws NullPointerException when messenger is null, before the task is
        // examined.
        rpc.getClass();
        String s = "google.messenger";
        if (!task.isSuccessful()) {
            return task;
        }
        Bundle bundle2 =  (Bundle)task.getResult();

        // A null result or a bundle without the key makes the completed task itself the return
        // value.
        if (bundle2 != null && bundle2.containsKey(s)) {
            task =  rpc.send(bundle);
            ImmediateExecutor executor = ImmediateExecutor.INSTANCE;
            ModuleLoader continuation = ModuleLoader.INSTANCE;
            task.getClass();
            // The caller gets this new task rather than the send task, so later steps see the
            // outcome of the ModuleLoader continuation attached to the send.
            PendingTask task1 = new PendingTask();
            ContinuationListener action = new ContinuationListener(executor, continuation, task1);
            task.listeners.enqueue(action);
            task.notifyListeners();
            task = task1;
        }
        return task;
    }

    public MessengerIpcClient(IBinder iBinder) throws RemoteException {
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        // Descriptors are compared with Objects.equals, so a null descriptor falls through to the
        // warning and the RemoteException.
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.messenger = new Messenger(iBinder);
            this.delegate = null;
        } else {
            if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                this.delegate = new MessengerCompatProxy(iBinder);
                this.messenger = null;
                return;
            }
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
        }
    }

    /**
     * Leaves both fields null.
     */
    public MessengerIpcClient() {
    }

    public Object messenger;
    public Object delegate;
}
