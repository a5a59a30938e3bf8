/*
 * Immutable holder pairing a LatLngBounds area with minimum and maximum camera zoom levels.
 */
package fr.galrotec.library.map;

import fr.galrotec.library.map.sdk.api.model.LatLngBounds;

public class CameraBounds {
    public final LatLngBounds latLngBounds;
    public final float minZoom;
    public final float maxZoom;

    /**
     * Stores the values as given, with no check that minZoom is at most maxZoom or that the bounds
     * are non-null.
     */
    public CameraBounds(LatLngBounds latLngBounds, float minZoom, float maxZoom) {
        this.latLngBounds = latLngBounds;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @Override
    public String toString() {
        return "CameraBounds{" +
               "latLngBounds=" + latLngBounds +
               ", minZoom=" + minZoom +
               ", maxZoom=" + maxZoom +
               '}';
    }
}
