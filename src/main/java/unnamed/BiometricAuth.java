/*
 * Runs a system biometric prompt bound to a Keystore AES-GCM key, so enrollment encrypts and later
 * logins decrypt through the authenticated cipher. Enrollment regenerates the key under a fixed
 * alias; a login reuses it with the IV stored in shared preferences. Prompt results go to
 * BiometricAuthCallback, cancel to CancelButtonListener, and setup failures reach callback
 * directly with one of two messages.
 */
package unnamed;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import by.pelrerio.app.MainActivity;

import java.security.Key;
import java.security.KeyStore;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Біометрія через системний android.hardware.biometrics.BiometricPrompt та AES-GCM ключ у Keystore,
 * який потребує автентифікації користувача (setUserAuthenticationRequired(true)).
 */
public abstract class BiometricAuth {

    private static final String KEY_ALIAS = "pelrerio.biometric.v1";
    private static final String PREFS = "pelrerio.biometric";

    /**
     * Volatile so a write on one thread is seen by readers on any other thread.
     */
    public static volatile byte[] unlockedSecret;
    public static volatile long backgroundedAt;

    public static void authenticate(final Activity activity, final boolean enroll,
            final Callable2 task, final ActionHandler callback) {
        // A null activity fails at once with NullPointerException instead of reaching callback.
        if (activity == null) throw new NullPointerException();
        try {
            final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            if (enroll) {
                // Generating under the same alias replaces any earlier key, so data encrypted
                // before re-enrollment can no longer be decrypted.
                final KeyGenerator kg = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                kg.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setUserAuthenticationRequired(true)
                        // Зміна набору біометрії анулює ключ.
                        .setInvalidatedByBiometricEnrollment(true)
                        .build());
                kg.generateKey();
            }
            final Key storedKey = ks.getKey(KEY_ALIAS, null);
            // A missing alias, or an entry that is not a secret key, yields null and is reported
            // as changed biometrics.
            final SecretKey key = storedKey instanceof SecretKey ? (SecretKey) storedKey : null;
            if (key == null) {
                throw new ValidationException(0, "validation", "Биометрия изменилась. Войдите по SMS или паролю.");
            }
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Encrypt mode lets the provider pick a fresh IV, which must be kept for decryption;
            // decrypt mode needs that IV and a 128-bit tag.
            if (enroll) cipher.init(Cipher.ENCRYPT_MODE, key);
            else {
                final String ivB64 = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE)
                        .getString("iv", "");
                cipher.init(Cipher.DECRYPT_MODE, key,
                        new GCMParameterSpec(128, Base64.getDecoder().decode(ivB64)));
            }
            // The MainActivity generation is captured before the prompt opens and handed to
            // BiometricAuthCallback; other activities pass null.
            final Integer guard = (activity instanceof MainActivity)
                    ? Integer.valueOf(((MainActivity) activity).generation) : null;
            new BiometricPrompt.Builder(activity)
                    .setTitle(enroll ? "Включить вход по биометрии" : "Вход в PelreRio")
                    .setSubtitle("Подтвердите вход на этом устройстве")
                    .setNegativeButton("Отмена", activity.getMainExecutor(),
                            new CancelButtonListener(callback))
                    .build()
                    .authenticate(new BiometricPrompt.CryptoObject(cipher), new CancellationSignal(),
                            activity.getMainExecutor(),
                            new BiometricAuthCallback(activity, guard, enroll, task, callback));
        } catch (final KeyPermanentlyInvalidatedException | ValidationException e) {
            // cipher.init throws KeyPermanentlyInvalidatedException once biometric enrollment has
            // changed, because the key was built to be invalidated then.
            callback.invoke("Биометрия изменилась. Войдите по SMS или паролю.");
        } catch (final Exception e) {
            // Any other failure becomes this one message, and the cause is not passed on.
            callback.invoke("Биометрия недоступна или не настроена. Используйте пароль или SMS.");
        }
    }
}
