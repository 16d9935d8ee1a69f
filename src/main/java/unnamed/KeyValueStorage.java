package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON values kept by key: the session (pelrerio.session.v1) and the pending command
 * (pelrerio.command.v1). saveJson with null removes the key.
 */
public interface KeyValueStorage {
    JSONObject readJson(String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException;

    void saveJson(String key, JSONObject value);
}
