package unnamed;

import android.os.IInterface;

/** A text recogniser in Play services (ITextRecognizer); the app's own recogniser is TextRecognizer. */
public interface RemoteTextRecognizer extends IInterface {
}
