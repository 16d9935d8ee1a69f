/*
 * Maps a protobuf output-prefix enum to the OutputPrefix variants. At class load it builds four
 * registry objects for the AES-CMAC key type: the two lookups share one type URL, and the two
 * entries are keyed by the primitive class and the key proto class.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesCmacKeyTemplates {

	public static final ParamsEntry aesCmacKeyManager;
	public static final ParamsLookup aesCmacKeyFormat;
	public static final KeyManagerEntry aesCmacKeyTemplate;
	public static final KeyLookup aesCmacTemplateWrapper;

	/**
	 * Ordinals 1 to 4 map to TINK, LEGACY, NO_PREFIX and CRUNCHY in that order. Ordinal 0 or
	 * anything above 4 throws, with the enum's numeric value in the message.
	 */
	public static OutputPrefix parseOutputPrefixType(OutputPrefixTypeProto prefixType) throws GeneralSecurityException {
		int ordinal = prefixType.ordinal();
		if (ordinal == 1) {
			return OutputPrefix.TINK;
		}
		if (ordinal == 2) {
			return OutputPrefix.LEGACY;
		}
		if (ordinal == 3) {
			return OutputPrefix.NO_PREFIX;
		}
		if (ordinal != 4) {
			throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getValue());
		}
		return OutputPrefix.CRUNCHY;
	}

	static {
		ByteSequence keyType = ByteSequences.fromString("type.googleapis.com/google.crypto.tink.AesCmacKey");
		aesCmacKeyManager = new ParamsEntry(AesCmacPrimitive.class);
		aesCmacKeyFormat = new ParamsLookup(keyType);
		aesCmacKeyTemplate = new KeyManagerEntry(AesCmacKeyProto.class);
		aesCmacTemplateWrapper = new KeyLookup(keyType, new CryptoHelper(1));
	}
}
