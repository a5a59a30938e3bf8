package com.calvevel.map;

import com.calvevel.common.model.GeoBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the polygons drawn as map annotations; a style change draws the polygon again. (The newer
 * map's counterpart is map.base PolygonLayer.)
 */
final class PolygonManager implements CalvevelPolygon.PolygonChangeListener {

    private final MapboxMap map;
    private final List<CalvevelPolygon> polygons = new ArrayList<>();

    PolygonManager(final MapboxMap map) {
        this.map = map;
    }

    CalvevelPolygon add(final CalvevelPolygon polygon) {
        map.addPolygon(polygon.getOptions());
        polygons.add(polygon);
        polygon.setListener(this);
        return polygon;
    }

    /**
     * Forgets the polygons but leaves them on the map; the controller removes every annotation
     * right after.
     */
    void clear() {
        for (final CalvevelPolygon polygon : polygons) {
            polygon.setListener(null);
        }
        polygons.clear();
    }

    /**
     * Removes every polygon from the map.
     */
    void removeAll() {
        while (!polygons.isEmpty()) {
            removeFromMap(polygons.remove(0));
        }
    }

    GeoBounds getBounds() {
        final GeoBounds bounds = new GeoBounds();
        for (final CalvevelPolygon polygon : polygons) {
            bounds.addBounds(polygon.getBounds());
        }
        return bounds;
    }

    boolean remove(final CalvevelPolygon polygon) {
        final boolean found = polygons.remove(polygon);
        if (found) {
            removeFromMap(polygon);
        }
        return found;
    }

    private void removeFromMap(final CalvevelPolygon polygon) {
        if (polygon.getPolygon() != null) {
            map.removeAnnotation(polygon.getPolygon());
        }
        polygon.setListener(null);
    }

    private void redraw(final CalvevelPolygon polygon) {
        if (remove(polygon)) {
            add(polygon);
        }
    }

    @Override
    public void onStrokeColorChanged(final CalvevelPolygon polygon) {
        redraw(polygon);
    }

    @Override
    public void onFillColorChanged(final CalvevelPolygon polygon) {
        redraw(polygon);
    }

    @Override
    public void onAlphaChanged(final CalvevelPolygon polygon) {
        redraw(polygon);
    }
}
