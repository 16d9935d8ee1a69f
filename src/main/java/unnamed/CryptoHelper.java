/*
 * One class serves three interfaces, and the constructor's variant selects the behavior inside two
 * of them. transform forwards a component container to one of three registrar methods. parseKey
 * turns a serialized key record into an HMAC or an XChaCha20-Poly1305 key object. apply ignores
 * the variant and encodes a messaging event into bytes. Each static throw helper builds one
 * exception from its arguments and throws it, so a caller can raise an error in a single call; two
 * of them throw the checked GeneralSecurityException without declaring it.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

public final class CryptoHelper implements KeyParser, Transform, PayloadTransformer {
    /**
     * transform reads this as 20, 21 or anything else, and parseKey reads it as 0 or anything
     * else; apply never reads it. For example, variant 0 gives the HMAC parser and the default
     * registrar method.
     */
    public final int variant;

    public CryptoHelper(int i) {
        this.variant = i;
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwArrayIndex(int i, int idx) {
        // The int is printed as a character, so i = 65 appears as 'A' in the message.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + idx);
    }

    public static void throwNullSubfield(int idx, Object obj) {
        throw new IllegalStateException("Source subfield " + idx + " is present but null: " + obj);
    }

    /**
     * The message names the field, its owner and the known fields in that order, each rendered
     * with its own toString.
     */
    public static void throwFieldNotFound(Object obj, Object obj2, Object obj3) {
        throw new RuntimeException("Field " + obj + " for " + obj2 + " not found. Known fields are " + obj3);
    }

    public static void throwIllegalStateWithSuffix(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwGeneralSecurity(String msg) {
        // Throwing and then catching the checked exception lets rethrow pass it on without a
        // throws clause here; the call never returns normally.
        try {
            throw new GeneralSecurityException(msg);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwSecurityWithArgs(String msg, Object obj, Object obj2) throws GeneralSecurityException {
        // Unlike throwGeneralSecurity, this helper declares the checked exception, so its callers
        // must handle or declare it.
        throw new GeneralSecurityException(new StringBuilder(msg).append(obj).append(obj2).toString());
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalStateWithPrefix(Object obj, String str) {
        // The message is str followed directly by obj, the same order used by
        // throwIllegalStateWithSuffix.
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString().toString());
    }

    public static void throwIllegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void throwDomainError(String msg, Object a, Object b) {
        // msg, a and b are joined with no separator and thrown as ParcelException.
        throw new ParcelException(new StringBuilder(msg).append(a).append(b).toString());
    }

    public static void throwIllegalArgumentWithValue(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwNullPointer(String msg) {
        throw new NullPointerException(msg);
    }

    public static void throwSecurityWithValue(Object obj, String str) {
        // Uses the same catch-and-rethrow step as throwGeneralSecurity, so the checked exception
        // escapes undeclared; the message is str followed by obj.
        try {
            throw new GeneralSecurityException(new StringBuilder(str).append(obj).toString());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwIllegalState(String msg) {
        throw new IllegalStateException(msg);
    }

    public static void throwIllegalStateWithValue(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * Despite the method name, this throws InvalidProtoException, which it declares.
     */
    public static void throwRuntime(String msg) throws InvalidProtoException {
        throw new InvalidProtoException(msg);
    }

    public static void throwFileNotFound(Object obj, String s) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(s).append(obj).toString());
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable original) throws T {
        // The cast to the type parameter is erased at run time, so the original exception is
        // thrown unchanged whether it is checked or not; the RuntimeException return type only
        // lets callers write throw rethrow(th).
        throw (T) original;
    }

    @Override // unnamed.Transform
    public Object transform(ComponentContainer components) {
        // Variants 20 and 21 each select their own registrar method; every other value, including
        // 0, falls through to the default one.
        switch (this.variant) {
            case 20:
                return TransportRegistrar.c(components);
            case 21:
                return TransportRegistrar.b(components);
            default:
                return TransportRegistrar.a(components);
        }
    }

    @Override // unnamed.KeyParser
    public ParsedKey parseKey(ProtoKeySerialization wrapper) throws GeneralSecurityException {
        ParsedKey parsed = null;
        // Variant 0 parses HMAC keys and every other variant parses XChaCha20-Poly1305 keys; both
        // branches first check the record's type URL.
        switch (this.variant) {
            case 0:
                // A wrong type URL raises IllegalArgumentException rather than
                // GeneralSecurityException, so callers see a different exception type for the
                // wrong kind of key than for bad key data.
                if (((String) wrapper.typeUrl).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    try {
                        HmacKeyProto key = HmacKeyProto.parse((ByteSequence) wrapper.value, ExtensionRegistry.empty());
                        // The catch below does not cover GeneralSecurityException, so this version
                        // error reaches the caller with its own message and not the generic parse
                        // failure.
                        if (key.version() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        HmacParamsBuilder paramsBuilder = new HmacParamsBuilder();
                        paramsBuilder.keySize = null;
                        paramsBuilder.tagSize = null;
                        paramsBuilder.hashType = null;
                        paramsBuilder.variant = VariantType.DEFAULT;
                        // The key size is the length of the stored key bytes; for example, a
                        // 32-byte key value gives keySize 32.
                        paramsBuilder.keySize = key.keyValue().size();
                        paramsBuilder.tagSize = key.params().tagSize();
                        paramsBuilder.hashType = HmacConversions.toHashType(key.params().hash());
                        // The output prefix type from the record, not from the proto, decides the
                        // variant.
                        paramsBuilder.variant = HmacConversions.toVariant((OutputPrefixTypeProto) wrapper.prefixType);
                        HmacParams params = paramsBuilder.build();
                        HmacKey.Builder holder = new HmacKey.Builder();
                        holder.keyBytes = null;
                        holder.idRequirement = null;
                        holder.parameters = params;
                        byte[] bytes = key.keyValue().toByteArray();
                        holder.keyBytes = new SecretBytes(ByteArrays.copyOf(bytes));
                        holder.idRequirement = (Integer) wrapper.idRequirement;
                        parsed = holder.build();
                    } catch (InvalidProtoException | IllegalArgumentException e) {
                        throwGeneralSecurity("Parsing HmacKey failed");
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                return parsed;
            default:
                if (((String) wrapper.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    try {
                        ChaChaKeyProto key2 = ChaChaKeyProto.parse((ByteSequence) wrapper.value, ExtensionRegistry.empty());
                        if (key2.version() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        OutputPrefixTypeProto prefix = (OutputPrefixTypeProto) wrapper.prefixType;
                        int ordinal = prefix.ordinal();
                        // Ordinals map as follows: 1 gives PREFIXED, 2 and 4 give LEGACY, and 3
                        // gives RAW; 0 and anything above 4 give null and the error below.
                        ChaChaVariant chaChaVariant = ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? null : ChaChaVariant.LEGACY : ChaChaVariant.RAW : ChaChaVariant.LEGACY : ChaChaVariant.PREFIXED;
                        if (chaChaVariant == null) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getValue());
                        }
                        byte[] bytes = key2.keyValue().toByteArray();
                        parsed = ChaChaKey.create(chaChaVariant, new SecretBytes(ByteArrays.copyOf(bytes)), (Integer) wrapper.idRequirement);
                    } catch (InvalidProtoException e2) {
                        throwGeneralSecurity("Parsing XChaCha20Poly1305Key failed");
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                return parsed;
        }
    }

    @Override // unnamed.PayloadTransformer
    public Object apply(Object obj) {
        MessagingClientEvent payload = (MessagingClientEvent) obj;
        // getClass is called only so that a null payload fails with NullPointerException before
        // encoding starts; the call on the encoder does the same.
        payload.getClass();
        PayloadEncoders encoder = PayloadEncoders.DEFAULT;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(payload, byteArrayOutputStream);
        } catch (IOException e) {
        }
        // The result holds whatever the encoder wrote; if encode throws IOException, the bytes
        // written up to that point are returned.
        return byteArrayOutputStream.toByteArray();
    }
}
