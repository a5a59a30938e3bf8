/*
 * Reaches the Context of a MapLibre marker's info-window view, through either the shared INSTANCE
 * or the static method. The marker, its info window and its view may each be null, and a null
 * anywhere along the chain yields null instead of an exception.
 */
package com.garbetix.sdk.annotations;

import android.content.Context;
import android.view.View;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.maplibre.android.annotations.InfoWindow;
import org.maplibre.android.annotations.Marker;

/**
 * Object to provide a gateway to [InfoWindow#getView] method of [Marker].
 */
public final class MarkerAccessor {

    @NotNull
    public static final MarkerAccessor INSTANCE = new MarkerAccessor();

    private MarkerAccessor() {
    }

    @JvmStatic
    @Nullable
    public static final Context getContextFromInfoWindow(@Nullable Marker marker) {
        if (marker != null) {
            InfoWindow infoWindow = marker.getInfoWindow();
            if (infoWindow != null) {
                View view = infoWindow.getView();
                if (view != null) {
                    return view.getContext();
                }
            }
        }

        return null;
    }
}
