package unnamed;

import android.os.IBinder;

/** The proxy of a text recogniser in Play services. */
public final class RemoteRecognizerProxy extends BinderBase implements RemoteTextRecognizer {
    public RemoteRecognizerProxy(IBinder binder) {
        super(binder, "com.google.mlkit.vision.text.aidls.ITextRecognizer", 0);
    }
}
