/*
 * Stateless encoder, shared through INSTANCE, that writes an ExperimentIds object's two fields
 * into an EncoderContext under fixed named keys.
 */
package unnamed;

import java.io.IOException;

public final class ExperimentIdsEncoder implements ErrorHandler {

    public static final ExperimentIdsEncoder INSTANCE;
    public static final FieldDescriptor CLEAR_BLOB_KEY;
    public static final FieldDescriptor ENCRYPTED_BLOB_KEY;

    static {
        INSTANCE = new ExperimentIdsEncoder();
        // The key names match the field names, so the encoded output is labelled clearBlob and
        // encryptedBlob.
        CLEAR_BLOB_KEY = FieldDescriptor.of("clearBlob");
        ENCRYPTED_BLOB_KEY = FieldDescriptor.of("encryptedBlob");
    }


    /**
     * The first argument must be an ExperimentIds and the second an EncoderContext, or the casts
     * throw ClassCastException; clearBlob is added before encryptedBlob.
     */
    @Override
    public final void encode(final Object arg, final Object obj) throws IOException {
        ExperimentIdsBase experimentIdsBase = (ExperimentIdsBase) arg;
        final EncoderContext dataEncoderContext = (EncoderContext) obj;
        dataEncoderContext.add(ExperimentIdsEncoder.CLEAR_BLOB_KEY, ((ExperimentIds) experimentIdsBase).clearBlob);
        dataEncoderContext.add(ExperimentIdsEncoder.ENCRYPTED_BLOB_KEY, ((ExperimentIds) experimentIdsBase).encryptedBlob);
    }
}
