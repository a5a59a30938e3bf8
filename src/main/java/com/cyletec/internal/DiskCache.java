package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * An interface for a cache kept on the device's file system.
 */
public interface DiskCache {

	/**
	 * Returns the {@link Uri} pointing to the cache on the device's file system.
	 */
	Maybe<Uri> getUri();

	/**
	 * Opens a snapshot of a cache entry.
	 *
	 * @return the snapshot
	 */
	Snapshot2 get2(long timeout, TimeUnit timeUnit) throws IOException, InterruptedException;

	/**
	 * Opens an editor on a cache entry.
	 *
	 * @return the editor
	 */
	Editor edit(long timeout, TimeUnit timeUnit) throws IOException, InterruptedException;

	/**
	 * Flushes any buffered data to storage.
	 */
	@CheckResult
	Completable flush();

	/**
	 * Deletes the cache.
	 */
	@CheckResult
	Completable clear();

	/**
	 * @return {@code true} iff the cache is closed, otherwise {@code false}.
	 */
	boolean isClosed();

	/**
	 * A snapshot of an existing entry.
	 */
	interface Snapshot2 extends Closeable {

		/**
		 * Snapshot2 is Closeable; close it once reading from this stream is done.
		 */
		InputStream get();

	}

	/**
	 * An editor for a cache entry.
	 */
	interface Editor extends Closeable {

		/**
		 * Returns a stream writing to the cache entry.
		 */
		OutputStream get();

		/** Commits this editing operation. */
		void commit() throws IOException;

		/** Aborts this editing operation. */
		void abort() throws IOException;

		void finish();

	}

}
