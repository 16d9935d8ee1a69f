/*
 * Receiving side of a binder interface that creates text recognizers. asInterface turns an IBinder
 * into a TextRecognizerCreator, and onTransact decodes incoming calls, dispatches them to the
 * abstract factory methods and sends each result back as a binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TextRecognizerCreatorStub extends BinderStub implements TextRecognizerCreator {
    public static TextRecognizerCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder from the same process yields its local object directly; any other binder is
        // wrapped in a TextRecognizerCreatorProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizerCreator");
        if (queryLocalInterface instanceof TextRecognizerCreator) {
            return (TextRecognizerCreator) queryLocalInterface;
        }
        return new TextRecognizerCreatorProxy(iBinder);
    }

    public TextRecognizerCreatorStub(String str) {
        super(str);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        ParcelableInfo parcelableInfo;
        // Code 1 calls newTextRecognizer and code 2 calls newTextRecognizerWithOptions; any other
        // code returns false as unhandled.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            ObjectHandle wrapper = ObjectHandle.asInterface(parcel.readStrongBinder());
            // The options are present only when the preceding int is non-zero; 0 passes null to
            // the factory.
            if (parcel.readInt() == 0) {
                parcelableInfo = null;
            } else {
                parcelableInfo = ParcelableInfo.CREATOR.createFromParcel(parcel);
            }
            ParcelHelper.endRead(parcel);
            RemoteTextRecognizer newTextRecognizerWithOptions = newTextRecognizerWithOptions(wrapper, parcelableInfo);
            parcel2.writeNoException();
            // A null recognizer is sent back as a null binder; otherwise the result must be a
            // BinderStub so that its binder can be written.
            if (newTextRecognizerWithOptions == null) {
                parcel2.writeStrongBinder(null);
                return true;
            }
            parcel2.writeStrongBinder(((BinderStub) newTextRecognizerWithOptions).asBinder());
            return true;
        }
        ObjectHandle wrapper2 = ObjectHandle.asInterface(parcel.readStrongBinder());
        ParcelHelper.endRead(parcel);
        RemoteTextRecognizer newTextRecognizer = newTextRecognizer(wrapper2);
        parcel2.writeNoException();
        if (newTextRecognizer == null) {
            parcel2.writeStrongBinder(null);
            return true;
        }
        parcel2.writeStrongBinder(((BinderStub) newTextRecognizer).asBinder());
        return true;
    }
}
