/*
 * Keeps each registered polyline paired with its PolylineRenderer and maintains two transparent
 * anchor layers in the Mapbox style, which renderers are given by name to position their own
 * layers. The anchors are stacked above the first visible layer whose id starts with "polyline",
 * otherwise below the search reference layer, otherwise on top, and the background anchor always
 * sits directly under the select anchor. A camera listener registered in the constructor refreshes
 * every renderer whenever zoom drifts more than 0.4 from the last recorded value. onStart, onStop
 * and onDestroy forward to each renderer; onDestroy also unregisters the listener, removes the
 * anchors and drops the map, after which style-based calls return early.
 */
package com.calvevel.map;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.calvevel.common.model.GeoBounds;
import com.calvevel.map.utils.GetStyle;
import com.calvevel.utils.Logger;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

/**
 * This class provides Styles management capabilities for polylines
 * It will manage PolylineRenderer's layers together with Mapbox Styles update
 * It will delegate zoom change handling to PolylineRenderer
 */
public final class PolylineStyleLayerManager {

    /**
     * Base layer for selected polyline used as reference by PolylineRenderer
     */
    private static final String SELECT_LAYER_ID = "select-temporary-pol";

    /**
     * Background layer for polyline used as reference by PolylineRenderer
     */
    private static final String BACKGROUND_LAYER_ID = "background-temporary-pol";

    /**
     * Polyline touch radius
     */
    private final static float TOUCH_RADIUS_DP = 25;

    /**
     * Threshold avoiding systematic redraw of polyline on map gesture
     */
    private static final double ZOOM_THRESHOLD = 0.4;

    /**
     * List of managed polylines
     */
    private final Map<CalvevelPolyline, PolylineRenderer> polylines = new ConcurrentHashMap<>();

    /**
     * Last locally computed zoom level
     */
    private double lastZoom;

    /**
     * Map object for polyline drawing
     */
    @Nullable
    private MapboxMap mapboxMap;

    /**
     * True only while clear() is disposing renderers; addPolyline returns early for an
     * unregistered polyline while it is set, so nothing new joins the collection being emptied.
     */
    private boolean clearing = false;

    private final String selectLayerName;
    private final String backgroundLayerName;

    /**
     * Converts the 25 dp radius to pixels with scale densityDpi / 160; for example at 480 dpi the
     * scale is 3 and the radius is 75 px.
     */
    private static float getTouchRadius() {
        float scale = Resources.getSystem().getDisplayMetrics().densityDpi / 160.0f;
        return TOUCH_RADIUS_DP * scale;
    }

    /**
     * lastZoom only moves when the threshold is crossed, so slow drift accumulates: from 12.0, a
     * zoom of 12.3 does nothing, while 12.5 sets lastZoom to 12.5 and refreshes every renderer.
     */
    private final MapboxMap.OnCameraMoveListener cameraMoveListener = new MapboxMap.OnCameraMoveListener() {
        @Override
        public void onCameraMove() {
            final MapboxMap theMap = mapboxMap;

            // The map is null after onDestroy, so late camera events are ignored.
            if (theMap == null) {
                return;
            }

            if (Math.abs(lastZoom - theMap.getCameraPosition().zoom) > ZOOM_THRESHOLD) {
                lastZoom = mapboxMap.getCameraPosition().zoom;
                if (!polylines.isEmpty()) {
                    for (PolylineRenderer polylineRenderer : polylines.values()) {
                        polylineRenderer.refresh();
                    }
                }
            }
        }
    };

    /**
     * The current zoom becomes the listener's baseline; the listener stays registered until
     * onDestroy.
     */
    public PolylineStyleLayerManager(@NonNull MapboxMap theMapboxMap) {
        selectLayerName = SELECT_LAYER_ID;
        backgroundLayerName = BACKGROUND_LAYER_ID;
        mapboxMap = theMapboxMap;
        lastZoom = mapboxMap.getCameraPosition().zoom;
        mapboxMap.addOnCameraMoveListener(cameraMoveListener);
    }

