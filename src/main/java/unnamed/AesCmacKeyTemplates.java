package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesCmacKeyTemplates {

	public static final KeyManagerWrapper aesCmacKeyManager;
	public static final KeyFormatWrapper aesCmacKeyFormat;
	public static final TemplateWrapper aesCmacKeyTemplate;
	public static final KeyTemplateWrapper aesCmacTemplateWrapper;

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
		KeyTypeInfo keyType = KeyTypes.fromTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
		aesCmacKeyManager = new KeyManagerWrapper(AesCmacPrimitive.class);
		aesCmacKeyFormat = new KeyFormatWrapper(keyType);
		aesCmacKeyTemplate = new TemplateWrapper(AesCmacKeyProto.class);
		aesCmacTemplateWrapper = new KeyTemplateWrapper(keyType, new Logger2(1));
	}
}
