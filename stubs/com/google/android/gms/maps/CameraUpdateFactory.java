// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps is not served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Updates are functions of the current camera, applied by GoogleMap.moveCamera.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate(c -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(c -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(c -> position);
    }

    /** The box's centre; the zoom is kept (this stand-in has no viewport to fit). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        return new CameraUpdate(c -> new CameraPosition(bounds.getCenter(), c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        // Width and height are ignored, though the library fits the box to them.
        return newLatLngBounds(bounds, padding);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(c -> new CameraPosition(c.target, Math.max(2f, c.zoom - 1f), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(c -> new CameraPosition(c.target, Math.min(21f, c.zoom + 1f), c.tilt, c.bearing));
    }
}