    /**
     * Removes and re-adds both anchors so they follow the reference layers of the current style;
     * select goes first because the background anchor is placed below it by id.
     */
    private void reorderLayers(Style style) {
        Logger.d("Change Polyline and background layer");
        Layer highLayer = style.getLayer(selectLayerName);
        if (highLayer != null) {
            style.removeLayer(highLayer);
            insertLayer(style, highLayer);
        }
        Layer backLayer = style.getLayer(backgroundLayerName);
        if (backLayer != null) {
            style.removeLayer(backLayer);
            addBackgroundLayer(style, backLayer);
        }
    }

    /**
     * Requires the select anchor to already be in the style, since it is the position reference.
     */
    private void addBackgroundLayer(@NonNull Style style, Layer backLayer) {
        style.addLayerBelow(backLayer, selectLayerName);
    }

    /**
     * Find a layer to be used as a reference below which polylines are displayed
     *
     * @param style a map style
     * @return a layer ID, or null if no style or layer id found
     */
    private static String findSearchReferenceLayer(Style style) {
        // The id is returned only when that layer exists in the given style.
        String referenceLayerId = ReferenceLayerNames.getSearchReferenceLayerId();
        Logger.d("Search Location reference layer " + referenceLayerId);
        return style != null && style.getLayer(referenceLayerId) != null ? referenceLayerId : null;
    }

    /**
     * Creates the anchors through the style callback if missing; does nothing once the map is
     * released.
     */
    private void ensureLayers() {
        final MapboxMap theMap = mapboxMap;

        if (theMap == null) {
            return;
        }
        GetStyle.invoke(theMap, style -> createLayers(style));
    }

    /**
     * A visible polyline layer takes priority over the search reference, and the layer goes to the
     * top of the style when neither is found.
     */
    private void insertLayer(@NonNull Style style, Layer layer) {
        String routeRefLayer = findPolylineReferenceLayer(style);
        String searchRefLayer = findSearchReferenceLayer(style);
        if (routeRefLayer != null) {
            style.addLayerAbove(layer, routeRefLayer);
        } else if (searchRefLayer != null) {
            style.addLayerBelow(layer, searchRefLayer);
        } else {
            style.addLayer(layer);
        }
    }


    /**
     * Register a polyline to be managed
     *
     * @param polyline polyline to be managed
     * @param tag      object returned when the polyline is hit
     * @param select   should the first active polyline be selected
     * @param showNow  should the polyline be made visible
     */
    public void addPolyline(@NonNull CalvevelPolyline polyline, @Nullable Object tag, boolean select, boolean showNow) {

        // For an already registered polyline, tag and select are ignored and it is only shown
        // again when showNow is set.
        PolylineRenderer polylineRenderer = polylines.get(polyline);
        if (polylineRenderer != null) {
            if (showNow) {
                polylineRenderer.show();
            }
            return;
        }

        if (clearing){
            return;
        }

        // Anchors must exist before the renderer is built, because the renderer receives their
        // names.
        ensureLayers();

        if (mapboxMap == null) {
            return;
        }

        final PolylineRenderer newPolylineRenderer = new PolylineRenderer(
                mapboxMap,
                polyline,
                tag,
                select,
                selectLayerName,
                backgroundLayerName);

        polylines.put(polyline, newPolylineRenderer);

        if (showNow) {
            newPolylineRenderer.show();
        }

        // Selection goes to the first non-inactive renderer in ConcurrentHashMap iteration order,
        // which follows hashing rather than insertion, so it need not be the polyline just added.
        final PolylineRenderer activePolyline = findFirstActivePolyline();
        if (select && activePolyline != null) {
            activePolyline.select();
        }
    }

    /**
     * Returns null when the collection is empty or every renderer is inactive.
     */
    private @Nullable PolylineRenderer findFirstActivePolyline() {
        for (PolylineRenderer polylineRenderer : polylines.values()) {
            if (!polylineRenderer.isInactive()) {
                return polylineRenderer;
            }
        }
        return null;
    }

    @Nullable
    private static String findPolylineReferenceLayer(Style style) {
        if (style == null) {
            return null;
        }
        Logger.d("Search Polyline reference layer");

        // Matches the first layer in getLayers() order whose id starts with "polyline" and whose
        // visibility is visible.
        for (Layer layer : style.getLayers()) {
            if (layer.getId().startsWith(POLYLINE_PREFIX) && layer.getVisibility().value.equals(Property.VISIBLE)) {
                return layer.getId();
            }
        }
        return null;
    }

