// Stand-in for the device's biometric prompt (android.hardware.biometrics.BiometricPrompt), as a Robolectric shadow.
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the device's biometric prompt (android.hardware.biometrics.BiometricPrompt; Robolectric's
 * own shadow hands back no CryptoObject). A Robolectric shadow: authenticate(CryptoObject, ...) keeps the
 * prompt open; the run then says how it ends: succeed() hands the app's own CryptoObject back to its
 * callback on the app's executor (a recognised finger), fail(code, text) reports an error. Tests add it
 * with @Config(shadows = BiometricPromptStandIn.class).
 */
@Implements(BiometricPrompt.class)
public class BiometricPromptStandIn {
    private static BiometricPrompt.CryptoObject crypto;
    private static Executor executor;
    private static BiometricPrompt.AuthenticationCallback callback;

    @Implementation
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        BiometricPromptStandIn.crypto = crypto;
        BiometricPromptStandIn.executor = executor;
        BiometricPromptStandIn.callback = callback;
    }

    public static void succeed() {
        BiometricPrompt.AuthenticationCallback c = take();
        BiometricPrompt.AuthenticationResult result = new BiometricPrompt.AuthenticationResult(crypto,
                BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC);
        executor.execute(() -> c.onAuthenticationSucceeded(result));
    }

    public static void fail(int code, String text) {
        BiometricPrompt.AuthenticationCallback c = take();
        executor.execute(() -> c.onAuthenticationError(code, text));
    }

    private static BiometricPrompt.AuthenticationCallback take() {
        if (callback == null) throw new IllegalStateException("no biometric prompt is open");
        BiometricPrompt.AuthenticationCallback c = callback;
        callback = null;
        return c;
    }

    @Resetter
    public static void reset() {
        crypto = null;
        executor = null;
        callback = null;
    }
}
