package com.calvevel.map;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.calvevel.common.model.GeoBounds;
import com.calvevel.map.utils.GetStyle;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

/**
 * Draws one CalvevelPolyline with style layers: one line layer per section, named with the
 * "polyline" prefix that PolylineStyleLayerManager looks for. The selected polyline sits just
 * below the select reference layer, the others below the background reference layer, so the
 * selected route draws above the alternatives. (The newer map's map.base PolylineRenderer also
 * animates and simplifies the route; this one draws it as it is.)
 */
final class PolylineRenderer {

    private static final String LAYER_PREFIX = "polyline-";
    private static final String SOURCE_PREFIX = "polyline-source-";
    private static final int FIT_PADDING_PX = 64;

    @Nullable
    private MapboxMap map;
    @NonNull
    private final CalvevelPolyline polyline;
    @Nullable
    private final Object tag;
    private final String uid = UUID.randomUUID().toString();
    private String selectLayerName;
    private String backgroundLayerName;
    private boolean selected;
    private boolean visible = false;
    private boolean disposed = false;

    PolylineRenderer(@NonNull MapboxMap map, @NonNull CalvevelPolyline polyline, @Nullable Object tag, boolean select,
                     String selectLayerName, String backgroundLayerName) {
        this.map = map;
        this.polyline = polyline;
        this.tag = tag;
        this.selected = select;
        this.selectLayerName = selectLayerName;
        this.backgroundLayerName = backgroundLayerName;
    }

    private String layerId(int index) {
        return LAYER_PREFIX + uid + "-" + index;
    }

    private String sourceId(int index) {
        return SOURCE_PREFIX + uid + "-" + index;
    }

