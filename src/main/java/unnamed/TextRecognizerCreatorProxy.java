package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The proxy of the text recogniser factory of Play services (codes 1 and 2, as the stub reads them). */
public final class TextRecognizerCreatorProxy extends BinderBase implements TextRecognizerCreator {
    public TextRecognizerCreatorProxy(IBinder binder) {
        super(binder, "com.google.mlkit.vision.text.aidls.ITextRecognizerCreator", 0);
    }

    @Override
    public final RemoteTextRecognizer newTextRecognizer(ObjectHandle context) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, context);
        return readRecognizer(transactAndReadReply(data, 1));
    }

    @Override
    public final RemoteTextRecognizer newTextRecognizerWithOptions(ObjectHandle context, ParcelableInfo options) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, context);
        if (options == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            options.writeToParcel(data, 0);
        }
        return readRecognizer(transactAndReadReply(data, 2));
    }

    private static RemoteTextRecognizer readRecognizer(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : new RemoteRecognizerProxy(binder);
    }
}
