/*
 * Stores bitmaps on disk under string keys in a size-capped LRU cache inside the app cache
 * directory. Reads and writes are RxJava types that do nothing until subscribed. The DiskLruCache
 * is opened lazily on first use and reopened after clear. Opening, writing, removing, clearing and
 * decoding run under the instance lock. A get first looks the key up to find its file and then
 * decodes it; a store compresses the bitmap to WebP through an editor and commits it.
 */
package com.cyletec.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.storage.StorageManager;

import androidx.annotation.CheckResult;

import com.bumptech.glide.disklrucache.DiskLruCache;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jetbrains.annotations.VisibleForTesting;

public class DiskImageCache implements Preferences2 {
    private static final String TAG = "ce";
    private static final String CACHE_DIRECTORY_NAME = "cyletec_images";
    /**
     * 10 MiB cap passed to DiskLruCache, which evicts the least recently used entries beyond it.
     */
    private static final int MAX_CACHE_BYTES = 10 * 1024 * 1024;
    private final File cacheDirectory;
    private final Bitmap.CompressFormat compressFormat;
    private DiskLruCache diskCache;

    public DiskImageCache(Context context) {
        this.cacheDirectory = new File(context.getCacheDir(), CACHE_DIRECTORY_NAME);
        // Lossless WebP exists only from API 30; older devices use the legacy WEBP constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.compressFormat = Bitmap.CompressFormat.WEBP_LOSSLESS;
        } else {
            this.compressFormat = Bitmap.CompressFormat.WEBP;
        }

        if (this.cacheDirectory.exists()) {
            this.cacheDirectory.getAbsolutePath();
        } else if (this.cacheDirectory.mkdirs()) {
            this.cacheDirectory.getAbsolutePath();
        } else {
            this.cacheDirectory.getAbsolutePath();
        }

        try {
            StorageManager storageManager = (StorageManager) context.getSystemService(
                    Context.STORAGE_SERVICE);
            // Marks the directory so that the system, when it reclaims space, clears the files in
            // it together as a group.
            storageManager.setCacheBehaviorGroup(this.cacheDirectory, true);
        } catch (IOException e) {
            // the cache works without the group behaviour as well
        }

    }

    @Override
    @CheckResult
    public Completable clear() {
        return Completable.fromAction(this::deleteCache);
    }

    @Override
    public Maybe<Bitmap> get(final String code) {
        // An unknown key completes empty without decoding anything.
        return this.findFile(code).flatMap((imageFile) -> this.loadFile(imageFile));
    }

    @Override
    @CheckResult
    public Completable remove(String code) {
        return Completable.fromAction(() -> this.removeEntry(code));
    }

    private DiskLruCache openDiskCache() {
        synchronized (this) {
            // An open error reaches the subscriber that first needs the cache as an
            // IllegalStateException. The field stays null, so the next call tries to open the
            // cache again.
            if (this.diskCache == null) {
                try {
                    this.diskCache =
                            DiskLruCache.open(this.cacheDirectory, 1, 1, MAX_CACHE_BYTES);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            return this.diskCache;
        }
    }

    private Maybe<File> findFile(final String code) {
        return Maybe.create((emitter) -> this.lookupFile(code, emitter));
    }

    private void removeEntry(String code) throws IOException {
        synchronized (this) {
            this.openDiskCache().remove(code);
        }
    }

    private void deleteCache() throws IOException {
        synchronized (this) {
            this.openDiskCache().delete();
            // delete closes the cache and removes its contents, so the field is cleared and the
            // next access opens a fresh cache.
            this.diskCache = null;
        }
    }

    @VisibleForTesting
    public void setDiskCache(DiskLruCache diskCache) {
        synchronized (this) {
           this.diskCache = diskCache;
        }
    }

    @Override
    @CheckResult
    public Completable store(String code, Bitmap image) {
        return Completable.create((emitter) -> this.writeBitmap(code, image, emitter));
    }

    private void writeBitmap(String code, Bitmap image, CompletableEmitter emitter)
            throws IOException {
        Exception error;
        synchronized (this) {
            // edit returns null while another editor for the same key is open; that case is
            // reported as an error instead of waiting.
            DiskLruCache.Editor editor = this.openDiskCache().edit(code);
            File imageFile;
            if (editor != null && (imageFile = editor.getFile(0)) != null) {
                try (OutputStream stream = new FileOutputStream(imageFile)) {
                    image.compress(this.compressFormat, 100, stream);
                    editor.commit();
                    error = null;
                } catch (IOException e) {
                    error = e;
                } finally {
                    // Discards the partial entry if compress or commit threw; after a successful
                    // commit it does nothing.
                    editor.abortUnlessCommitted();
                }
            } else {
                error = new IllegalStateException("Edit already in progress");
            }
        }

        // The emitter is signalled after the lock is released, so downstream work does not run
        // while holding it.
        if (error == null) {
            emitter.onComplete();
        } else {
            emitter.onError(error);
        }

    }

    private MaybeSource loadFile(final File imageFile) {
        return Maybe.create((emitter) -> this.readBitmap(imageFile, emitter));
    }

    private void readBitmap(File imageFile, MaybeEmitter emitter) {
        Bitmap result;
        synchronized (this) {
            try (InputStream stream = new FileInputStream(imageFile)) {
                result = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                emitter.onError(e);
                return;
            }
        }

        // a file that cannot be decoded counts as a cache miss
        if (result == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(result);
        }
    }

    @Override
    public Maybe<String> getFilePath(final String code) {
        // Completes empty when the entry exists but its file is not readable, so callers only
        // receive readable paths.
        return this.findFile(code).filter(File::canRead).map(File::getAbsolutePath);
    }

    private void lookupFile(String code, MaybeEmitter emitter) throws IOException {
        // get returns null for an unknown key. File 0 is the only value of each entry, because the
        // cache is opened with one value per entry.
        DiskLruCache.Value cachedFile = this.openDiskCache().get(code);
        File fileMaybe = null;
        if (cachedFile != null) {
            fileMaybe = cachedFile.getFile(0);
        }

        if (fileMaybe != null) {
            emitter.onSuccess(fileMaybe);
        } else {
            emitter.onComplete();
        }

    }
}
