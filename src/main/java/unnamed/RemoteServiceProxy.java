/*
 * Client-side binder proxy for four remote queries. Each method fills a parcel from obtainData
 * with the listener interface, the key and its own arguments, then sends it through
 * transactAndReadReply under its own transaction code. It reads a strong binder from the reply,
 * converts it with ObjectHandle.asInterface and recycles the reply. The write order in each method
 * is the wire format, so it must match the order in which the remote side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends BinderBase {
   public final RemoteObject queryByKey(ObjectHandle listener, String key, int id) throws RemoteException {
      Parcel obtain = obtainData();
      ParcelHelper.writeStrongInterface(obtain, listener);
      obtain.writeString(key);
      obtain.writeInt(id);
      // Code 2. queryByName sends the same layout under code 4, so only the code tells the remote
      // side which call this is.
      Parcel reply = this.transactAndReadReply(obtain, 2);
      RemoteObject result = ObjectHandle.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final RemoteObject queryByName(ObjectHandle listener, String key, int id) throws RemoteException {
      Parcel obtain = obtainData();
      ParcelHelper.writeStrongInterface(obtain, listener);
      obtain.writeString(key);
      obtain.writeInt(id);
      Parcel reply = this.transactAndReadReply(obtain, 4);
      // The binder is read before recycle because the reply must not be touched once it goes back
      // to the pool.
      RemoteObject result = ObjectHandle.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final RemoteObject queryByTime(ObjectHandle listener, String key, boolean flag, long time) throws RemoteException {
      Parcel obtain = obtainData();
      ParcelHelper.writeStrongInterface(obtain, listener);
      obtain.writeString(key);
      // The boolean travels as an int, 1 for true and 0 for false, written before the long.
      int flagValue = flag ? 1 : 0;
      obtain.writeInt(flagValue);
      obtain.writeLong(time);
      Parcel reply = this.transactAndReadReply(obtain, 7);
      RemoteObject result = ObjectHandle.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final RemoteObject queryWithListener(ObjectHandle listener, String key, int id, ObjectHandle callback) throws RemoteException {
      Parcel obtain = obtainData();
      ParcelHelper.writeStrongInterface(obtain, listener);
      obtain.writeString(key);
      obtain.writeInt(id);
      // The second interface comes after the int, so the remote side reads listener, key, id and
      // then callback.
      ParcelHelper.writeStrongInterface(obtain, callback);
      Parcel reply = this.transactAndReadReply(obtain, 8);
      RemoteObject result = ObjectHandle.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public RemoteServiceProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
