/*
 * Encrypts and decrypts streams and channels with Tink streaming AEAD keysets that are looked up
 * by name, created on first use and persisted through KeysetStore. KeysetStore wraps those keysets
 * with an AES-GCM key held in the Android KeyStore. isAvailable and each open method first run
 * initialize, which registers the streaming AEAD config, loads the key template, hands the master
 * AEAD to the keyset store and migrates keysets from an older shared-preferences file. Primitives
 * are cached per keyset name. The KeyStore instance is loaded once and shared across instances
 * through a static field guarded by the class lock.
 */
package com.cyletec.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.BinaryKeysetReader;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.KeysetManager;
import com.google.crypto.tink.LegacyKeysetSerialization;
import com.google.crypto.tink.StreamingAead;
import com.google.crypto.tink.internal.RegistryConfiguration;
import com.google.crypto.tink.streamingaead.StreamingAeadConfig;
import com.google.crypto.tink.subtle.Hex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import lombok.SneakyThrows;

public class SharedStore {

    public static final String DEFAULT_KEYSET_NAME = "DEFAULT";

    @Deprecated
    private static final String LEGACY_MASTER_KEY_ALIAS = "_androidx_security_master_key_";

    @Deprecated
    private static final String PREF_FILE_NAME = "__cyletec_encrypted_file_pref__";

    private static final String KEY_TEMPLATE_NAME = "AES256_GCM_HKDF_4KB";

    private static final String LOG_TAG = "ht";

    private final ContextProvider2 contextProvider;

    /**
     * Persists keysets by name; its AEAD is set during initialize, which runs before any keyset is
     * read or written here.
     */
    private final KeysetStore keysetStore;

    /**
     * Set once setup ends without an unchecked exception; later calls then skip setup, even if a
     * caught security failure left it incomplete.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * One StreamingAead per keyset name; a load that returns null stores nothing, so the next
     * request for that name retries.
     */
    private final Map<String, StreamingAead> primitiveCache = new ConcurrentHashMap<>();

    /**
     * Reflects only whether the key template lookup succeeded; read through isAvailable.
     */
    private boolean available;

    private KeyTemplate keyTemplate;

    /**
     * Shared by all instances and KeyStoreHelper; filled lazily in loadKeyStore under the
     * SharedStore class lock.
     */
    private static KeyStore keyStore;

    public SharedStore(final ContextProvider2 contextProvider) {
        this.contextProvider = contextProvider;
        keysetStore = new KeysetStore(contextProvider.getContext());
    }

    /**
     * The check runs inside this instance's monitor, so concurrent callers block until the first
     * finishes setup and then see the flag set.
     */
    private void initialize() {
        synchronized (this) {
            if (!initialized.get()) {
                try {
                    // Registration must come before KeyTemplates.get, which resolves the template
                    // name among registered key managers.
                    StreamingAeadConfig.register();
                    keyTemplate = KeyTemplates.get(KEY_TEMPLATE_NAME);
                    AndroidKeystoreAead masterAead = KeyStoreHelper.getMasterAead();
                    // The master AEAD must be in place before migration, which writes keysets
                    // through the keyset store.
                    keysetStore.setAead(masterAead);
                    migrateLegacyPrefs(contextProvider.getContext());
                } catch (GeneralSecurityException e) {
                    // ignore errors
                }
                available = keyTemplate != null;
                // Set even after a caught checked failure, so setup is not retried; an unchecked
                // exception from migration skips this and the next call tries again.
                initialized.set(true);
            }
        }
    }

    static KeyStore getKeyStore() {
        return keyStore;
    }

    static void setKeyStore(KeyStore keyStore) {
        SharedStore.keyStore = keyStore;
    }

    /**
     * Runs setup first; false means no template was loaded, so creating a new keyset will fail.
     */
    public boolean isAvailable() {
        initialize();
        return available;
    }

