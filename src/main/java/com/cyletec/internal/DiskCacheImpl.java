/*
 * Keeps one file on disk as a cache with atomic replacement. An Editor writes into a temporary
 * file in the same directory, and commit renames that file over the cache file; a Snapshot streams
 * the current file. Editors and snapshots share a single-permit fair semaphore, so at most one of
 * them is open at a time and a read never overlaps a write. Existence checks, deletes and the
 * rename all lock on the File object, and clear, flush and getUri act only when their Rx sources
 * are subscribed.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class DiskCacheImpl implements DiskCache {

    private static final String TAG = DiskCache.class.getSimpleName();

    public static final int VERSION = 0;

    /**
     * One permit is shared by edit and get2, and fairness hands it out in request order. Whoever
     * holds the permit must close its Editor or Snapshot to release it.
     */
    private final Semaphore editLock = new Semaphore(1, true);

    private final File file;

    public DiskCacheImpl(File file) {
        this.file = file;
    }

    @NonNull
    @Override
    public Completable clear() {
        return Completable.fromAction(this::deleteFileNow);
    }

    /**
     * Best-effort delete: if the file cannot be removed now, it is scheduled for deletion at JVM
     * exit and the Completable still completes.
     */
    private void deleteFileNow() {
        synchronized (this.file) {
            if (this.file.exists()) {
                if (this.file.delete()) {
                    this.file.getName();
                } else {
                    this.file.getAbsolutePath();
                    this.file.deleteOnExit();
                }
            } else {
                this.file.getName();
            }
        }
    }

    @NonNull
    @Override
    public Completable flush() {
        return Completable.create(this::deleteFileAsync);
    }

    /**
     * Returns true exactly when the cache file does not exist; get() depends on this.
     */
    @Override
    public boolean isClosed() {
        synchronized (this.file) {
            return !this.file.exists();
        }
    }

    @NonNull
    @Override
    public Maybe<Uri> getUri() {
        return Maybe.create(this::getUriAsync);
    }

    /**
     * Unlike clear, a failed delete is reported as an IOException through the emitter instead of
     * being deferred. An absent file counts as success.
     */
    private void deleteFileAsync(CompletableEmitter emitter) {
        try {
            synchronized (this.file) {
                if (this.file.exists()) {
                    if (this.file.delete()) {
                        this.file.getName();
                    } else {
                        throw new IOException("Unexpected failure to delete file " + this.file.getAbsolutePath());
                    }
                } else {
                    this.file.getName();
                }
            }
            emitter.onComplete();
        } catch (IOException e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }

    @NonNull
    @Override
    public DiskCache.Editor edit(long timeout, TimeUnit timeUnit) throws IOException, InterruptedException {
        // The monitor is held while waiting, so concurrent edit or get2 calls queue on it before
        // their own timed wait starts. Example: edit(5, SECONDS) throws InterruptedException after
        // five seconds if a Snapshot stays open.
        synchronized (this) {
            if (this.editLock.tryAcquire(timeout, timeUnit)) {
                try {
                    // If the temporary file cannot be created or opened, the permit is given back
                    // before rethrowing.
                    return new Editor();
                } catch (IOException e) {
                    this.editLock.release();
                    throw e;
                }
            } else {
                throw new InterruptedException("Failure to acquire edit lock within the given timeout");
            }
        }
    }

    private void getUriAsync(MaybeEmitter<Uri> uriEmitter) {
        synchronized (this.file) {
            if (this.file.exists()) {
                uriEmitter.onSuccess(Uri.fromFile(this.file));
            } else {
                uriEmitter.onComplete();
            }
        }
    }

    @NonNull
    @Override
    public DiskCache.Snapshot2 get2(long timeout, TimeUnit timeUnit) throws IOException, InterruptedException {
        synchronized (this) {
            // A missing file fails fast with IOException without touching the permit.
            if (!isClosed()) {
                if (this.editLock.tryAcquire(timeout, timeUnit)) {
                    try {
                        // Opening can still fail if the file disappears after the check.
                        // FileNotFoundException is an IOException, so the permit is released in
                        // that case too.
                        return new Snapshot();
                    } catch (IOException e) {
                        this.editLock.release();
                        throw e;
                    }
                } else {
                    throw new InterruptedException("Failure to acquire lock within the given timeout, meaning there is an ongoing edit that is blocking");
                }
            } else {
                throw new IOException("File not found");
            }
        }
    }

    public class Editor implements DiskCache.Editor, Closeable {

        private final File tempFile;

        @NonNull
        private final OutputStream outputStream;

        private boolean committed;

        private boolean closed;

        private Editor() throws IOException {
            // The temporary file is created beside the target so the later rename stays within one
            // directory. deleteOnExit covers temporary files that are left behind.
            tempFile = File.createTempFile("tmp", null, file.getParentFile());
            tempFile.deleteOnExit();
            outputStream = new FileOutputStream(tempFile);
        }

        /**
         * Closes and discards the temporary file unless commit succeeded. After a commit it does
         * nothing, so close must still be called to release the permit.
         */
        @Override
        public void finish() {
            if (!committed) {
                try {
                    abort();
                } catch (IOException e) {
                    // a failed abort is ignored
                }
            }
        }

        @Override
        public void abort() throws IOException {
            close();
            if (tempFile.exists() && !tempFile.delete()) {
                throw new IOException();
            }
        }

        @Override
        public void close() throws IOException {
            // The closed flag makes close idempotent, so the permit is released once even when
            // abort and close are both called.
            if (!closed) {
                synchronized (this) {
                    editLock.release();
                    closed = true;
                }
                outputStream.close();
            }
        }

        @Override
        public void commit() throws IOException {
            // Flushes but does not close the stream. The rename happens under the file lock, so
            // existence checks see either the old file or the new one.
            outputStream.flush();
            boolean renamed;
            synchronized (file) {
                renamed = tempFile.renameTo(file);
            }
            if (!renamed) {
                throw new IOException("Failed to move temporary data to final destination");
            }
            committed = true;
        }

        @NonNull
        @Override
        public OutputStream get() {
            return outputStream;
        }
    }

    public class Snapshot implements DiskCache.Snapshot2, Closeable {

        @NonNull
        private final InputStream stream;

        private boolean closed;

        private Snapshot() throws FileNotFoundException {
            stream = new FileInputStream(file);
        }

        @Override
        public void close() throws IOException {
            // Releases the shared permit once, which lets a waiting edit proceed.
            if (!closed) {
                synchronized (this) {
                    editLock.release();
                    closed = true;
                }
                stream.close();
            }
        }

        @NonNull
        @Override
        public InputStream get() {
            return stream;
        }
    }
}
