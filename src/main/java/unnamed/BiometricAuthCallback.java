/*
 * Handles the outcome of a BiometricPrompt. Errors pass their message to errorCallback. A success
 * is acted on only while the activity is alive and MainActivity.generation equals expectedId. In
 * enrolling mode the authenticated cipher encrypts a new random 32-byte key, and the IV and
 * ciphertext go into the pelrerio.biometric preferences; otherwise the stored ciphertext is
 * decrypted. Either way the key becomes BiometricAuth.unlockedSecret before successCallback runs,
 * and any failure on that path reaches errorCallback with one fixed message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;

import by.pelrerio.app.MainActivity;

import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final Activity activity;
    public final boolean enrolling;
    /**
     * Compared with the generation read when authentication succeeds; when the activity is not a
     * MainActivity, that generation is null.
     */
    public final Integer expectedId;
    public final ActionHandler errorCallback;
    public final Callable2 successCallback;

    public BiometricAuthCallback(Activity activity, Integer expectedId, boolean enrolling, Callable2 successCallback, ActionHandler errorCallback) {
        this.activity = activity;
        this.expectedId = expectedId;
        this.enrolling = enrolling;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // A destroyed activity gets no callback at all, so errorCallback is not invoked after
        // teardown.
        if (!this.activity.isDestroyed()) {
            this.errorCallback.invoke(errString.toString());
        }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        MainActivity mainActivity;
        if (!this.activity.isDestroyed()) {
            if (this.activity instanceof MainActivity) {
                mainActivity = (MainActivity) this.activity;
            } else {
                mainActivity = null;
            }
            Integer generation = mainActivity != null ? Integer.valueOf(mainActivity.generation) : null;
            // Ignore results that belong to an outdated activity instance
            if (Checks.areEqual(generation, this.expectedId)) {
                try {
                    BiometricPrompt.CryptoObject cryptoObject = authenticationResult.getCryptoObject();
                    Cipher cipher = cryptoObject != null ? cryptoObject.getCipher() : null;
                    // A result without a CryptoObject or cipher drops to the ValidationException
                    // below, which the catch turns into the generic unlock message.
                    if (cipher != null) {
                        if (this.enrolling) {
                            // Create a fresh session key and store it wrapped by the biometric cipher
                            byte[] key = new byte[32];
                            new SecureRandom().nextBytes(key);
                            // The cipher must already be set up to encrypt, and the IV from this
                            // operation is saved next to the wrapped key.
                            byte[] wrappedKey = cipher.doFinal(key);
                            // commit() writes synchronously and reports failure, so unlockedSecret is
                            // set only after both values are stored.
                            if (!this.activity.getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE).edit()
                                    .putString("iv", Base64.getEncoder().encodeToString(cipher.getIV()))
                                    .putString("wrapped", Base64.getEncoder().encodeToString(wrappedKey)).commit()) {
                                throw new ValidationException(0, "validation", "Не удалось сохранить настройки биометрии");
                            }
                            BiometricAuth.unlockedSecret = key;
                        } else {
                            // Reads the ciphertext saved at enrollment; the cipher handed in must
                            // be set up to decrypt it, and any decoding or decryption error goes
                            // to the catch.
                            byte[] wrapped = Base64.getDecoder().decode(this.activity.getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE).getString("wrapped", ""));
                            BiometricAuth.unlockedSecret = cipher.doFinal(wrapped);
                        }
                        this.successCallback.invoke();
                        return;
                    }
                    throw new ValidationException(0, "validation", "Не удалось подтвердить биометрию");
                } catch (Exception e) {
                    this.errorCallback.invoke("Не удалось разблокировать сеанс. Войдите по SMS или паролю.");
                }
            }
        }
    }
}