    private static List<Point> toPoints(List<LatLng> latLngs) {
        List<Point> points = new ArrayList<>(latLngs.size());
        for (LatLng latLng : latLngs) {
            points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        return points;
    }

    private void withStyle(kotlin.jvm.functions.Function1<Style, Unit> func) {
        MapboxMap theMap = map;
        if (theMap != null && !disposed) {
            GetStyle.invoke(theMap, func);
        }
    }

    /**
     * Adds the sources and layers that are not in the style yet, then places them.
     */
    private Unit addLayers(Style style) {
        List<PolylineOptions> sections = polyline.getOptions();
        for (int i = 0; i < sections.size(); i++) {
            PolylineOptions options = sections.get(i);
            if (style.getSource(sourceId(i)) == null) {
                style.addSource(new GeoJsonSource(sourceId(i), LineString.fromLngLats(toPoints(options.getPoints()))));
            }
            if (style.getLayer(layerId(i)) == null) {
                LineLayer layer = new LineLayer(layerId(i), sourceId(i)).withProperties(
                        PropertyFactory.lineColor(options.getColor()),
                        PropertyFactory.lineOpacity(options.getAlpha()),
                        PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                        PropertyFactory.visibility(visible ? Property.VISIBLE : Property.NONE));
                layer.setProperties(polyline.getLineWidth() != null
                        ? PropertyFactory.lineWidth(polyline.getLineWidth())
                        : PropertyFactory.lineWidth(options.getWidth()));
                layer.setProperties(polyline.getLineCap() != null
                        ? PropertyFactory.lineCap(polyline.getLineCap())
                        : PropertyFactory.lineCap(Property.LINE_CAP_ROUND));
                if (polyline.getDashArray() != null) {
                    layer.setProperties(PropertyFactory.lineDasharray(polyline.getDashArray()));
                }
                insertLayer(style, layer);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Selected: just below the select layer; otherwise below the background layer. A missing
     * reference layer puts the line on top.
     */
    private void insertLayer(Style style, Layer layer) {
        String reference = selected ? selectLayerName : backgroundLayerName;
        if (reference != null && style.getLayer(reference) != null) {
            style.addLayerBelow(layer, reference);
        } else {
            style.addLayer(layer);
        }
    }

    private Unit placeLayers(Style style) {
        for (int i = 0; i < polyline.getOptions().size(); i++) {
            Layer layer = style.getLayer(layerId(i));
            if (layer != null) {
                style.removeLayer(layer);
                insertLayer(style, layer);
            }
        }
        return Unit.INSTANCE;
    }

    private Unit applyVisibility(Style style) {
        for (int i = 0; i < polyline.getOptions().size(); i++) {
            Layer layer = style.getLayer(layerId(i));
            if (layer != null) {
                layer.setProperties(PropertyFactory.visibility(visible ? Property.VISIBLE : Property.NONE));
            }
        }
        return Unit.INSTANCE;
    }

    private Unit removeLayers(Style style) {
        for (int i = 0; i < polyline.getOptions().size(); i++) {
            style.removeLayer(layerId(i));
            style.removeSource(sourceId(i));
        }
        return Unit.INSTANCE;
    }

    void show() {
        visible = true;
        withStyle(this::addLayers);
        withStyle(this::applyVisibility);
    }

    /**
     * Shows the polyline and, when asked, moves the camera onto it; the callback hears when the
     * move ends (at once when there is no move).
     */
    void display(double testedZoom, boolean followUserLocation, boolean fitCamera, @Nullable CancelableCallback callback) {
        show();
        MapboxMap theMap = map;
        GeoBounds bounds = getBounds();
        if (fitCamera && !followUserLocation && theMap != null && !bounds.isNullOrEmpty()) {
            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                    .include(LatLngUtils.toNativeLatLng(bounds.getNorthEast()))
                    .include(LatLngUtils.toNativeLatLng(bounds.getSouthWest()))
                    .build();
            theMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, FIT_PADDING_PX), new MapboxMap.CancelableCallback() {
                @Override
                public void onCancel() {
                    if (callback != null) callback.onCancel();
                }

                @Override
                public void onFinish() {
                    if (callback != null) callback.onFinish();
                }
            });
        } else if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Takes the polyline off the style (the style is about to be replaced); show draws it again.
     */
    void erase() {
        withStyle(this::removeLayers);
    }

    void dispose() {
        withStyle(this::removeLayers);
        visible = false;
        disposed = true;
    }

    void destroy() {
        dispose();
        map = null;
    }

    void select() {
        selected = true;
        withStyle(this::placeLayers);
    }

    void deselect() {
        selected = false;
        withStyle(this::placeLayers);
    }

    void setLayerNames(String selectLayerName, String backgroundLayerName) {
        this.selectLayerName = selectLayerName;
        this.backgroundLayerName = backgroundLayerName;
        withStyle(this::placeLayers);
    }

    /**
     * After a style reload: the layers are added again against the given reference layers.
     */
    void reinitLayers(String selectLayerName, String backgroundLayerName) {
        this.selectLayerName = selectLayerName;
        this.backgroundLayerName = backgroundLayerName;
        withStyle(this::addLayers);
    }

    void reinitSimplified(@NonNull Style style, String selectLayerName, String backgroundLayerName) {
        this.selectLayerName = selectLayerName;
        this.backgroundLayerName = backgroundLayerName;
        if (!disposed) {
            removeLayers(style);
            addLayers(style);
        }
    }

    /**
     * Called on zoom changes; widths follow the zoom through their expressions, so only the
     * visibility is applied again.
     */
    void refresh() {
        withStyle(this::applyVisibility);
    }

    void start() {
        if (visible) {
            withStyle(this::applyVisibility);
        }
    }

    void stop() {
        // Nothing runs between frames here (no route animation), so there is nothing to pause.
    }

    boolean isVisible() {
        return visible;
    }

    boolean isInactive() {
        return !selected;
    }

    boolean isHighlighted() {
        return selected;
    }

    @Nullable
    Object getTag() {
        return tag;
    }

    GeoBounds getBounds() {
        return polyline.getBounds();
    }

    /**
     * True when the screen point of position lies within radius pixels of one of the sections.
     */
    boolean hitTest(LatLng position, @Px int radius) {
        MapboxMap theMap = map;
        if (theMap == null) {
            return false;
        }
        PointF touched = theMap.getProjection().toScreenLocation(position);
        for (PolylineOptions options : polyline.getOptions()) {
            List<LatLng> points = options.getPoints();
            PointF previous = null;
            for (LatLng point : points) {
                PointF current = theMap.getProjection().toScreenLocation(point);
                if (previous != null ? distanceToSegment(touched, previous, current) <= radius
                        : distance(touched, current) <= radius) {
                    return true;
                }
                previous = current;
            }
        }
        return false;
    }

    private static double distance(PointF a, PointF b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * Distance from p to the segment [a, b]: to the nearest end when the projection of p falls
     * outside it.
     */
    static double distanceToSegment(PointF p, PointF a, PointF b) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double lengthSquared = dx * dx + dy * dy;
        if (lengthSquared == 0) {
            return distance(p, a);
        }
        double t = ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy));
    }
}
