/*
 * Contract for an image store keyed by Uri: store originals, scaled copies, quality-adjusted
 * copies and thumbnails, look up a stored path or bitmap, and delete. Operations that change the
 * store return Completables marked @CheckResult, so callers must subscribe to them; lookups return
 * a Maybe.
 */
package com.cyletec.internal;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * The interface describing a store for images and thumbnails.
 *
 */
public interface ImageStore {

    @CheckResult
    Completable storeImage(Uri uri);

    @CheckResult
    Completable storeScaledImage(Uri uri, int width, int height);

    @CheckResult
    Completable storeImageWithQuality(Uri uri, int quality);

    @CheckResult
    Completable storeThumbnail(Uri uri, int size);

    Maybe<String> getImagePath(Uri thumbnailUri);

    Maybe<Bitmap> loadBitmap(Uri thumbnailUri);

    @CheckResult
    Completable deleteImage(Uri uri);

    @CheckResult
    Completable clear();
}
