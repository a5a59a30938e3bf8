/*
 * Caches bitmaps under a name derived from the image URI's hash, using two stores. Storing loads
 * the bitmap through the loader, scales it when a size is given, and writes it to the memoryCache
 * store only. Loading tries diskCache first; on a miss it reads memoryCache and copies any hit
 * into diskCache before emitting it. Deletion and clearing act on both stores at once.
 */
package com.cyletec.internal;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

public class CachedImageRepository implements ImageStore {
  private final Preferences2 memoryCache;
  private final BitmapCache diskCache;
  private final ClientPolicy bitmapLoader;

  public CachedImageRepository(Preferences2 memoryCache, BitmapCache diskCache,
                               ClientPolicy bitmapLoader) {
    this.memoryCache = memoryCache;
    this.diskCache = diskCache;
    this.bitmapLoader = bitmapLoader;
  }

  private String fileNameFor(Uri imageUri) {
    // The name is the hex form of the URI's hashCode plus ".webp", so a hashCode of 255 gives
    // "ff.webp". URIs with equal hashCode map to the same name.
    return Integer.toHexString(imageUri.hashCode()) + ".webp";
  }

  @Override
  public Completable storeImage(Uri imageUri) {
    // With both sizes 0, scaleOrPass returns the loaded bitmap unchanged.
    return storeScaledImage(imageUri, 0, 0);
  }

  @Override
  public Completable storeImageWithQuality(Uri imageUri, int scaledWidth) {
    // The height of 0 is passed through to the loader's scaleBitmap as it is.
    return storeScaledImage(imageUri, scaledWidth, 0);
  }

  @Override
  public Completable storeThumbnail(Uri imageUri, int scaledHeight) {
    return storeScaledImage(imageUri, 0, scaledHeight);
  }

  @Override
  public Completable storeScaledImage(Uri imageUri, int scaledWidth, int scaledHeight) {
    // If loadUrl completes empty, the chain completes without storing anything; scaling or storing
    // errors end the Completable with that error.
    return bitmapLoader.loadUrl(imageUri)
        .flatMapSingle(bitmap -> scaleBitmap(scaledWidth, scaledHeight, bitmap))
        .flatMapCompletable(bitmap -> storeBitmapFor(imageUri, bitmap));
  }

  @Override
  public Maybe<Bitmap> loadBitmap(Uri imageUri) {
    String fileName = fileNameFor(imageUri);
    // Maybe.defer delays the memoryCache lookup until diskCache completes empty; a memory hit is
    // written to disk before it is emitted.
    return diskCache.loadBitmap(fileName)
        .switchIfEmpty(Maybe.defer(() -> loadFromMemory(fileName))
            .flatMapSingle(bitmap -> storeBitmap(fileName, bitmap)));
  }

  @Override
  public Maybe<String> getImagePath(Uri imageUri) {
    String fileName = fileNameFor(imageUri);
    return memoryCache.getFilePath(fileName);
  }

  @Override
  public Completable deleteImage(Uri imageUri) {
    String fileName = fileNameFor(imageUri);
    // mergeArray subscribes to both removals together, and an error from either ends the result.
    return Completable.mergeArray(diskCache.evictBitmap(fileName), memoryCache.remove(fileName));
  }

  @Override
  public Completable clear() {
    return Completable.mergeArray(diskCache.clear(), memoryCache.clear());
  }

  private CompletableSource storeBitmapFor(Uri imageUri, Bitmap bitmap) {
    String fileName = fileNameFor(imageUri);
    return memoryCache.store(fileName, bitmap);
  }

  private MaybeSource<Bitmap> loadFromMemory(String fileName) {
    return memoryCache.get(fileName);
  }

  private CompletableSource saveToDisk(String fileName, Bitmap bitmap) {
    return diskCache.storeBitmap(fileName, bitmap);
  }

  private SingleSource<Bitmap> storeBitmap(String fileName, Bitmap bitmap) {
    // The disk write starts only at subscription, and the bitmap is emitted only after it
    // completes; a write error replaces the bitmap with that error.
    return Completable.defer(() -> saveToDisk(fileName, bitmap))
        .andThen(Single.just(bitmap));
  }

  private SingleSource<Bitmap> scaleBitmap(int scaledWidth, int scaledHeight, Bitmap bitmap) {
    return Single.defer(() -> scaleOrPass(scaledWidth, scaledHeight, bitmap));
  }

  private SingleSource<Bitmap> scaleOrPass(int scaledWidth, int scaledHeight, Bitmap bitmap) {
    // Scaling is skipped only when neither size is positive, so (0, 0) passes through and (0, 200)
    // goes to the loader.
    if (scaledWidth <= 0 && scaledHeight <= 0) {
      return Single.just(bitmap);
    }
    return bitmapLoader.scaleBitmap(bitmap, scaledWidth, scaledHeight, true);
  }
}