    public void changeLayer() {
        final MapboxMap theMap = mapboxMap;

        if (theMap == null) {
            return;
        }

        GetStyle.invoke(theMap, style -> updateLayersForStyle(style));
    }

    /**
     * Anchor removal is requested through the style first, then every renderer is disposed while
     * clearing is set, and the collection is emptied.
     */
    public void clear() {
        final MapboxMap theMap = mapboxMap;

        if (theMap == null) {
            return;
        }

        GetStyle.invoke(theMap, style -> removeLayers(style));

        clearing = true;
        for (PolylineRenderer polylineRenderer : polylines.values()) {
            polylineRenderer.dispose();
        }
        polylines.clear();
        clearing = false;
    }

    /**
     * Forwards the same zoom, camera flags and callback to every renderer, so the callback may be
     * handed to several renderers.
     */
    public void displayPolylines(double testedZoom, boolean followUserLocation, boolean fitCamera, @Nullable CancelableCallback callback) {
        for (PolylineRenderer polylineRenderer : polylines.values()) {
            polylineRenderer.display(testedZoom, followUserLocation, fitCamera, callback);
        }
    }

    public void erasePolylines() {
        for (PolylineRenderer polylineRenderer : polylines.values()) {
            polylineRenderer.erase();
        }
    }

    /**
     * Returns null when no renderer is visible. Otherwise it returns the tag of the first visible
     * renderer whose hit test succeeds. For a non-selection tap the first active renderer is
     * skipped so only alternatives respond, and a highlighted renderer gets double the radius,
     * e.g. 150 px instead of 75 at 480 dpi.
     */
    public @Nullable
    Object fetchPolylineOnTheArea(LatLng point, boolean isSelection) {
        if (!isDisplayed()) {
            return null;
        }
        final PolylineRenderer activePolyline = findFirstActivePolyline();

        for (PolylineRenderer polylineRenderer : polylines.values()) {

            boolean avoidFastestPath = !isSelection && polylineRenderer == activePolyline;
            boolean result = true;
            if (avoidFastestPath) {
                result = false;
            }
            int touchRadius = (int) getTouchRadius();
            if (polylineRenderer.isHighlighted()) {
                touchRadius = (int) (getTouchRadius() * 2);
            }
            if (result && polylineRenderer.isVisible() && polylineRenderer.hitTest(point, touchRadius)) {
                return polylineRenderer.getTag();
            }
        }
        return null;
    }

    /**
     * Merges every renderer's bounds into one GeoBounds; with no polylines the fresh, unextended
     * instance is returned.
     */
    public GeoBounds getBounds() {
        GeoBounds geoBounds = new GeoBounds();
        for (PolylineRenderer polylineRenderer : polylines.values()) {
            geoBounds.addBounds(polylineRenderer.getBounds());
        }
        return geoBounds;
    }

    /**
     * The key set is a live view of the map, so later additions and removals show through it.
     */
    public Collection<CalvevelPolyline> getCalvevelStylesPolylines() {
        return polylines.keySet();
    }

    /**
     * Uses the same priority as insertLayer: a visible polyline layer first, then the search
     * reference, else null.
     */
    public String getRouteReferenceLayer(Style style) {
        String layerId = findPolylineReferenceLayer(style);
        if (layerId != null) {
            return layerId;
        }
        return findSearchReferenceLayer(style);
    }

