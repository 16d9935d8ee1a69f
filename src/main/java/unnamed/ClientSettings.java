package unnamed;

/** The settings a Play services client is built with (account, scopes); not Tink's ProtoKeySerialization. */
public final class ClientSettings {
}
