/*
 * Keeps bitmaps in memory, keyed by image URL, and evicts least recently used entries once their
 * summed byte counts pass the limit. Every public operation is deferred into a Completable or
 * Maybe, so the cache is only touched when the result is subscribed.
 */
package com.cyletec.internal;

import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Holds loaded {@link Bitmap}s in an in-memory cache that is limited by the byte size of its
 * entries.
 */
public class BitmapCache {
  /**
   * 2 * 1024 * 1024 = 2,097,152 bytes, so a single 1024x512 ARGB_8888 bitmap (4 bytes per pixel)
   * fills the whole budget.
   */
  public static final int MAX_SIZE_BYTES = 2 * 1024 * 1024;
  private final LruCache<String, Bitmap> cache;

  public BitmapCache() {
    this(new LruCache<String, Bitmap>(MAX_SIZE_BYTES) {
      @Override
      public int sizeOf(final String key, final Bitmap value) {
        // Sizing entries by byte count makes the maximum a byte budget rather than an entry count.
        return value.getByteCount();
      }
    });
  }

  public Completable evictBitmap(final String key) {
    return Completable.fromAction(() -> removeFromCache(key));
  }

  @VisibleForTesting
  public BitmapCache(final LruCache<String, Bitmap> cache) {
    this.cache = cache;
  }

  private void putBitmap(final String imageUrl, final Bitmap bitmap) {
    cache.put(imageUrl, bitmap);
  }

  private void removeFromCache(final String imageUrl) {
    cache.remove(imageUrl);
  }

  @CheckResult
  public Completable storeBitmap(final String imageUrl, final Bitmap bitmap) {
    return Completable.fromAction(() -> putBitmap(imageUrl, bitmap));
  }

  private Bitmap getBitmap(final String imageUrl) {
    return cache.get(imageUrl);
  }

  public Maybe<Bitmap> loadBitmap(final String imageUrl) {
    // A miss makes the cache return null, which Maybe.fromCallable turns into an empty Maybe
    // rather than an error.
    return Maybe.fromCallable(() -> getBitmap(imageUrl));
  }

  @CheckResult
  public Completable clear() {
    return Completable.fromAction(cache::evictAll);
  }
}
