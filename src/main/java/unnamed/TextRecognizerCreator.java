package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** The text recogniser factory of Play services (ITextRecognizerCreator). */
public interface TextRecognizerCreator extends IInterface {
    RemoteTextRecognizer newTextRecognizer(ObjectHandle context) throws RemoteException;

    RemoteTextRecognizer newTextRecognizerWithOptions(ObjectHandle context, ParcelableInfo options) throws RemoteException;
}
