package unnamed;

import java.security.GeneralSecurityException;

/** Turns a serialized key (type URL, key proto bytes, output prefix, id) into a key object. */
public interface KeyParser {
    ParsedKey parseKey(ProtoKeySerialization serialization) throws GeneralSecurityException;
}
