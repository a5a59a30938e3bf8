/*
 * Hands out file-backed stores under the app's cache and no-backup directories, and every file
 * name gets the cyletec_ prefix. When an instance is built, it first deletes leftover .blob and
 * .bin files for a fixed set of names from the no-backup directory. getStore returns a raw
 * DiskCache in the cache directory. getStoreOf returns a typed store in the no-backup directory:
 * an EncryptedJsonFile when config reports it is available, and a plain JsonFileStore otherwise.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Every file carries the cyletec_ prefix. Raw caches go in the cache dir; typed stores go in the
 * no-backup dir.
 */
public final class CacheStorage implements DataStore2 {

    private static final String TAG = "da";

    private static final String FILE_PREFIX = "cyletec_";

    private final File cacheDir;
    private final File noBackupDir;
    private final SharedStore config;
    private final ObjectMapper mapper;

    public CacheStorage(
            final ContextProvider2 context, final SharedStore config,
            final ObjectMapper mapper) {
        this.cacheDir = context.getContext().getCacheDir();
        this.noBackupDir = context.getContext().getNoBackupFilesDir();
        this.config = config;
        this.mapper = mapper;

        // This runs inside the constructor, so the cleanup finishes before this instance can hand
        // out any store.
        deleteStaleFiles(noBackupDir, "feed", "metrics");
    }

    private void deleteStaleFiles(
            final File destination, final String... toRemove) {
        // File.listFiles returns null when the directory is missing or cannot be read, so the null
        // check below also covers those cases.
        final File[] staleFiles = destination.listFiles();

        if (staleFiles == null || staleFiles.length == 0) {
            // no files to remove
            return;
        }

        // Matches "cyletec_feed.blob" or "cyletec_metrics.bin" but not "cyletec_feed.json". The
        // names go in unquoted, so they must be plain words.
        final String removePattern = "^" + Pattern.quote(FILE_PREFIX) + "(" + String.join(
                "|", toRemove) + ")\\.b(lob|in)$";
        // Only regular files whose whole name matches are deleted. Directories and all other files
        // in the directory are left alone.
        Arrays.stream(staleFiles)
                .filter(it -> matchesPattern(removePattern, it))
                .forEach(CacheStorage::deleteFile);
    }

    private static boolean matchesPattern(final String pattern, final File candidate) {
        return candidate.isFile() && candidate.getName().matches(pattern);
    }

    /**
     * If the immediate delete works, nothing more happens. If the delete fails and the file is
     * still there, it is scheduled for removal when the JVM exits. A file that vanished in the
     * meantime is simply ignored.
     */
    private static void deleteFile(final File stale) {
        if (stale.exists() && stale.delete()) {
            return;
        }
        if (stale.exists()) {
            stale.deleteOnExit();
        }
    }

    @Override
    public DiskCache getStore(final String name) {
        return new DiskCacheImpl(new File(cacheDir, FILE_PREFIX + name));
    }

    @Override
    public <T> Cache2<T> getStoreOf(final String name, final Class<T> type) {
        // The choice is made on every call, so the same name can give a different store class
        // depending on the state of config at that moment.
        if (config.isAvailable()) {
            return new EncryptedJsonFile<>(noBackupDir, FILE_PREFIX + name, type, mapper, config);
        } else {
            return new JsonFileStore<>(noBackupDir, FILE_PREFIX + name, type, mapper);
        }
    }
}
