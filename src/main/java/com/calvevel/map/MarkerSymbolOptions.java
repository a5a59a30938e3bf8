package com.calvevel.map;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;

/**
 * What a MarkerSymbol is made from: the SDK marker options (position, title, snippet), the
 * z-order, and the bitmaps drawn by the marker symbol layer.
 */
final class MarkerSymbolOptions {
    final MarkerOptions markerOptions;
    final int zOrder;
    @Nullable
    final Bitmap bitmap;
    @Nullable
    final Bitmap selectedBitmap;

    MarkerSymbolOptions(MarkerOptions markerOptions, int zOrder, @Nullable Bitmap bitmap, @Nullable Bitmap selectedBitmap) {
        this.markerOptions = markerOptions;
        this.zOrder = zOrder;
        this.bitmap = bitmap;
        this.selectedBitmap = selectedBitmap;
    }
}
