/*
 * Protobuf-lite message with one shared default instance, registered when the class loads.
 * dynamicMethod answers the runtime's numbered requests.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage {
	private int bitField0;
	private int count;
	private Settings settings;
	private String label = "";
	private int mode;
	private boolean enabled;
	private static final ProtoMessage DEFAULT_INSTANCE;

	@Override
	public final Object dynamicMethod(int action, GeneratedMessage metadata) {
		// After shifting action down by one: action 1 returns byte 1, 3 the message info, 4 a new
		// empty message, 5 a builder over the default, and 6 the default itself. Action 2 and all
		// other numbers return null.
		switch (action - 1) {
			case 0:
				return (byte) 1;
			case 2:
				Object[] objArray = new Object[]{"", "", "", "", "", "", ProtoDefaults.DEFAULT_STRING};
				return new MessageInfo2(DEFAULT_INSTANCE, "", objArray);
			case 3:
				return new ProtoMessage();
			case 4:
				return new LiteBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}

	static {
		ProtoMessage defaultMessage = new ProtoMessage();
		// The field is assigned before registration, so the registry holds the same instance that
		// dynamicMethod returns.
		DEFAULT_INSTANCE = defaultMessage;
		GeneratedMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
	}
}
