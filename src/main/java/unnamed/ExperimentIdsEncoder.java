package unnamed;

import java.io.IOException;

public final class ExperimentIdsEncoder implements ErrorHandler {

    public static final ExperimentIdsEncoder INSTANCE;
    public static final rm CLEAR_BLOB_KEY;
    public static final rm ENCRYPTED_BLOB_KEY;

    static {
        INSTANCE = new ExperimentIdsEncoder();
        CLEAR_BLOB_KEY = rm.c("clearBlob");
        ENCRYPTED_BLOB_KEY = rm.c("encryptedBlob");
    }


    @Override
    public final void encode(final Object arg, final Object obj) throws IOException {
        ExperimentIdsBase experimentIdsBase = (ExperimentIdsBase) arg;
        final DataWriter dataEncoderContext = (DataWriter) obj;
        dataEncoderContext.add(ExperimentIdsEncoder.CLEAR_BLOB_KEY, ((ExperimentIds) experimentIdsBase).clearBlob);
        dataEncoderContext.add(ExperimentIdsEncoder.ENCRYPTED_BLOB_KEY, ((ExperimentIds) experimentIdsBase).encryptedBlob);
    }
}