    /**
     * Cache mapping function: reads the named keyset or, if none is stored, generates and persists
     * one, then builds its StreamingAead; returns null on a security failure so nothing is cached.
     */
    private StreamingAead loadPrimitive(final String name) {
        try {
            initialize();
            KeysetHandle keyset = keysetStore.getKeyset(name).orElse(null);
            if (keyset == null) {
                // Throws an uncaught NullPointerException when setup never obtained a template and
                // no stored keyset exists.
                keyset = createKeyset(name, Objects.requireNonNull(keyTemplate));
            }
            return keyset.getPrimitive(RegistryConfiguration.get(), StreamingAead.class);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Turns the cache's null result into a checked exception so callers handle failure uniformly;
     * a later call with the same name retries the load.
     */
    private StreamingAead getPrimitive(String name) throws GeneralSecurityException {
        StreamingAead aead = primitiveCache.computeIfAbsent(name, this::loadPrimitive);
        if (aead == null) {
            throw new GeneralSecurityException("cannot get primitive for " + name);
        }
        return aead;
    }

    /**
     * Stores the new keyset before returning, so later loads of the same name resolve to it;
     * storage I/O errors surface as GeneralSecurityException.
     */
    private KeysetHandle createKeyset(String name, KeyTemplate template) throws GeneralSecurityException {
        KeysetHandle newKeysetHandle = KeysetHandle.generateNew(template);
        try {
            keysetStore.putKeyset(name, newKeysetHandle);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        return newKeysetHandle;
    }

    /**
     * Runs only while the keyset store has no file: reads up to two keysets from the old
     * preferences XML, folds them into the DEFAULT keyset and deletes the old file. Stored values
     * are decrypted with the legacy Keystore key when that alias exists, otherwise parsed as
     * plaintext.
     */
    @Deprecated
    private void migrateLegacyPrefs(Context context) throws GeneralSecurityException {

        if (!keysetStore.fileExists()) {
            byte[] associatedData = {};
            // The shared_prefs directory is found as a sibling of the files directory under the
            // app data directory.
            File sharedPreferencesDir = new File(context.getFilesDir().getParent(), "shared_prefs");

            File legacyFile = new File(sharedPreferencesDir, PREF_FILE_NAME + ".xml");
            if (legacyFile.exists()) {

                // Without the legacy alias, the stored hex is treated as an unencrypted keyset.
                Aead masterAead = KeyStoreHelper.hasKey(LEGACY_MASTER_KEY_ALIAS) ? KeyStoreHelper.getAead(LEGACY_MASTER_KEY_ALIAS) : null;

                SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME,
                        Context.MODE_PRIVATE);

                // Entries that are missing or fail to parse drop out as null; the two literal
                // names differ, so toMap never meets a duplicate key.
                Map<String, KeysetHandle> keysetHandles = SetUtils
                        .setOf(
                                "fboouflrduqdceswfnjg",
                                "rgdpsbsqfzcssqamzkik")
                        .stream()
                        .map(prefName -> readLegacyKeyset(sharedPreferences, masterAead, associatedData, prefName))
                        .filter(Objects::nonNull)
                        .collect(Collectors
                                .toMap(Map.Entry::getKey, Map.Entry::getValue));

                // When the first keyset exists, the result holds the primary key of each present
                // keyset; the second, if present, becomes primary so new encryptions use it while
                // data under the first still decrypts.
                KeysetHandle firstKeysetHandle = keysetHandles.get("fboouflrduqdceswfnjg");
                if (firstKeysetHandle != null) {
                    KeysetManager manager = KeysetManager
                            .withEmptyKeyset()
                            .add(firstKeysetHandle.primaryKey());

                    KeysetHandle secondKeysetHandle = keysetHandles.get("rgdpsbsqfzcssqamzkik");

                    if (secondKeysetHandle != null) {
                        manager.add(secondKeysetHandle.primaryKey());

                        // promote the second keyset to primary
                        manager.promote(secondKeysetHandle.primaryKey().getId());
                    }
                    try {
                        keysetStore.putKeyset(DEFAULT_KEYSET_NAME, manager.getKeysetHandle());
                        // delete old preferences file
                        FileDeleter.deleteFile(legacyFile);
                        // Stops here on success. On IOException an unchecked exception is thrown
                        // and the legacy file stays in place.
                        return;
                    } catch (IOException e) {
                        throw new IllegalStateException("Failed to store migrated keyset", e);
                    }
                } else {
                    // With only the second keyset present it is stored as is; if neither entry was
                    // readable nothing is written and the old file remains.
                    KeysetHandle legacyKeyset = keysetHandles.get("rgdpsbsqfzcssqamzkik");
                    if (legacyKeyset != null) {
                        try {
                            keysetStore.putKeyset(DEFAULT_KEYSET_NAME, legacyKeyset);
                            // delete old preferences file
                            FileDeleter.deleteFile(legacyFile);
                        } catch (IOException e) {
                            throw new IllegalStateException("Failed to store migrated keyset", e);
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns null when the preference is absent or its hex cannot be decoded or parsed, including
     * when the master key does not match; otherwise returns the parsed handle in the entry built
     * by BeaconPairing.pair with prefName.
     */
    private static Map.Entry<String, KeysetHandle> readLegacyKeyset(
            final SharedPreferences sharedPreferences,
            final Aead masterAead,
            byte[] associatedData,
            final String prefName) {
        String string = sharedPreferences.getString(prefName, null);
        if (string == null) {
            return null;
        }
        try {
            return BeaconPairing.pair(
                    prefName,
                    masterAead == null ?
                            LegacyKeysetSerialization.parseKeyset(
                                    BinaryKeysetReader.withBytes(Hex.decode(string)),
                                    InsecureSecretKeyAccess.get())
                            :
                            LegacyKeysetSerialization.parseEncryptedKeyset(
                                    BinaryKeysetReader.withBytes(Hex.decode(string)),
                                    masterAead,
                                    associatedData));
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * keysetName and aad must match those used to encrypt, since streaming AEAD authenticates the
     * associated data; failures come back as an IOException with no cause attached.
     */
    public InputStream openDecryptingStream(String keysetName, InputStream inputStream, byte[] aad) throws IOException {
        try {
            initialize();
            final StreamingAead streamingAead = getPrimitive(keysetName);
            DelegatingInputStream delegatingInputStream = new DelegatingInputStream(
                    streamingAead.newDecryptingStream(inputStream, aad));
            return delegatingInputStream;
        } catch (GeneralSecurityException | IOException e) {
            throw new IOException("Failure to decrypt stream");
        }
    }

    /**
     * Unlike the stream variants, this reports failures as an unchecked IllegalStateException and
     * keeps the cause.
     */
    public ReadableByteChannel openDecryptingChannel(String keysetName,
                                                     ReadableByteChannel readableByteChannel,
                                                     byte[] aad) {
        try {
            initialize();
            return getPrimitive(keysetName).newDecryptingChannel(readableByteChannel, aad);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("Failure to decrypt channel", e);
        }
    }

    /**
     * Encrypts with the named keyset, which is generated on first use; the same aad must be
     * supplied again to decrypt.
     */
    public OutputStream openEncryptingStream(String keysetName, OutputStream outputStream, byte[] aad) throws IOException {
        try {
            initialize();
            OutputStream rv = getPrimitive(keysetName).newEncryptingStream(outputStream, aad);
            return rv;
        } catch (GeneralSecurityException | IOException e) {
            throw new IOException("Failure to encrypt stream");
        }
    }

    /**
     * Channel counterpart of openEncryptingStream, with the same failure handling.
     */
    public WritableByteChannel openEncryptingChannel(String keysetName,
                                                     WritableByteChannel outputStream,
                                                     byte[] aad) throws IOException {
        try {
            initialize();
            return getPrimitive(keysetName).newEncryptingChannel(outputStream, aad);
        } catch (GeneralSecurityException | IOException e) {
            throw new IOException("Failure to encrypt stream");
        }
    }

    /**
     * Static access to the Android KeyStore: loads the shared KeyStore once with retries and
     * builds AndroidKeystoreAead instances for an alias, creating the key if it is missing.
     */
    @Deprecated(forRemoval = true)
    public static final class KeyStoreHelper {

        private static final String MASTER_KEY_ALIAS = "_cyletec_master_key_";

        private KeyStoreHelper() {
        }

        /**
         * A new alias gets its key generated as a side effect of this call.
         */
        public static AndroidKeystoreAead getAead(String keyAlias) throws
                InvalidAlgorithmParameterException,
                KeyStoreException,
                NoSuchAlgorithmException,
                UnrecoverableKeyException {
            return new AndroidKeystoreAead(keyAlias, loadKeyStore());
        }

        private static GeneralSecurityException keyStoreError() {
            return new GeneralSecurityException("Failed to load AndroidKeyStore instance");
        }

        @SneakyThrows
        private static KeyStore loadKeyStore() {
            synchronized (SharedStore.class) {
                // The stream is lazy and findAny short-circuits, so attempts stop at the first
                // success; if all three fail, about 300 ms of pauses pass before the error.
                if (getKeyStore() == null) {
                    // Specify up to 3 attempts to load the KeyStore with a brief sleep in between.
                    setKeyStore(IntStream.range(1, 4).mapToObj(
                                KeyStoreHelper::tryLoadKeyStore).filter(Objects::nonNull).findAny().
                            orElseThrow(KeyStoreHelper::keyStoreError));

                }
                return getKeyStore();
            }
        }

        /**
         * Loads the KeyStore if needed, so it can also throw that load failure.
         */
        public static boolean hasKey(String keyAlias) throws KeyStoreException {
            return loadKeyStore().containsAlias(keyAlias);
        }


        /**
         * Uses this class's own alias, distinct from the legacy alias checked during migration.
         */
        public static AndroidKeystoreAead getMasterAead() throws
                InvalidAlgorithmParameterException,
                KeyStoreException,
                NoSuchAlgorithmException,
                UnrecoverableKeyException {
            return getAead(MASTER_KEY_ALIAS);
        }

        /**
         * Returns null after a failed load and a 100 ms pause; an interrupt cuts the pause short
         * and restores the interrupt flag for the caller.
         */
        private static KeyStore tryLoadKeyStore(int ignored) {
            try {
                final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The AndroidKeyStore provider is initialized with load(null), taking no stream or
                // password.
                keyStore.load(null);
                return keyStore;
            } catch (GeneralSecurityException | IOException e) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                }
            }
            return null;
        }
    }

    /**
     * AES-GCM AEAD backed by a key in the Android KeyStore; the output is the IV followed by
     * the ciphertext and tag.
     */
    @Deprecated(forRemoval = true)
    public static final class AndroidKeystoreAead implements Aead {

        /**
         * A 12-byte IV prefix and a 16-byte (128-bit) tag, so every ciphertext is the plaintext
         * length plus 28 bytes.
         */
        private static final int IV_SIZE_BYTES = 12;
        private static final int TAG_SIZE_BYTES = 16;

        private final SecretKey secretKey;

        /**
         * Generates a 256-bit AES key limited to GCM with no padding under keyAlias if the store
         * lacks it, then reads the key back.
         */
        public AndroidKeystoreAead(String keyAlias, KeyStore keyStore) throws
                InvalidAlgorithmParameterException,
                KeyStoreException,
                NoSuchAlgorithmException,
                UnrecoverableKeyException {
            if (!keyStore.containsAlias(keyAlias)) {
                final KeyGenerator instance = KeyGenerator.getInstance("AES", keyStore.getProvider());
                instance.init(new KeyGenParameterSpec.Builder(
                        keyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                ).setKeySize(256)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
                instance.generateKey();
            }

            secretKey = (SecretKey) keyStore.getKey(keyAlias, null);
        }

        @Override
        public byte[] decrypt(final byte[] ciphertext, final byte[] aad) throws
                InvalidAlgorithmParameterException,
                InvalidKeyException,
                NoSuchAlgorithmException,
                BadPaddingException,
                IllegalBlockSizeException,
                NoSuchPaddingException {
            // Inputs under 28 bytes cannot hold an IV and a tag; a 20-byte input fails here rather
            // than inside the cipher.
            if (ciphertext.length < IV_SIZE_BYTES + TAG_SIZE_BYTES) {
                throw new BadPaddingException("ciphertext too short");
            }
            // The IV is bytes 0 to 11; the tag length is given in bits, 16 * 8 = 128.
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(TAG_SIZE_BYTES * 8,
                    ciphertext, 0, IV_SIZE_BYTES);
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec);
            // The associated data must equal what encrypt received, or tag verification fails.
            cipher.updateAAD(aad);
            // Everything after the IV, ciphertext plus tag, is decrypted; a 40-byte input passes
            // 28 bytes and yields 12 bytes of plaintext.
            return cipher.doFinal(ciphertext, IV_SIZE_BYTES, ciphertext.length - IV_SIZE_BYTES);
        }

        @Override
        public byte[] encrypt(final byte[] plaintext, final byte[] aad) throws GeneralSecurityException {
            // Rejects lengths whose output size, plaintext + 28, would overflow int when the
            // result is allocated.
            if (plaintext.length > Integer.MAX_VALUE - IV_SIZE_BYTES - TAG_SIZE_BYTES) {
                throw new GeneralSecurityException("plaintext too long");
            }
            final byte[] result = new byte[IV_SIZE_BYTES + plaintext.length + TAG_SIZE_BYTES];
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher generates one, which is read back afterwards with
            // getIV.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            cipher.updateAAD(aad);
            // Output starts at offset 12, leaving room for the IV; a 10-byte plaintext produces 26
            // bytes in a 38-byte buffer.
            int written = cipher.doFinal(plaintext, 0, plaintext.length,
                    result, IV_SIZE_BYTES);
            if (written != plaintext.length + TAG_SIZE_BYTES) {
                throw new GeneralSecurityException("encryption failed: bytesWritten is wrong");
            }
            byte[] iv = cipher.getIV();
            if (iv.length != IV_SIZE_BYTES) {
                throw new GeneralSecurityException("IV has unexpected length");
            }
            // The IV fills the first 12 bytes, completing the layout decrypt expects.
            System.arraycopy(iv, 0, result, 0, IV_SIZE_BYTES);
            return result;
        }
    }
}
