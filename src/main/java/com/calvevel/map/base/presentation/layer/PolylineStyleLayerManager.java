/*
 * Keeps one PolylineRenderer per polyline and two transparent background layers that act as
 * position anchors. The select layer goes above the first visible layer whose id starts with
 * "polyline", or else below the location reference layer, or else on top, and the background layer
 * sits just below the select layer. Renderers receive both anchor ids. A camera listener refreshes
 * simplified routes each time the zoom drifts more than 0.4 from the last refresh. At most one
 * renderer is meant to be out of solid mode (the active one), and select and addPolyline move that
 * state. After onDestroy the map is null, so ensureLayers, changeLayer, clear and the reinit calls
 * stop doing style work.
 */
package com.calvevel.map.base.presentation.layer;

import android.content.res.Resources;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.calvevel.common.model.GeoBounds;
import com.calvevel.map.base.domain.model.map.CalvevelPolyline;
import com.calvevel.map.base.presentation.interfaces.CancelableCallback;
import com.calvevel.map.base.utils.GetStyle;
import com.calvevel.map.base.utils.helpers.CalvevelLocationComponentHelper;
import com.calvevel.utils.Logger;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.BackgroundLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.Property;
import org.maplibre.android.style.layers.PropertyFactory;

/**
 * Keeps one PolylineRenderer per CalvevelPolyline, plus two transparent layers used as position
 * anchors: the select layer and the background layer just below it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PolylineStyleLayerManager {

    /**
     * Neither anchor id starts with this prefix, so findPolylineReferenceLayer never returns one
     * of this manager's own anchors.
     */
    private static final String POLYLINE_LAYER_PREFIX = "polyline";

    /**
     * The ids are fixed, so createLayers sees layers left in the style under these ids and does
     * not add them again.
     */
    private final String selectLayerId = "select-temporary-pol";
    private final String backgroundLayerId = "background-temporary-pol";

    /**
     * At 320 dpi, getTapRadiusPx turns this into 50 px.
     */
    private static final float TAP_RADIUS_DP = 25f;

    /**
     * Set to null by removeLayersOnDestroy; every style-touching entry point checks it first.
     */
    @Nullable
    private MapLibreMap map;

    /**
     * Values are iterated while other calls may change the map, and ConcurrentHashMap tolerates
     * that. CalvevelPolyline equality decides whether addPolyline reuses a renderer.
     */
    private final Map<CalvevelPolyline, PolylineRenderer> polylineStyles = new ConcurrentHashMap<>();

    // Track last zoom to refresh simplified layers when it changes enough
    private double lastZoom;
    /**
     * Example: lastZoom is 12.0. A camera at 12.3 differs by 0.3 and does nothing; at 12.5 it
     * differs by 0.5, so renderers refresh and lastZoom becomes 12.5.
     */
    private static final double ZOOM_CHANGE_THRESHOLD = 0.4;

    /**
     * While true, addPolyline returns before creating a renderer, so polylines not yet tracked are
     * not added while clear runs its loop.
     */
    private boolean clearing = false;

    private final MapLibreMap.OnCameraMoveListener cameraMoveListener = () -> {
        if (map != null && Math.abs(lastZoom - map.getCameraPosition().zoom) > ZOOM_CHANGE_THRESHOLD) {
            lastZoom = map.getCameraPosition().zoom;
            if (!polylineStyles.isEmpty()) {
                for (final PolylineRenderer renderer : polylineStyles.values()) {
                    renderer.refreshSimplified();
                }
            }
        }
    };

    public PolylineStyleLayerManager(@NonNull final MapLibreMap map) {
        this.map = map;
        // The baseline is the zoom at construction, so the first refresh waits for a 0.4 change
        // from there.
        this.lastZoom = map.getCameraPosition().zoom;
        map.addOnCameraMoveListener(cameraMoveListener);
    }

    /**
     * Displays all polylines. Must be called after addPolyline so that PolylineRenderer exists.
     */
    public void displayPolylines(final double zoom, final boolean force,
                                 final boolean animate, @Nullable final CancelableCallback onFinish) {
        for (final PolylineRenderer renderer : polylineStyles.values()) {
            renderer.updateRoute(zoom, force, animate, onFinish);
        }
    }

    /**
     * Stops the animation of every polyline
     */
    public void erasePolylines() {
        for (final PolylineRenderer renderer : polylineStyles.values()) {
            renderer.stopAnimation();
        }
    }

    public GeoBounds getBounds() {
        final GeoBounds bounds = new GeoBounds();
        for (final PolylineRenderer renderer : polylineStyles.values()) {
            bounds.addBounds(renderer.getBounds());
        }
        return bounds;
    }

    public Collection<CalvevelPolyline> getCalvevelStylesPolylines() {
        // ConcurrentHashMap's keySet is a live view, so later adds and removes show through it.
        return polylineStyles.keySet();
    }

    public boolean isDisplayed() {
        for (final PolylineRenderer renderer : polylineStyles.values()) {
            if (renderer.isRouteShown()) return true;
        }
        return false;
    }

    public void onPause() {
        for (final PolylineRenderer renderer : polylineStyles.values()) {
            renderer.onStop();
        }
    }

    public void onResume() {
        if (!polylineStyles.isEmpty()) {
            for (final PolylineRenderer renderer : polylineStyles.values()) {
                renderer.resumeAnimation();
            }
        }
    }

    public boolean remove(final CalvevelPolyline polyline) {
        // The lookup uses CalvevelPolyline equality. The renderer is cleared before its entry is
        // dropped.
        final PolylineRenderer renderer = polylineStyles.get(polyline);
        if (renderer != null) {
            renderer.clearForReload();
            polylineStyles.remove(polyline);
            return true;
        }
        return false;
    }

    public boolean select(@Nullable final Object tag) {
        // The current active renderer goes back to solid first. If the tag is null or no
        // renderer's tag equals it, every renderer ends up solid and the method returns false.
        final PolylineRenderer activeRenderer = findActivePolyline();
        if (activeRenderer != null) {
            activeRenderer.enableSolidMode();
        }

        if (tag != null && !polylineStyles.isEmpty()) {
            for (final PolylineRenderer renderer : polylineStyles.values()) {
                if (tag.equals(renderer.getTag())) {
                    renderer.disableSolidMode();
                    return true;
                }
            }
        }
        return false;
    }

    public void addPolyline(@NonNull final CalvevelPolyline calvevelPolyline,
                            @Nullable final Object tag,
                            final boolean removePreviousOutlined,
                            final boolean enableWhiteStroke) {
        // For a polyline already tracked, only enableWhiteStroke has an effect; the new tag and
        // removePreviousOutlined are ignored.
        PolylineRenderer renderer = polylineStyles.get(calvevelPolyline);
        if (renderer != null) {
            if (enableWhiteStroke) {
                renderer.showRouteOnly();
            }
            return;
        }

        if (clearing) return;

        // Requests the anchor layers before the renderer is built with their ids.
        ensureLayers();
        if (map == null) return;

        // The active renderer is captured before the new one is stored, so the new renderer can
        // never be found here as the previous active one.
        final PolylineRenderer active = findActivePolyline();
        renderer = new PolylineRenderer(
                map,
                calvevelPolyline,
                tag,
                removePreviousOutlined,
                selectLayerId,
                backgroundLayerId);
        polylineStyles.put(calvevelPolyline, renderer);

        if (enableWhiteStroke) {
            renderer.showRouteOnly();
        }

        // If removePreviousOutlined is set, the earlier active renderer is switched back to solid.
        if (removePreviousOutlined && active != null) {
            active.enableSolidMode();
        }
    }

    private void ensureLayers() {
        final MapLibreMap mapLibreMap = map;
        if (mapLibreMap == null) return;
        GetStyle.invoke(mapLibreMap, this::createLayers);
    }

    /**
     * Force refresh layers (polyline, background) above or below their respective reference layers.
     */
    public void changeLayer() {
        final MapLibreMap mapLibreMap = map;
        if (mapLibreMap == null) {
            return;
        }
        GetStyle.invoke(mapLibreMap, this::applyLayerChange);
    }

    public void clear() {
        final MapLibreMap mapLibreMap = map;
        if (mapLibreMap == null) return;
        GetStyle.invoke(mapLibreMap, this::removeLayers);
        // The flag is raised only around the loop, after the anchor removal has been requested.
        clearing = true;
        for (final PolylineRenderer renderer : polylineStyles.values()) {
            renderer.clearForReload();
        }
        polylineStyles.clear();
        clearing = false;
    }

    /**
     * Returns the tag of the first displayed polyline near the given point,
     * or null if none is within tap radius.
     */
    @Nullable
    public Object fetchPolylineOnTheArea(final LatLng point, final boolean withWhiteStroke) {
        if (!isDisplayed()) {
            return null;
        }

        // Compute active renderer once before the loop
        final PolylineRenderer active = findActivePolyline();

        for (final PolylineRenderer renderer : polylineStyles.values()) {
            // Unless withWhiteStroke is set, the active renderer is skipped, so a tap selects one
            // of the other routes.
            final boolean shouldCheck = withWhiteStroke || renderer != active;

            float hitRadiusPx = getTapRadiusPx();
            // A renderer with its original hidden gets twice the radius, for example 100 px
            // instead of 50 px at 320 dpi.
            if (renderer.isOriginalHidden()) {
                hitRadiusPx = getTapRadiusPx() * 2;
            }

            // The int cast drops any fraction of the radius.
            if (shouldCheck && renderer.isRouteShown() && renderer.isNearRoute(point, (int) hitRadiusPx)) {
                // ConcurrentHashMap iteration order is not insertion order, so when several routes
                // are near the point, which one wins is not fixed.
                return renderer.getTag();
            }
        }
        return null;
    }

	/**
     * Returns the first non-solid polyline renderer, or null.
     */
    @Nullable
    private PolylineRenderer findActivePolyline() {
        for (final PolylineRenderer r : polylineStyles.values()) {
            // Also follows map iteration order, so with several non-solid renderers the one
            // returned is not fixed.
            if (!r.isSolidMode()) return r;
        }
        return null;
    }

    /**
     * Converts {@link #TAP_RADIUS_DP} from density-independent pixels to screen pixels.
     */
    private static float getTapRadiusPx() {
        // densityDpi / 160 is the dp-to-pixel scale, the same formula IntersectionLayerManager
        // uses.
        return TAP_RADIUS_DP * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Adds a layer to the style.
     * If a visible polyline reference layer exists, the layer is added above it.
     * Else, if the location reference layer exists, the layer is added below it.
     * Else, the layer is added on top.
     */
    private void addLayerToStyle(@NonNull final Style style, final Layer polylineLayer) {
        final String routeReferenceLayerName = findPolylineReferenceLayer(style);
        final String locationReferenceLayerName = findLocationReferenceLayer(style);
        // A visible polyline layer wins over the location layer, and the top of the style is the
        // fallback.
        if (routeReferenceLayerName != null) {
            style.addLayerAbove(polylineLayer, routeReferenceLayerName);
        } else if (locationReferenceLayerName != null) {
            style.addLayerBelow(polylineLayer, locationReferenceLayerName);
        } else {
            style.addLayer(polylineLayer);
        }
    }

    /**
     * Moves the polyline and background layers back to their places
     * relative to the reference layers.
     */
    private void refreshLayerOrder(final Style style) {
        Logger.d("Change Polyline and background layer");
        // The select layer must be placed before the background layer, because the background is
        // inserted below it by id.
        final Layer selectLayer = style.getLayer(selectLayerId);
        if (selectLayer != null) {
            style.removeLayer(selectLayer);
            addLayerToStyle(style, selectLayer);
        }

        final Layer backgroundLayer = style.getLayer(backgroundLayerId);
        if (backgroundLayer != null) {
            style.removeLayer(backgroundLayer);
            addBelowSelectLayer(style, backgroundLayer);
        }
    }

    /**
     * Reorders the polyline and background layers and resets every polyline
     * with the current style.
     */
    public void reInitSimplifiedPolyLineLayers() {
        final MapLibreMap mapLibreMap = map;
        if (mapLibreMap == null) return;
        GetStyle.invoke(mapLibreMap, this::reinitSimplifiedLayers);
    }

    private void addBelowSelectLayer(@NonNull final Style style, final Layer backgroundLayer) {
        // The select layer must already be in the style, since the background is inserted below it
        // by id.
        style.addLayerBelow(backgroundLayer, selectLayerId);
    }

    /**
     * @return the visible polyline reference layer name, else the location reference layer name
     */
    public String getRouteReferenceLayer(final Style style) {
        final String routeReferenceLayerName = findPolylineReferenceLayer(style);
        // Unlike addLayerToStyle, this can return null when neither reference layer exists.
        return routeReferenceLayerName != null ? routeReferenceLayerName : findLocationReferenceLayer(style);
    }

    private Unit applyLayerChange(final Style style) {
        refreshLayerOrder(style);
        for (final PolylineRenderer renderer : polylineStyles.values()) {
            // After the anchors move, each renderer is handed the same two ids.
            renderer.setLayerIds(selectLayerId, backgroundLayerId);
        }
        return Unit.INSTANCE;
    }

    private Unit removeLayers(final Style style) {
        style.removeLayer(selectLayerId);
        style.removeLayer(backgroundLayerId);
        return Unit.INSTANCE;
    }

    private Unit createLayers(final Style style) {
        Logger.d("Create polyline and background layer");
        // Create temporary background and polyline layers
        if (style.getLayer(selectLayerId) == null) {
            addLayerToStyle(style, new BackgroundLayer(selectLayerId).withProperties(
                    PropertyFactory.backgroundColor(Color.TRANSPARENT)));
            addBelowSelectLayer(style, new BackgroundLayer(backgroundLayerId).withProperties(
                    PropertyFactory.backgroundColor(Color.TRANSPARENT)));
        }
        return Unit.INSTANCE;
    }

    private Unit removeLayersOnDestroy(final Style style) {
        Logger.d("onDestroy, removing layers");
        style.removeLayer(selectLayerId);
        style.removeLayer(backgroundLayerId);
        // From here on the null map makes the manager's style-based methods return early.
        map = null;
        return Unit.INSTANCE;
    }

    private Unit reinitSimplifiedLayers(final Style style) {
        refreshLayerOrder(style);
        for (final PolylineRenderer renderer : polylineStyles.values()) {
            renderer.resetWithStyle(style, selectLayerId, backgroundLayerId);
        }
        return Unit.INSTANCE;
    }

    public void onDestroy() {
        final MapLibreMap mapLibreMap = map;
        if (mapLibreMap != null) {
            // The camera listener is removed first, so zoom changes no longer reach renderers that
            // are about to be detached.
            mapLibreMap.removeOnCameraMoveListener(cameraMoveListener);
            GetStyle.invoke(map, this::removeLayersOnDestroy);
        }
        for (final PolylineRenderer renderer : polylineStyles.values()) {
            // Renderers are detached before the map is emptied; none are cleared for reload.
            renderer.detachMap();
        }
        polylineStyles.clear();
    }

    /**
     * Creates the two empty layers if they are missing
     * and reloads every polyline on them.
     */
    public void reInitPolyLineLayers() {
        // Unlike reInitSimplifiedPolyLineLayers, this does not move existing anchors; it only adds
        // missing ones and re-sends the ids.
        ensureLayers();
        for (final PolylineRenderer renderer : polylineStyles.values()) {
            renderer.setLayerIds(selectLayerId, backgroundLayerId);
        }
    }

    /**
     * @return the first visible layer whose id starts with the polyline prefix, or null
     */
    private static String findPolylineReferenceLayer(final Style style) {
        if (style != null) {
            Logger.d("Search Polyline reference layer");
            // The first match in the order getLayers returns is used, and hidden prefixed layers
            // are skipped.
            for (final Layer layer : style.getLayers()) {
                final String layerId = layer.getId();
                if (layerId.startsWith(POLYLINE_LAYER_PREFIX) && layer.getVisibility().getValue().equals(Property.VISIBLE)) {
                    return layerId;
                }
            }
        }
        return null;
    }

    private static String findLocationReferenceLayer(final Style style) {
        final String locationReferenceLayer = CalvevelLocationComponentHelper.getLocationReferenceLayerName();
        Logger.d("Search Location reference layer " + locationReferenceLayer);
        // Returns the helper's layer name only when that layer exists in the style; a null style
        // gives null.
        return style != null && style.getLayer(locationReferenceLayer) != null ? locationReferenceLayer : null;
    }
}
