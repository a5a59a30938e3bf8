/*
 * Turns drawable resources, URIs, Base64 strings and existing bitmaps into Bitmap objects through
 * lazy RxJava sources, and writes bitmaps to streams. Each public loader wraps a private emit
 * helper in Single.create or Maybe.create, so no work starts until subscription. The Maybe-based
 * loaders complete empty when decoding produces no bitmap. loadUri picks the ContentResolver-based
 * loader or the network URL loader from the URI scheme. The compression format is chosen once in
 * the constructor from the SDK level and used by every write.
 */
package com.cyletec.internal;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Set;

/**
 * Loads, decodes, scales and writes bitmaps.
 */
public class ClientPolicy {

    private final Bitmap.CompressFormat compressFormat;
    private final ContentResolver contentResolver;
    private final Resources resources;

    public ClientPolicy(final ContentResolver contentResolver, final Resources resources) {
        this.contentResolver = contentResolver;
        this.resources = resources;
        // WEBP_LOSSLESS only exists from API 30 (R); earlier releases only offer the single WEBP
        // constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.compressFormat = Bitmap.CompressFormat.WEBP_LOSSLESS;
        } else {
            this.compressFormat = Bitmap.CompressFormat.WEBP;
        }
    }

    /**
     * Load a bitmap from a drawable resource.
     *
     * @param resourceId the resource id.
     * @return a single that loads the drawable.
     */
    public Single<Bitmap> loadDrawableResource(@DrawableRes final int resourceId) {
        return Single.create(emitter -> emitDrawable(resourceId, emitter));
    }

    /**
     * Load a bitmap from a URI.
     *
     * @param uri the required uri.
     * @return a maybe that either loads, emits no value or has an error
     */
    public Maybe<Bitmap> loadUri(final Uri uri) {
        // An empty URI, or one with no scheme such as a bare path, gives an empty Maybe at once
        // instead of an error.
        if ((Uri.EMPTY.equals(uri)) || uri.getScheme() == null) {
            return Maybe.empty();
        }
        // Lower-casing with Locale.ROOT makes the scheme match ignore case and device locale, so
        // "CONTENT" and "content" take the same route.
        final var scheme = uri.getScheme().toLowerCase(Locale.ROOT);
        if (Set.of(ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE,
                        ContentResolver.SCHEME_FILE)
                .contains(scheme)) {
            return loadContentUri(uri);
        }
        // Any scheme not in the set above, such as http or https, is opened as a network URL.
        return loadUrl(uri);
    }

    private void emitDrawable(final int resourceId, final SingleEmitter<Bitmap> emitter) {
        final var drawable = ResourcesCompat.getDrawable(resources, resourceId, null);
        if (drawable == null) {
            emitter.onError(
                    new IllegalArgumentException("Unexpected, no drawable for resourceId found"));
            return;
        }

        // A BitmapDrawable already holds a bitmap, which is emitted directly.
        if (drawable instanceof BitmapDrawable) {
            emitter.onSuccess(((BitmapDrawable) drawable).getBitmap());
            return;
        }
        // Other drawables, such as vectors or shapes, are drawn onto a new ARGB_8888 bitmap at
        // their intrinsic size. A drawable without an intrinsic size reports -1, and createBitmap
        // then throws; Single.create delivers that as an error.
        final var bitmap =
                Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
        final var canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        emitter.onSuccess(bitmap);
    }

    private Maybe<Bitmap> loadContentUri(final Uri uri) {
        return Maybe.create(emitter -> emitContentBitmap(uri, emitter));
    }

    private void emitContentBitmap(final Uri uri, final MaybeEmitter<Bitmap> emitter) {
        Bitmap bitmap = null;
        try {
            // From API 28 (P) ImageDecoder is used. The software allocator stops it from returning
            // a hardware bitmap, so the pixels can be drawn onto a software Canvas, as scaleBitmap
            // does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final var decode = ImageDecoder.createSource(contentResolver, uri);
                bitmap = ImageDecoder.decodeBitmap(decode, (decoder, info, source) ->
                        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE));
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
            }
        } catch (final Exception ex) { //NOSONAR
            emitter.onError(ex);
        }
        // A decode that finishes without an exception but returns null completes the Maybe with no
        // value.
        if (bitmap == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(bitmap);
        }
    }

    public Maybe<Bitmap> loadUrl(final Uri uri) {
        return Maybe.create(emitter -> emitUrlBitmap(uri, emitter));
    }

    private static void emitUrlBitmap(final Uri uri, final MaybeEmitter<Bitmap> emitter)
            throws IOException {
        // A malformed URL or a failure to open the connection is thrown outside the try block and
        // leaves the helper; Maybe.create turns it into an error signal.
        final var url = new URL(uri.toString());
        var conn = url.openConnection();
        final Bitmap bitmap;
        try (final var stream = conn.getInputStream();
                final var bufferedStream = new BufferedInputStream(stream)) {
            // decodeStream returns null when the downloaded bytes are not a decodable image, which
            // leads to the empty completion below.
            bitmap = BitmapFactory.decodeStream(bufferedStream);
        } catch (final IOException e) {
            emitter.onError(e);
            return;
        }
        if (bitmap == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(bitmap);
        }
    }

    /**
     * Write a bitmap to an output stream.
     *
     * @param bitmap the bitmap to write.
     * @param outputStream the output stream to write to.
     * @return true if the bitmap was written, false otherwise.
     */
    public boolean writeBitmap(final Bitmap bitmap, final OutputStream outputStream) {
        try {
            // Quality 100 is passed whatever the format. The flush pushes out buffered bytes, and
            // the stream is left open for the caller. The result is compress's own verdict, and an
            // IOException from compress or flush gives false.
            final var bitmapResult = bitmap.compress(compressFormat, 100, outputStream);
            outputStream.flush();
            return bitmapResult;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * Decode a Base64 encoded bitmap.
     *
     * @param base64 - the Base64 encoded string to decode.
     * @return maybe that either loads, emits no value or has an error
     */
    public Maybe<Bitmap> decodeBase64(final String base64) {

        if (base64 == null) {
            return Maybe.empty();
        }
        return Maybe.create(emitter -> emitBase64Bitmap(base64, emitter));
    }

    private static void emitBase64Bitmap(final String base64, final MaybeEmitter<Bitmap> emitter) {
        final byte[] img;
        try {
            // Malformed Base64 input is treated as having no image, so it completes empty rather
            // than signalling an error.
            img = Base64.decode(base64, Base64.DEFAULT);
        } catch (final IllegalArgumentException e) {
            emitter.onComplete();
            return;
        }

        final Bitmap bitmap;
        try (final var is = new ByteArrayInputStream(img)) {
            bitmap = BitmapFactory.decodeStream(is);
        } catch (final IOException e) {
            emitter.onError(e);
            return;
        }
        // Bytes that decode from Base64 but are not an image make decodeStream return null, which
        // also ends in an empty completion.
        if (bitmap == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(bitmap);
        }
    }

    /**
     * When a new bitmap is produced, the source is recycled during subscription, so callers must
     * not use it afterwards. The source stays usable only when it is emitted back unchanged.
     */
    public Single<Bitmap> scaleBitmap(final Bitmap source, final int maxWidth, final int maxHeight,
            final boolean isLogo) {
        return Single.create(emitter -> emitScaledBitmap(source, maxWidth, maxHeight, isLogo,
                emitter));
    }

    private static void emitScaledBitmap(Bitmap source, int maxWidth, int maxHeight,
            boolean isLogo, SingleEmitter<Bitmap> emitter) {
        final var w = source.getWidth();
        final var h = source.getHeight();
        var scale = 1.0f;
        var scaledWidth = maxWidth;
        var scaledHeight = maxHeight;
        // Example with a 400x200 source and a 100x100 box: scaleWidth is 0.25 and scaleHeight is
        // 0.5. In fit mode min gives 0.25, drawn 100x50 at dst (0,25,100,75). In logo mode max
        // gives 0.5, drawn 200x100 at left -50, so the target clips the sides.
        if (maxWidth > 0 && maxHeight > 0) {
            final var scaleWidth = (float) maxWidth / w;
            final var scaleHeight = (float) maxHeight / h;
            scale = isLogo ? Math.max(scaleWidth, scaleHeight) : Math.min(scaleWidth, scaleHeight);

        } else if (maxWidth > 0) {
            scale = (float) maxWidth / w;
            scaledHeight = (int) ((h * scale) + 0.5);
        } else if (maxHeight > 0) {
            scale = (float) maxHeight / h;
            scaledWidth = (int) ((w * scale) + 0.5);
        }
        // The image is never enlarged. A scale of 1 or more, including the case where neither
        // limit is positive, emits the source unchanged and does not recycle it.
        if (scale >= 1.0f) {
            emitter.onSuccess(source);
            return;
        }
        // Size of the drawn image inside the target bitmap, centred.
        final var drawnWidth = w * scale;
        final var drawnHeight = h * scale;
        final var l = ((int) (scaledWidth - drawnWidth)) / 2;
        final var t = ((int) (scaledHeight - drawnHeight)) / 2;
        final var dst = new Rect(l, t, (int) (l + drawnWidth), (int) (t + drawnHeight));
        final var bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, source.getConfig());
        final var canvas = new Canvas(bitmap);
        canvas.drawBitmap(source, null, dst, null);
        // The source is recycled only after it has been drawn into the new bitmap, so the order of
        // these steps matters.
        source.recycle();
        emitter.onSuccess(bitmap);
    }
}
