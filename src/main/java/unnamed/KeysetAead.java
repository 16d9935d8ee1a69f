/*
 * Encrypts and decrypts through a set of keys held by a KeysetHandle. Encryption uses the primary
 * entry and puts that entry's prefix in front of its ciphertext. Decryption splits off a 5-byte
 * prefix and tries the entries whose prefix matches on the remaining bytes. It then tries the
 * raw-prefix entries on the whole input, and fails only when no candidate succeeds. The
 * constructor sets both monitors to the no-op monitor on every path, so the monitor calls in
 * encrypt and decrypt record nothing.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class KeysetAead implements Cipher2 {
    public final Monitor decryptMonitor;
    public final Monitor encryptMonitor;
    public final KeysetHandle primitiveSet;

    public KeysetAead(KeysetHandle keysetHandle) {
        KeysetSpec keysetSpec = (KeysetSpec) keysetHandle.spec;
        this.primitiveSet = keysetHandle;
        // Both branches end with the no-op monitor. Only a non-empty keyset also reads the
        // registry's current monitor (falling back to the default) and passes the handle to
        // keysetInfo.
        if (!keysetSpec.entries.isEmpty()) {
            Monitor noopMonitor = NoopMonitors.NOOP;
            MonitorImpl monitorImpl = (MonitorImpl) MonitorRegistry.GLOBAL.current.get();
            if (monitorImpl == null) {
                monitorImpl = MonitorRegistry.DEFAULT;
            }
            NoopMonitors.keysetInfo(keysetHandle);
            monitorImpl.getClass();
            this.encryptMonitor = noopMonitor;
            this.decryptMonitor = noopMonitor;
            return;
        }
        Monitor noopMonitor2 = NoopMonitors.NOOP;
        this.encryptMonitor = noopMonitor2;
        this.decryptMonitor = noopMonitor2;
    }

    // Keys whose 5-byte prefix matches are tried first, then the keys without a prefix.
    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
        // Only an input longer than 5 bytes can hold a prefix plus a payload. For example, a
        // 20-byte ciphertext gives bytes 0–4 as the prefix and a 15-byte payload. Inputs of 5
        // bytes or fewer go straight to the raw entries below.
        if (ciphertext.length > 5) {
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] payload = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            KeysetHandle keysetHandle = this.primitiveSet;
            List<KeyEntry> prefixedEntries = (List<KeyEntry>) keysetHandle.getPrimitives(prefix);
            Iterator<KeyEntry> it = prefixedEntries.iterator();
            while (it.hasNext()) {
                try {
                    if (false) {
                        throw (GeneralSecurityException) null;
                    }
                    byte[] decrypted = ((Cipher2) it.next().primitive).decrypt(payload, associatedData);
                    this.decryptMonitor.getClass();
                    return decrypted;
                } catch (GeneralSecurityException e) {
                    // A matching-prefix key that fails is logged and skipped, so another key with
                    // the same prefix, or a raw key, still gets a chance.
                    CipherLog.LOGGER.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
            // Raw entries are tried even when the first 5 bytes happened to look like a prefix,
            // since raw ciphertexts carry no prefix.
            List<KeyEntry> rawEntries = (List<KeyEntry>) this.primitiveSet.getPrimitives(SupportedKeys.RAW_PREFIX);
            Iterator<KeyEntry> it2 = rawEntries.iterator();
            while (it2.hasNext()) {
                try {
                    if (false) {
                        throw (GeneralSecurityException) null;
                    }
                    // Raw entries get the full ciphertext, because nothing is stripped for them.
                    byte[] decrypted2 = ((Cipher2) it2.next().primitive).decrypt(ciphertext, associatedData);
                    this.decryptMonitor.getClass();
                    return decrypted2;
                } catch (GeneralSecurityException ignored) {
                }
            }
            this.decryptMonitor.getClass();
            // Reached only after every matching and raw entry has failed.
            CryptoHelper.throwGeneralSecurity("decryption failed");
            return null;
        }
        // Short ciphertext path: only raw entries are candidates, and each is tried on the unsplit
        // input.
        KeysetHandle keysetHandle2 = this.primitiveSet;
        List<KeyEntry> rawEntries2 = (List<KeyEntry>) keysetHandle2.getPrimitives(SupportedKeys.RAW_PREFIX);
        Iterator<KeyEntry> it3 = rawEntries2.iterator();
        while (it3.hasNext()) {
            try {
                if (false) {
                    throw (GeneralSecurityException) null;
                }
                byte[] decrypted3 = ((Cipher2) it3.next().primitive).decrypt(ciphertext, associatedData);
                this.decryptMonitor.getClass();
                return decrypted3;
            } catch (GeneralSecurityException ignored2) {
            }
        }
        this.decryptMonitor.getClass();
        CryptoHelper.throwGeneralSecurity("decryption failed");
        return null;
    }

    @Override
    public final byte[] encrypt(byte[] dataBytes, byte[] associatedData) throws GeneralSecurityException {
        KeyEntry primary = (KeyEntry) this.primitiveSet.primary;
        Monitor monitor = this.encryptMonitor;
        try {
            byte[] prefix = primary.prefix;
            // The output is a copy of the primary prefix followed by the primitive's ciphertext. A
            // null prefix reaches concat as null.
            byte[] result = ByteArrays.concat(prefix == null ? null : Arrays.copyOf(prefix, prefix.length), ((Cipher2) primary.primitive).encrypt(dataBytes, associatedData));
            int keyId = primary.keyId;
            int length = dataBytes.length;
            monitor.getClass();
            return result;
        } catch (GeneralSecurityException e) {
            monitor.getClass();
            throw e;
        }
    }
}
