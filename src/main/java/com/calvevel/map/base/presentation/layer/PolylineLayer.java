package com.calvevel.map.base.presentation.layer;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.calvevel.common.model.GeoBounds;
import com.calvevel.map.base.domain.model.map.CalvevelPolyline;
import com.calvevel.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.annotations.Polyline;
import org.maplibre.android.annotations.PolylineOptions;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Handles the display of polylines
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PolylineLayer implements CalvevelPolyline.CalvevelPolylineListener {

    private MapLibreMap map;
    /**
     * Order matters for the superposition of polylines: the later added one will
     * be on the top of previous polylines
     */
    private final List<CalvevelPolyline> polylines = new ArrayList<>();

    public PolylineLayer(final MapLibreMap map) {
        this.map = map;
    }

    /**
     * One CalvevelPolyline can own several map polylines, all added in one call. List order sets draw
     * order, so later entries draw above earlier ones.
     */
    public CalvevelPolyline add(final CalvevelPolyline polyline, final boolean enableWhiteStroke) {
        Logger.d("PolylineLayer : Add polyline");
        //add on a map
        map.addPolylines(polyline.getPolylineOptions());
        polylines.add(polyline);
        polyline.setCalvevelPolylineListener(this);
        return polyline;
    }

    /**
     * Every map polyline of each entry is removed before that entry is unsubscribed. The count is
     * logged before the list empties.
     */
    public void clear() {
        Logger.d("PolylineLayer : clear " + polylines.size() + " polylines");
        while (!polylines.isEmpty()) {
            final CalvevelPolyline polyline = polylines.remove(0);
            for (final PolylineOptions polyOpt : polyline.getPolylineOptions()) {
                map.removeAnnotation(polyOpt.getPolyline());
            }
            polyline.setCalvevelPolylineListener(null);
        }
    }

    /**
     * Map annotations stay drawn and listeners stay set; only tracking is dropped, so later color
     * changes are ignored.
     */
    public void clearWithoutRemovingFromMap() {
        polylines.clear();
    }

    public GeoBounds getBounds() {
        final GeoBounds bounds = new GeoBounds();
        for (final CalvevelPolyline polyline : polylines) {
            bounds.addBounds(polyline.getBounds());
        }
        return bounds;
    }

    /**
     * The id of any part matches, so any of a polyline's map polylines resolves to the owning
     * CalvevelPolyline.
     */
    @Nullable
    CalvevelPolyline findPolylineById(final long id) {
        for (final CalvevelPolyline polyline : polylines) {
            for (final PolylineOptions polyOpt : polyline.getPolylineOptions()) {
                if (polyOpt.getPolyline().getId() == id) {
                    return polyline;
                }
            }
        }
        return null;
    }

    @Nullable
    CalvevelPolyline getCalvevelPolylineFromPolyline(@Nullable final Polyline polyline) {
        return polyline == null ? null : findPolylineById(polyline.getId());
    }

    /**
     * Re-adding moves the polyline to the end of the list, so a color change also lifts it above
     * the others. Its white-stroke flag is passed back unchanged.
     */
    @Override
    public void onColorChanged(final CalvevelPolyline polyline) {
        if (polylines.contains(polyline)) {
            remove(polyline);
            add(polyline, polyline.isUsingWhiteStroke());
        }
    }

    /**
     * Returns false and leaves the map alone when the polyline is not tracked.
     */
    public boolean remove(final CalvevelPolyline polyline) {
        final int index = polylines.indexOf(polyline);
        final boolean foundPolyline = (index > -1);
        if (foundPolyline) {
            Logger.d("PolylineLayer : remove polyline");
            final CalvevelPolyline removedPolyline = polylines.remove(index);
            for (final PolylineOptions polyOpt : polyline.getPolylineOptions()) {
                map.removeAnnotation(polyOpt.getPolyline());
            }
            removedPolyline.setCalvevelPolylineListener(null);
        }
        return foundPolyline;
    }

}
