/*
 * Keeps an ordered list of polygon wrappers that are also drawn on the map as annotations, and
 * registers itself as each wrapper's listener. When a polygon's alpha, fill colour or stroke
 * colour changes, the layer removes the polygon and adds it back, which moves it to the end of the
 * list and puts it above the others. Lookups by annotation id map a tapped map polygon back to its
 * wrapper, and getBounds merges the bounds of all listed polygons.
 */
package com.calvevel.map.base.presentation.layer;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.calvevel.common.model.GeoBounds;
import com.calvevel.map.base.domain.model.map.CalvevelPolygon;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.annotations.Polygon;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Handles the display of polygons
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PolygonLayer implements CalvevelPolygon.CalvevelPolygonListener {

    private MapLibreMap map;

    public PolygonLayer(final MapLibreMap mapView) {
        this.map = mapView;
    }

    /**
     * Order matters for the superposition of polygons: the later added one will
     * be on the top of previous polygons
     */
    private List<CalvevelPolygon> polygons = new ArrayList<>();

    /**
     * The map annotation is added before the list entry, and the listener is set last. Nothing
     * stops the same polygon from being added twice.
     */
    public CalvevelPolygon add(final CalvevelPolygon polygon) {
        //add on a map
        map.addPolygon(polygon.getPolygonOptions());
        polygons.add(polygon);
        polygon.setCalvevelPolygonListener(this);
        return polygon;
    }

    public void clear() {
        // Each removed polygon loses its listener, so later property changes no longer reach this
        // layer.
        while (!polygons.isEmpty()) {
            final CalvevelPolygon polygon = polygons.remove(0);
            map.removeAnnotation(polygon.getPolygon());
            polygon.setCalvevelPolygonListener(null);
        }
    }

    /**
     * The annotations stay on the map and each polygon keeps this layer as its listener; only the
     * list is emptied.
     */
    public void clearWithoutRemovingFromMap() {
        polygons.clear();
    }

    public GeoBounds getBounds() {
        final GeoBounds bounds = new GeoBounds();
        for (final CalvevelPolygon polygon : polygons) {
            bounds.addBounds(polygon.getBounds());
        }
        return bounds;
    }

    @Nullable
    CalvevelPolygon findPolygonById(final long id) {
        for (final CalvevelPolygon polygon : polygons) {
            // The match is on the map annotation's id, so only polygons whose annotation was added
            // through add can match.
            if (polygon.getPolygon().getId() == id) {
                return polygon;
            }
        }
        return null;
    }

    @Nullable
    public CalvevelPolygon getCalvevelPolygonFromPolygon(@Nullable final Polygon polygon) {
        return polygon == null ? null : findPolygonById(polygon.getId());
    }

    private void refreshPolygon(final CalvevelPolygon polygon) {
        // Only polygons still in the list are redrawn; after remove, clear or
        // clearWithoutRemovingFromMap, changes are ignored.
        if (polygons.contains(polygon)) {
            remove(polygon);
            add(polygon);
        }
    }

    @Override
    public void onAlphaChanged(final CalvevelPolygon polygon) {
        refreshPolygon(polygon);
    }

    @Override
    public void onFillColorChanged(final CalvevelPolygon polygon) {
        refreshPolygon(polygon);
    }

    @Override
    public void onStrokeColorChanged(final CalvevelPolygon polygon) {
        refreshPolygon(polygon);
    }

    public boolean remove(final CalvevelPolygon polygon) {
        final int index = polygons.indexOf(polygon);
        // indexOf uses equals and returns -1 when the polygon is absent; in that case nothing is
        // touched and false is returned.
        final boolean foundPolygon = (index > -1);
        if (foundPolygon) {
            final CalvevelPolygon removedPolygon = polygons.remove(index);
            map.removeAnnotation(removedPolygon.getPolygon());
            polygon.setCalvevelPolygonListener(null);
        }
        return foundPolygon;
    }

}
