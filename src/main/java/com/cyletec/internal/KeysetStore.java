/*
 * Keeps Tink keysets as plaintext JSON strings in a properties file, keyed by alias, next to a
 * VERSION entry. Each public read or write runs under the instance lock. It loads the file into
 * the shared Properties on first use and writes the whole map back after a change. On that first
 * load, a file below CURRENT_VERSION is migrated: encrypted entries are decrypted with the AEAD
 * given through setAead and stored as plaintext, parseable plain entries stay, and the rest are
 * dropped. So setAead must be called before the first getKeyset or putKeyset if encrypted entries
 * are to survive.
 */
package com.cyletec.internal;

import android.content.Context;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.TinkJsonProtoKeysetFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.Objects;
import java.util.Optional;
import java.util.Properties;

final class KeysetStore {

    /**
     * The file lives in getNoBackupFilesDir, so Android auto backup does not copy it.
     */
    private static final String PROPERTIES_FILE_NAME = "cyletec_file.properties";
    private static final String VERSION_KEY = "VERSION";
    /**
     * A file without a readable VERSION counts as 0. Since 1 > 0, it is migrated once and then
     * stamped 1.
     */
    private static final int CURRENT_VERSION = 1;
    private final File file;
    private final Properties properties = new Properties();
    /**
     * Read only during migration. While it is null, encrypted entries are removed instead of
     * converted.
     */
    private Aead aead;

    public KeysetStore(final Context context) {
        this.file = new File(context.getNoBackupFilesDir(), PROPERTIES_FILE_NAME);
    }

    /**
     * Returns null instead of throwing, so getKeyset can filter out an entry that no longer parses
     * and report it as absent.
     */
    private static KeysetHandle parseKeyset(final String keyset) {
        try {
            return TinkJsonProtoKeysetFormat.parseKeyset(keyset, InsecureSecretKeyAccess.get());
        } catch (GeneralSecurityException ignored) {
            return null;
        }
    }

    /**
     * Overwrites the whole file with the current map, so the map must be loaded first or stored
     * keysets would be lost.
     */
    private void saveProperties() throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
    }

    /**
     * @deprecated Currently available only for migration purposes.
     */
    @Deprecated(forRemoval = true)
    public void setAead(final Aead aead) {
        synchronized (this) {
            this.aead = aead;
        }
    }

    /**
     * Empty when the alias is unknown or when its stored string fails to parse.
     */
    public Optional<KeysetHandle> getKeyset(final String alias) {
        synchronized (this) {
            loadProperties();
            return Optional.ofNullable(properties.getProperty(alias, null))
                    .map(KeysetStore::parseKeyset)
                    .filter(Objects::nonNull);
        }
    }

    /**
     * The file is read only when the in-memory map is empty and the file exists. In every other
     * case, including a missing file or an already loaded map, VERSION is set to the current value
     * and the file is written. A new store therefore starts at version 1 and is not migrated
     * later.
     */
    private void loadProperties() {
        try {
            if (properties.isEmpty() && file.exists()) {
                try (InputStream inputStream = new FileInputStream(file)) {
                    properties.load(inputStream);
                    int version = readVersion();
                    if (CURRENT_VERSION > version) {
                        migrate(version);
                        saveProperties();
                    }
                }
            } else {
                properties.setProperty(VERSION_KEY, String.valueOf(CURRENT_VERSION));
                saveProperties();
            }
        } catch (IOException e) {
            // A read or write failure discards the loaded keysets from memory only, so the next
            // load reads the file again. The original exception is rethrown.
            properties.clear();
            throw new RuntimeException(e); //NOPMD
        }
    }

    /**
     * Counts the in-memory entries, VERSION included, so it is 0 until a getKeyset or putKeyset
     * call has loaded the file.
     */
    public int getEntryCount() {
        return properties.size();
    }

    public boolean fileExists() {
        return file.exists();
    }

    /**
     * Replaces any keyset under this alias and saves at once. The file is loaded first, so
     * keysets already stored are kept.
     */
    public void putKeyset(final String alias, final KeysetHandle keysetHandle) throws IOException {
        synchronized (this) {
            try {
                loadProperties();
                String serialized = TinkJsonProtoKeysetFormat.serializeKeyset(keysetHandle, InsecureSecretKeyAccess.get());
                properties.put(alias, serialized);
                saveProperties();
            } catch (GeneralSecurityException e) {
                // A serialization failure surfaces as an IOException, and the alias is not added
                // to the map.
                throw new IOException("Failure to serialize keyset", e);
            }
        }
    }

    /**
     * A missing or non-numeric VERSION yields 0, which forces a migration. For example, "abc"
     * gives 0.
     */
    private int readVersion() {
        String version = properties.getProperty(VERSION_KEY);
        if (version == null) {
            return 0;
        }

        try {
            return Integer.parseInt(version);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void migrate(final int version) {
        // Upgrade key by key since some keys may be deleted during an upgrade.
        if (version < 1) {
            // Iterates over a copy of the names, because migrateKey may remove entries from the
            // map during the loop.
            for (String key : properties.stringPropertyNames().toArray(new String[0])) {
                if (VERSION_KEY.equals(key)) {
                    continue;
                }
                migrateKey(key);
            }
        }

        // Stamped even when entries were removed, so a failed conversion is not retried on the
        // next load.
        properties.setProperty(VERSION_KEY, String.valueOf(CURRENT_VERSION));
    }

    /**
     * Entries containing "encryptedKeyset" are converted to plaintext JSON, while other entries
     * are only parsed as a check. An entry is removed on any GeneralSecurityException, or when it
     * is encrypted and aead is null.
     */
    private void migrateKey(final String key) {
        String keyset = properties.getProperty(key);
        try {
            if (Strings.isNotEmpty(keyset) && keyset.contains("encryptedKeyset")) {
                if (aead == null) {
                    properties.remove(key);
                    return;
                }
                // Decrypts with empty associated data, so only keysets encrypted that way can
                // convert.
                KeysetHandle handle = TinkJsonProtoKeysetFormat.parseEncryptedKeyset(keyset, aead, new byte[0]);
                keyset = TinkJsonProtoKeysetFormat.serializeKeyset(handle, InsecureSecretKeyAccess.get());
                properties.setProperty(key, keyset);
            } else {
                TinkJsonProtoKeysetFormat.parseKeyset(keyset, InsecureSecretKeyAccess.get());
            }
        } catch (GeneralSecurityException e) {
            properties.remove(key);
        }
    }

}
