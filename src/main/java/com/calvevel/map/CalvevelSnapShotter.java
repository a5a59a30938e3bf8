package com.calvevel.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshot;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter;
import com.calvevel.common.model.LatLng;

/**
 * Takes a picture of the map and draws the logo and the copyrights on it.
 */
public class CalvevelSnapShotter {

    /**
     * Zoom used by start whenever the requested zoom falls outside the open range that isZoomValid
     * checks.
     */
    private static final float DEFAULT_ZOOM = 15f;
    private MapSnapshotter snapshotter;
    private MapStyle mapStyle;

    @UiThread
    public CalvevelSnapShotter(Context context, @Px int width, @Px int height) {
        // Runs first so the Mapbox instance exists with its token before the snapshotter below is
        // created.
        Mapbox.getInstance(context, context.getString(R.string.calvevel__internal_map_token));
        this.mapStyle = new DefaultMapStyle(context, 0);
        float screenDensity = context.getResources().getDisplayMetrics().density;
        // The pixel size is converted to density-independent units, and the density is passed back
        // as the pixel ratio. For example, 1080 px at density 2.75 gives floor(392.7) = 392 units,
        // rendered at about 1078 px. Flooring can make the image a few pixels smaller than
        // requested.
        int snapshotWidth = (int) Math.floor(width / screenDensity);
        int snapshotHeight = (int) Math.floor(height / screenDensity);
        // The built-in logo is switched off because drawLogo paints the app's own logo after
        // capture.
        MapSnapshotter.Options options = new MapSnapshotter.Options(snapshotWidth, snapshotHeight)
                .withStyle(mapStyle.getStyleUrl())
                .withPixelRatio(screenDensity)
                .withLogo(false);
        snapshotter = new MapSnapshotter(context, options);
    }

    /**
     * Draws on the bitmap taken from the snapshot and returns that same bitmap object.
     */
    private Bitmap decorateSnapshot(Context context, MapSnapshot mapSnapshot) {
        Bitmap bitmap = mapSnapshot.getBitmap();
        drawOverlays(context, bitmap);
        return bitmap;
    }

    private void drawOverlays(Context context, Bitmap bitmap) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.calvevel__snapshot_margin);

        Canvas canvas = new Canvas(bitmap);
        drawLogo(context, canvas, margin);
        drawCopyrights(context, canvas, margin);
    }

    private void drawCopyrights(Context context, Canvas canvas, @Px int margin) {
        float textSize = context.getResources().getDimensionPixelSize(R.dimen.calvevel__snapshot_copyrights_textsize);
        int textColor = ContextCompat.getColor(context, R.color.calvevel__snapshot_copyrights_color);
        String copyrights = context.getString(R.string.calvevel__snapshot_copyrights);

        Paint paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Rect bounds = new Rect();
        paint.getTextBounds(copyrights, 0, copyrights.length(), bounds);

        // Right-aligns the text by subtracting its measured width and the margin from the canvas
        // width. The baseline is placed the text's height above the bottom edge and then lowered
        // by half the font spacing, so no margin applies vertically.
        float x = canvas.getWidth() - bounds.width() - margin;
        float y = canvas.getHeight() - bounds.height() + (paint.getFontSpacing() / 2);
        canvas.drawText(copyrights, x, y, paint);
    }

    private void deliverSnapshot(final Context context,
                                 final MapSnapshot mapSnapshot,
                                 Handler handler,
                                 final OnMapSnapShotResult callback) {
        // Decoration runs on the background thread; only the callback is posted back.
        final Bitmap bitmap = decorateSnapshot(context, mapSnapshot);

        // back on caller thread
        handler.post(() -> notifySuccess(callback, bitmap));
    }

    private void processSnapshotAsync(Context context, OnMapSnapShotResult callback, MapSnapshot mapSnapshot) {
        // Created on the thread that receives the snapshot, so it uses that thread's Looper, and
        // deliverSnapshot posts the result through it after the background work.
        Handler handler = new Handler();
        // AsyncTask.execute moves the bitmap decoding and drawing off the receiving thread.
        AsyncTask.execute(() -> deliverSnapshot(context, mapSnapshot, handler, callback));
    }

    private static void notifySuccess(OnMapSnapShotResult callback, Bitmap bitmap) {
        callback.onSuccess(bitmap);
    }

    private static void notifyError(OnMapSnapShotResult callback, String error) {
        callback.onError(error);
    }

    private void drawLogo(Context context, Canvas canvas, @Px int margin) {
        // The logo is decoded from resources on every snapshot and drawn flush with the left edge;
        // only its bottom is inset by the margin.
        Bitmap logoImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.calvevel_map_logo, null);
        float x = 0;
        float y = canvas.getHeight() - logoImage.getHeight() - margin;
        canvas.drawBitmap(logoImage, x, y, null);
    }

    @UiThread
    public void destroy() {
        // Cancels any snapshot still in progress, so its callbacks should not be expected
        // afterwards.
        snapshotter.cancel();
    }

    @UiThread
    public void start(@NonNull Context context,
                      @NonNull LatLng position,
                      @FloatRange(from = 1, to = 18) float zoom,
                      @NonNull OnMapSnapShotResult callback) {
        // The style URL is set again on every start so that a style changed through mapStyle is
        // used.
        snapshotter.setStyleUrl(mapStyle.getStyleUrl());
        CameraPosition.Builder cameraBuilder = new CameraPosition.Builder();
        cameraBuilder.target(LatLngUtils.toNativeLatLng(position));
        // The bounds are exclusive: 12.5 is kept, while 1, 18 or 20 fall back to DEFAULT_ZOOM
        // (15).
        double adjustedZoom = isZoomValid(zoom) ? zoom : DEFAULT_ZOOM;
        cameraBuilder.zoom(adjustedZoom);
        snapshotter.setCameraPosition(cameraBuilder.build());
        // Success hands the snapshot to processSnapshotAsync for decoration, while errors go
        // straight to callback.onError without a Handler post.
        snapshotter.start(snapshot -> processSnapshotAsync(context, callback, snapshot),
                error -> notifyError(callback, error));
    }

    private boolean isZoomValid(double zoom) {
        return zoom > 1.0 && zoom < 18.0;
    }

    /**
     * Changes the style for later captures; start also re-reads mapStyle, so the change applies at
     * the next start either way.
     */
    public void updateStyle(@MapStyle.Style int style) {
        mapStyle.setStyle(style);
        snapshotter.setStyleUrl(mapStyle.getStyleUrl());
    }

    /**
     * Gets either the decorated bitmap, posted through the Handler, or the snapshotter's error
     * message.
     */
    public interface OnMapSnapShotResult {
        void onSuccess(Bitmap bitmapResult);

        void onError(String error);
    }
}