    public boolean isDisplayed() {
        for (PolylineRenderer polylineRenderer : polylines.values()) {
            if (polylineRenderer.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The current first active renderer is deselected before the search, so a null tag, an empty
     * collection or an unmatched tag returns false with nothing newly selected.
     */
    boolean selectMatching(@Nullable Object tag) {
        PolylineRenderer selectedPolyline = findFirstActivePolyline();
        if (selectedPolyline != null) {
            selectedPolyline.deselect();
        }

        if (tag != null && !polylines.isEmpty()) {
            for (PolylineRenderer polylineRenderer : polylines.values()) {
                if (tag.equals(polylineRenderer.getTag())) {
                    polylineRenderer.select();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Anchors are ensured first, then each renderer rebuilds its layers against the same anchor
     * names.
     */
    public void reInitPolyLineLayers() {
        ensureLayers();
        for (PolylineRenderer polylineRenderer : polylines.values()) {
            polylineRenderer.reinitLayers(selectLayerName, backgroundLayerName);
        }
    }

    /**
     * Only the select anchor's presence is checked; when it exists both anchors are assumed
     * present. Unit is returned to satisfy the Kotlin lambda of GetStyle.
     */
    private Unit createLayers(Style style) {

        Logger.d("Create polyline and background layer");
        if (style.getLayer(selectLayerName) == null) {
            Layer highLayer = new BackgroundLayer(selectLayerName)
                    .withProperties(
                            PropertyFactory.backgroundColor(android.graphics.Color.TRANSPARENT)
                    );
            insertLayer(style, highLayer);
            Layer backLayer = new BackgroundLayer(backgroundLayerName)
                    .withProperties(
                            PropertyFactory.backgroundColor(android.graphics.Color.TRANSPARENT)
                    );
            addBackgroundLayer(style, backLayer);
        }
        return Unit.INSTANCE;
    }

    /**
     * Reorders the anchors for the current style, then passes their names to every renderer again.
     */
    private Unit updateLayersForStyle(Style style) {
        reorderLayers(style);
        for (PolylineRenderer polylineRenderer : polylines.values()) {
            polylineRenderer.setLayerNames(selectLayerName, backgroundLayerName);
        }
        return Unit.INSTANCE;
    }

    private Unit removeLayers(Style style) {
        style.removeLayer(selectLayerName);
        style.removeLayer(backgroundLayerName);
        return Unit.INSTANCE;
    }

    /**
     * Besides removing the anchors, clears the map reference so every later map-dependent call
     * returns early.
     */
    private Unit onDestroyLayers(Style style) {
        Logger.d("onDestroy, removing layers");
        style.removeLayer(selectLayerName);
        style.removeLayer(backgroundLayerName);
        mapboxMap = null;
        return Unit.INSTANCE;
    }

    /**
     * Like updateLayersForStyle but each renderer rebuilds its simplified layers with the style
     * passed in.
     */
    private Unit reinitSimplifiedLayers(Style style) {
        reorderLayers(style);
        for (PolylineRenderer polylineRenderer : polylines.values()) {
            polylineRenderer.reinitSimplified(style, selectLayerName, backgroundLayerName);
        }
        return Unit.INSTANCE;
    }

    public void reInitSimplifiedPolyLineLayers() {
        final MapboxMap theMap = mapboxMap;
        if (theMap == null) {
            return;
        }

        GetStyle.invoke(theMap, style -> reinitSimplifiedLayers(style));
    }

    /**
     * Returns false for an unregistered polyline; otherwise the renderer is disposed before its
     * entry is removed.
     */
    public boolean remove(CalvevelPolyline polyline) {
        PolylineRenderer polylineRenderer = polylines.get(polyline);
        if (polylineRenderer == null) {
            return false;
        }
        polylineRenderer.dispose();
        polylines.remove(polyline);
        return true;
    }

    private static final String POLYLINE_PREFIX = "polyline";

    /**
     * Listener and anchor removal happen only while a map is held; renderers are destroyed and
     * dropped either way.
     */
    void onDestroy() {
        if (mapboxMap != null) {
            mapboxMap.removeOnCameraMoveListener(cameraMoveListener);
            GetStyle.invoke(mapboxMap, style -> onDestroyLayers(style));
        }

        for (PolylineRenderer polylineRenderer : polylines.values()) {
            polylineRenderer.destroy();
        }
        polylines.clear();
    }

    /**
     * Forwards the start signal to each registered renderer.
     */
    void onStart() {
        for (PolylineRenderer polylineRenderer : polylines.values()) {
            polylineRenderer.start();
        }
    }

    /**
     * Forwards the stop signal to each registered renderer.
     */
    void onStop() {
        if (!polylines.isEmpty()) {
            for (PolylineRenderer polylineRenderer : polylines.values()) {
                polylineRenderer.stop();
            }
        }
    }
}
