package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's session store, in app-private preferences. While biometric login is on (a wrapped key
 * in pelrerio.biometric), values are sealed with AES/GCM under the unlocked 32-byte
 * BiometricAuth.unlockedSecret; otherwise they are kept as JSON text. A sealed value cannot be
 * read while no key is unlocked and then reads as absent. The pending command (pelrerio.command.v1)
 * is kept as text: it outlives sign-out (ApiClient.clearSession), which drops the key. flags is the
 * caller's defaults mask.
 */
public final class SessionStore implements KeyValueStorage {
    private static final String SEALED = "gcm:";

    public final Context context;
    public final int flags;

    public SessionStore(Context context, int flags) {
        this.context = context;
        this.flags = flags;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("pelrerio.store", Context.MODE_PRIVATE);
    }

    @Override
    public final JSONObject readJson(String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        String stored = prefs().getString(key, null);
        if (stored == null) {
            return null;
        }
        if (!stored.startsWith(SEALED)) {
            return new JSONObject(stored);
        }
        byte[] secret = BiometricAuth.unlockedSecret;
        if (secret == null) {
            return null;
        }
        byte[] sealed = Base64.getDecoder().decode(stored.substring(SEALED.length()));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
        cipher.updateAAD(key.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(cipher.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8));
    }

    @Override
    public final void saveJson(String key, JSONObject value) {
        try {
            SharedPreferences.Editor editor = prefs().edit();
            if (value == null) {
                editor.remove(key);
            } else if (!key.equals("pelrerio.command.v1")
                    && context.getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE).contains("wrapped")) {
                byte[] secret = BiometricAuth.unlockedSecret;
                if (secret == null) {
                    return;
                }
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"), new GCMParameterSpec(128, iv));
                cipher.updateAAD(key.getBytes(StandardCharsets.UTF_8));
                byte[] ciphertext = cipher.doFinal(value.toString().getBytes(StandardCharsets.UTF_8));
                byte[] sealed = Arrays.copyOf(iv, iv.length + ciphertext.length);
                System.arraycopy(ciphertext, 0, sealed, iv.length, ciphertext.length);
                editor.putString(key, SEALED + Base64.getEncoder().encodeToString(sealed));
            } else {
                editor.putString(key, value.toString());
            }
            // commit() writes before returning, so the command is stored before it is sent.
            if (!editor.commit()) {
                throw new ValidationException(0, "validation", "Не удалось сохранить данные входа.");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
