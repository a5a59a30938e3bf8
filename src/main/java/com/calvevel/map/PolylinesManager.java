package com.calvevel.map;

import com.calvevel.common.model.GeoBounds;
import com.calvevel.utils.Logger;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the polylines drawn as map annotations. One CalvevelPolyline can own several SDK
 * polylines, all added at once; a colour change draws it again. (The newer map's counterpart is
 * map.base PolylineLayer.)
 */
final class PolylinesManager implements CalvevelPolyline.PolylineChangeListener {

    private final MapboxMap map;
    private final List<CalvevelPolyline> polylines = new ArrayList<>();

    PolylinesManager(final MapboxMap map) {
        this.map = map;
    }

    CalvevelPolyline add(final CalvevelPolyline polyline, final boolean enableWhiteStroke) {
        Logger.d("PolylinesManager : Add polyline");
        map.addPolylines(polyline.getOptions());
        polylines.add(polyline);
        polyline.setListener(this);
        return polyline;
    }

    /**
     * Forgets the polylines but leaves them on the map; the controller removes every annotation
     * right after.
     */
    void clear() {
        for (final CalvevelPolyline polyline : polylines) {
            polyline.setListener(null);
        }
        polylines.clear();
    }

    /**
     * Removes every polyline from the map.
     */
    void removeAll() {
        Logger.d("PolylinesManager : remove " + polylines.size() + " polylines");
        while (!polylines.isEmpty()) {
            removeFromMap(polylines.remove(0));
        }
    }

    GeoBounds getBounds() {
        final GeoBounds bounds = new GeoBounds();
        for (final CalvevelPolyline polyline : polylines) {
            bounds.addBounds(polyline.getBounds());
        }
        return bounds;
    }

    boolean remove(final CalvevelPolyline polyline) {
        final boolean found = polylines.remove(polyline);
        if (found) {
            removeFromMap(polyline);
        }
        return found;
    }

    private void removeFromMap(final CalvevelPolyline polyline) {
        for (final PolylineOptions options : polyline.getOptions()) {
            if (options.getPolyline() != null) {
                map.removeAnnotation(options.getPolyline());
            }
        }
        polyline.setListener(null);
    }

    @Override
    public void onColorChanged(final CalvevelPolyline polyline) {
        if (remove(polyline)) {
            add(polyline, polyline.isUsingWhiteStroke());
        }
    }
}
