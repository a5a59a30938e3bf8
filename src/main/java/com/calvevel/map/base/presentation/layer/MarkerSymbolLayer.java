/*
 * Draws map markers as MapLibre symbol layers. Each marker becomes a GeoJSON point in one of
 * zOrderCount sources, chosen by its clamped z-order. A separate source and layer, above the
 * location reference layer, draws the selected marker with its selected icon and a size animation.
 * initMarkerSymbolStyleLayer must run first to create the sources, layers and per-layer lists.
 * addMarker and remove change the marker list only, and rebuildFeatures turns that list into
 * collections. select, deselect and updateIcon edit those collections and the shared selection
 * state, then push them to the style through GetStyle.invoke.
 */
package com.calvevel.map.base.presentation.layer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.calvevel.map.base.domain.model.map.CalvevelMarker;
import com.calvevel.map.base.utils.GetStyle;
import com.calvevel.map.base.utils.helpers.CalvevelLocationComponentHelper;
import com.calvevel.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.maplibre.android.annotations.Marker;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Point;

@Deprecated
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class MarkerSymbolLayer
{
    /**
     * Each z-order layer gets its own source id made of this prefix plus the layer index, for
     * example index 2 ends in _2; getSourceAt rebuilds ids the same way.
     */
    private static final String markerSourcePrefix = "CalvevelMarkerSymbolSource_";
    private static final String selectedSourceId = "CalvevelSelectedMarkerSymbolSource";
    /**
     * Layer ids use the same index suffix, which onMapClick relies on to query one layer at a
     * time.
     */
    private static final String markerLayerPrefix = "CalvevelMarkerSymbolLayer_";
    @VisibleForTesting
    static final String SELECTED_LAYER_ID = "CalvevelSelectedMarkerSymbolLayer";

    /**
     * The z-order layers draw only features where this property is false, so a selected marker is
     * hidden there and drawn by the selected layer instead.
     */
    private static final String selectedProperty = "selected";
    /**
     * Holds the icon image id; both kinds of layer read their icon image from it.
     */
    static final String titleProperty = "title";
    private static final String anchorProperty = "anchor";
    private static final String iconOffsetProperty = "icon-offset";
    private static final String iconOpacityProperty="icon-opacity";

    /**
     * Length of the selection size animation in milliseconds.
     */
    private static final int ANIMATION_DURATION = 400;

    private final MapLibreMap map;
    /**
     * Number of z-order layers; every marker's z-order is clamped into 0..zOrderCount-1.
     */
    private final int zOrderCount;

    /**
     * Markers in insertion order; within one z-order layer, feature positions follow this order,
     * which selectedIndex depends on.
     */
    private final List<CalvevelMarker> markers = new ArrayList<>();

    /**
     * Collection pushed to the selected source: empty or a single feature carrying the selected
     * icon.
     */
    private FeatureCollection selectedFeatures;

    private CalvevelMarker selectedMarker;

    /**
     * Position of the selected marker's feature within its z-order layer's collection, or -1 when
     * nothing is selected or no feature was found.
     */
    private int selectedIndex = -1;

    /**
     * Ids of the z-order layers added to the style, kept so they can be removed or re-stacked.
     */
    private final List<String> layerIds = new ArrayList<>();
    private String selectedLayerId = null;
    /**
     * One entry per z-order layer: the collection last built by rebuildFeatures and pushed to
     * source i; findFeature, getFeature and indexOfFeature search these.
     */
    private final List<FeatureCollection> sourceCollections;
    /**
     * Scratch lists, one per z-order layer, refilled on every rebuildFeatures.
     */
    private final List<List<Feature>> zOrderFeatures;

    /**
     * Unselected icon ids queued for removal together with their selected variants;
     * rebuildFeatures drops ids a remaining marker still uses, so shared images stay.
     */
    private final List<String> pendingImageIds = new ArrayList<>();

    @NonNull
    private final ValueAnimator animator;

    @Nullable
    CalvevelMarker.OnTapListener onTapListener = null;

    @Nullable
    CalvevelMarker.InfoWindowEventListener infoWindowListener = null;

    /**
     * Set by onDestroy; methods that check it return without touching the map.
     */
    private boolean destroyed = false;

    public MarkerSymbolLayer(MapLibreMap map, int zOrderCount) {
        this.map = map;
        this.zOrderCount = zOrderCount;
        // Only capacities are set here; the lists stay empty until initZOrderLayers fills them,
        // and until then rebuildFeatures places no marker in any layer.
        this.sourceCollections = new ArrayList<>(zOrderCount);
        this.zOrderFeatures = new ArrayList<>(zOrderCount);

        this.animator = new ValueAnimator();
        // Icon size goes from 0.6 up to 1.2 and settles at 1 over 400 ms; the update listener that
        // applies it is attached in addSelectedLayer.
        this.animator.setObjectValues(0.6f, 1.2f, 1f);
        this.animator.setDuration(ANIMATION_DURATION);
    }

    public void initMarkerSymbolStyleLayer() {
        if (destroyed) return;
        // addSelectedLayer returns early when the first marker source already exists in the style,
        // so repeated calls do not duplicate layers.
        GetStyle.invoke(map, this::addSelectedLayer);
    }

    public void onDestroy() {
        // Listeners are removed before end() so that jumping to the final value no longer writes
        // an icon size to the layer.
        animator.removeAllUpdateListeners();
        animator.end();
        onTapListener = null;
        infoWindowListener = null;
        destroyed = true;
    }

    /**
     * Returns the hit marker's onTap result, or false when nothing is hit or the layer is
     * destroyed. The selected layer is queried first because it is drawn above the z-order layers;
     * any hit there is taken as the selected marker.
     */
    public boolean onMapClick(LatLng latLng) {
        if (destroyed) return false;
        PointF pointF = map.getProjection().toScreenLocation(latLng);
        CalvevelMarker clickedMarker = null;
        Logger.d("Query Selected clicked features");
        List<Feature> selectedClickedFeatures = map.queryRenderedFeatures(pointF, SELECTED_LAYER_ID);
        if(selectedClickedFeatures.isEmpty()) {
            Logger.d("Query other clicked features");
            // Topmost z-order layers are checked first
            for(int i = zOrderCount - 1; i >= 0; --i) {
                List<Feature> clickedFeatures = map.queryRenderedFeatures(pointF, markerLayerPrefix + i);
                if(!clickedFeatures.isEmpty()) {
                    // Only the first feature returned for the layer is matched; feature ids are
                    // the marker id written as text, so they parse back to the long id.
                    Feature clickedFeature = clickedFeatures.get(0);
                    if(clickedFeature != null && clickedFeature.id() != null) {
                        long clickedMarkerId = Long.parseLong(clickedFeature.id());
                        for(CalvevelMarker calvevelMarker : markers) {
                            if(clickedMarkerId == calvevelMarker.getId()) {
                                clickedMarker = calvevelMarker;
                                break;
                            }
                        }
                    }
                }
                if(clickedMarker != null) break;
            }
        } else {clickedMarker = selectedMarker;}
        return clickedMarker != null && clickedMarker.onTap();
    }

    public synchronized void updateIcon(CalvevelMarker calvevelMarker) {
        if (destroyed) return;
        Logger.d("Update marker icon");
        GetStyle.invoke(map, style -> updateMarkerImage(calvevelMarker, style));
    }

    /**
     * Recreates sources and layers when they are missing, registers every marker's images again,
     * then rebuilds and pushes all features.
     */
    public void reInitLayers() {
        if (destroyed) return;
        initMarkerSymbolStyleLayer();
        if (!markers.isEmpty()) {
            for (CalvevelMarker marker : markers) {
                addMarkerImages(marker);
            }
        }
        rebuildFeatures();
    }

    public void setOnTapListener(@Nullable CalvevelMarker.OnTapListener tapListener) {
        this.onTapListener = tapListener;
    }

    public void setInfoWindowListener(@Nullable CalvevelMarker.InfoWindowEventListener eventListener) {
        this.infoWindowListener = eventListener;
    }

    /**
     * Queues every marker's icon for removal, drops all markers and the selection, then pushes
     * empty collections through rebuildFeatures.
     */
    public void clear() {
        if (destroyed) return;
        animator.end();
        Logger.d("Clear markers");
        for (CalvevelMarker marker : markers) {
            markIconForRemoval(marker);
        }
        markers.clear();

        GetStyle.invoke(map, this::removeIconImagesOnClear);
        pendingImageIds.clear();

        // The selection is reset before rebuildFeatures so no selected feature is rebuilt.
        selectedIndex = -1;
        selectedMarker = null;
        rebuildFeatures();
    }

    public void cancelAnimations() {
        animator.removeAllUpdateListeners();
        animator.end();
    }

    @Nullable
    public CalvevelMarker findMarkerById(long id) {
        for (CalvevelMarker marker : markers) {
            if (marker.getId() == id) return marker;
        }
        return null;
    }

    /**
     * Returns a copy, so callers cannot reorder the list that feature positions and selectedIndex
     * depend on.
     */
    public List<CalvevelMarker> getCalvevelMarkers() {
        return new ArrayList<>(markers);
    }

    @Nullable
    public CalvevelMarker findMarkerByTag(@NonNull Object tag) {
        for (CalvevelMarker marker : markers) {
            if (tag.equals(marker.getTag())) {
                return marker;
            }
        }
        return null;
    }

    @Nullable
    public CalvevelMarker findMarkerByNativeMarker(@NonNull Marker markerToFind) {
        for (CalvevelMarker marker : markers) {
            if (markerToFind.equals(marker.getMarker())) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Regenerates every layer's collection from markers in list order and the selected collection
     * from selectedMarker, pushes both, then removes queued images no marker still uses. The
     * selected marker also stays in its own layer with selected set to true, so positions within a
     * layer keep matching marker order.
     */
    synchronized void rebuildFeatures() {
        if (destroyed) return;
        List<Feature> selectedFeature = new ArrayList<>();
        clearFeatureLists();

        for (CalvevelMarker marker : markers) {
            // Clamped layer index, for example z-order 7 with three layers goes to layer 2.
            int zOrder = getLayerIndex(marker);
            List<Feature> features = null;
            // The range check leaves features null while the layer lists are not initialised; the
            // marker is then left out of every layer.
            if(zOrder >= 0 && zOrder < zOrderFeatures.size()) {
                features = zOrderFeatures.get(zOrder);
            }
            LatLng position = marker.getMarker().getPosition();
            Feature feature = Feature.fromGeometry(
                    Point.fromLngLat(position.getLongitude(), position.getLatitude()),
                    buildFeatureProperties(
                            marker.getUnselectedIconName(),
                            marker.getAnchor(),
                            marker.getOffset(),
                            marker.getOpacity()
                    ),
                    String.valueOf(marker.getId())
            );

            JsonObject properties = feature.properties();

            // The selected copy shares the point and id but takes the selected icon and selected
            // anchor.
            if (marker == selectedMarker) {
                selectedFeature.add(Feature.fromGeometry(
                        feature.geometry(),
                        buildFeatureProperties(
                                marker.getSelectedIconName(),
                                marker.getSelectedAnchor(),
                                marker.getOffset(),
                                marker.getOpacity()
                        ),
                        String.valueOf(marker.getId())
                ));
                if (properties != null) {
                    properties.addProperty(selectedProperty, true);
                }
            } else if (properties != null) {
                properties.addProperty(selectedProperty, false);
            }

            if (features != null) {
                features.add(feature);
            }
            // A marker still using this icon id keeps its image from being removed below.
            pendingImageIds.remove(marker.getUnselectedIconName());
        }

        sourceCollections.clear();
        for (List<Feature> featureList : zOrderFeatures) {
            // A copy is wrapped so clearing zOrderFeatures on the next rebuild cannot alter a
            // collection already built.
            sourceCollections.add(FeatureCollection.fromFeatures(new ArrayList<>(featureList)));
        }
        selectedFeatures = FeatureCollection.fromFeatures(selectedFeature);

        refreshSourcesAsync();
        Logger.d("Remove images");

        GetStyle.invoke(map, this::removeIconImages);

        pendingImageIds.clear();
    }

    /**
     * Adds the marker to the list and registers its images; it appears on the map only after the
     * next rebuildFeatures.
     */
    public CalvevelMarker addMarker(@NonNull Context context, @NonNull MapLibreMap map, @NonNull CalvevelMarker.Builder markerBuilder) {
        return addMarkerInternal(markerBuilder.build(context, map));
    }

    /**
     * Nothing changes when the same marker, by id, is already selected with a known feature
     * position.
     */
    public synchronized void select(@NonNull CalvevelMarker marker) {
        if (destroyed) return;
        if (selectedMarker != null
                && selectedIndex >= 0
                && marker.getId() == selectedMarker.getId()) {
            return;
        }

        // Ending the running animation first leaves the selected layer at its final size before a
        // new selection starts.
        animator.end();

        // The previous feature gets selected set to false, so its z-order layer draws it again
        // once sources are refreshed.
        if (selectedIndex >= 0 && selectedMarker != null) {
            deselectFeature(selectedMarker, selectedIndex);
        }
        selectedMarker = marker;
        // findFeature also sets selectedIndex. When the marker has no feature yet, for example
        // after adding it without rebuilding, selectedMarker stays set and the next
        // rebuildFeatures draws it in the selected layer.
        Feature feature = findFeature(marker);
        if (feature == null) {
            return;
        }
        if (selectedIndex != -1) {
            JsonObject properties = feature.properties();
            if (properties != null) {
                properties.addProperty(selectedProperty, true);
            }
        }

        selectedFeatures = FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(
                        feature.geometry(),
                        buildFeatureProperties(
                                marker.getSelectedIconName(),
                                marker.getSelectedAnchor(),
                                marker.getOffset(),
                                marker.getOpacity()
                        ),
                        String.valueOf(marker.getId())
                )
        });

        // Move the selected layer to the top of the style
        GetStyle.invoke(map, style -> {
            // Plain addLayer appends the layer, so it ends up above everything, unlike
            // reapplyLayerOrder, which puts it just above the location layer.
            Layer layer = style.getLayer(SELECTED_LAYER_ID);
            if(layer != null) {
                style.removeLayer(layer);
                style.addLayer(layer);
            }
            return Unit.INSTANCE;
        });

        refreshSourcesAsync();

        // The update listener attached in addSelectedLayer scales the selected layer's icon size
        // while this runs.
        animator.start();
    }

    /**
     * Ignores markers other than the current selection; empties the selected source and lets the
     * marker's z-order layer draw it again.
     */
    public synchronized void deselect(@NonNull CalvevelMarker marker) {
        if (destroyed) return;
        if (selectedIndex >= 0 && selectedMarker != null && marker.getId() == selectedMarker.getId()) {
            deselectFeature(selectedMarker, selectedIndex);
            selectedFeatures = FeatureCollection.fromFeatures(new Feature[0]);
            animator.end();
            selectedIndex = -1;
            selectedMarker = null;
            refreshSourcesAsync();
        }
    }

    /**
     * Removes the marker from the list and queues its icon but leaves the sources unchanged; the
     * marker stays drawn until rebuildFeatures runs. Returns false when the marker is not in the
     * list.
     */
    public boolean remove(@NonNull CalvevelMarker marker) {
        if (destroyed) return false;
        int index = markers.indexOf(marker);
        boolean shouldRemove = index > -1;
        if (shouldRemove) {
            markIconForRemoval(marker);
            // Example: layer 0 holds A, B, C at positions 0 to 2 with C selected (selectedIndex
            // 2); removing A moves C to position 1 after the next rebuild, so selectedIndex
            // becomes 1.
            if (selectedMarker != null) {
                if (marker.getId() == selectedMarker.getId()) {
                    animator.end();
                    selectedIndex = -1;
                    selectedMarker = null;
                } else if (getLayerIndex(selectedMarker) == getLayerIndex(marker)
                        && markers.indexOf(selectedMarker) > index) {
                    // An earlier feature in the same layer goes away, so the selected one shifts down
                    selectedIndex--;
                }
            }
            // Removal happens after the selection check, which compares positions taken before
            // removal.
            markers.remove(index);
        }
        return shouldRemove;
    }

    /**
     * Re-stacks the layers around the location layer, then rebuilds so markers whose z-order
     * changed move to their new layer.
     */
    public synchronized void changeLayer() {
        if (destroyed) return;
        reapplyLayerOrder();
        rebuildFeatures();
    }

    /**
     * Searches the collections from layer 0 upward and returns the first feature whose id equals
     * the marker id. As a side effect it sets selectedIndex to that feature's position in its
     * layer, or to -1 when none matches; select relies on this.
     */
    @Nullable
    private Feature findFeature(CalvevelMarker marker) {
        String featureId = String.valueOf(marker.getId());
        Feature feature = null;
        selectedIndex = -1;

        for (FeatureCollection collection : sourceCollections) {
            List<Feature> features = collection.features();
            if (features != null) {
                for (int i = 0; i < features.size(); i++) {
                    Feature candidate = features.get(i);
                    if (featureId.equals(candidate.id())) {
                        feature = candidate;
                        selectedIndex = i;
                        break;
                    }
                }
            }
            if (selectedIndex != -1) break;
        }
        return feature;
    }


    /**
     * Reads the given position in the marker's own layer; an index out of range falls back to
     * findFeature, which also overwrites selectedIndex. Needs sourceCollections to hold an entry
     * for each layer, as initZOrderLayers sets up.
     */
    @Nullable
    private Feature getFeature(@NonNull CalvevelMarker marker, int index) {
        Logger.d("Get Feature "+ index + " for marker " + marker.getTitle());
        int zOrderIndex = getLayerIndex(marker);
        List<Feature> features = sourceCollections.get(zOrderIndex).features();

        if (index < 0 || (features != null && index >= features.size())) {
            return findFeature(marker);
        }
        return features != null ? features.get(index) : null;
    }

    /**
     * Sets selected to false so the z-order filter shows the feature again once sources are
     * pushed; a negative index is ignored.
     */
    private void deselectFeature(@NonNull CalvevelMarker marker, int index) {
        if (index < 0) return;
        Logger.d("Set Feature "+ index + " for marker " + marker.getTitle());
        Feature feature = getFeature(marker, index);
        if (feature != null && feature.properties() != null) {
            feature.properties().addProperty(selectedProperty, false);
        }
    }

    /**
     * Writes the anchor value read by anchorExpression; it shows once sources are refreshed, and a
     * negative index is ignored.
     */
    private void setFeatureAnchor(@NonNull CalvevelMarker marker, int index, String anchorValue) {
        if (index < 0) return;
        Feature feature = getFeature(marker, index);
            if (feature != null) {
                JsonObject properties = feature.properties();
                 if (properties != null) {
                    properties.addProperty(anchorProperty, anchorValue);
                }
            }
    }

    /**
     * The layer-wide listeners go only to markers that have none of their own; listeners set later
     * through setOnTapListener or setInfoWindowListener do not reach markers already added.
     */
    private CalvevelMarker addMarkerInternal(CalvevelMarker marker) {
        if (!marker.hasOnTapListener()) {
            marker.setOnTapListener(onTapListener);
        }
        if (!marker.hasInfoWindowClickListener()) {
            marker.setInfoWindowClickListener(infoWindowListener);
        }
        markers.add(marker);
        addMarkerImages(marker);
        return marker;
    }

    /**
     * Registers the unselected bitmap and, when present, the selected one under the marker's icon
     * names, which features reference through the title property.
     */
    private void addMarkerImages(CalvevelMarker marker) {
        if (destroyed) return;
        Logger.d("Add Images");
        GetStyle.invoke(map, style -> {
            style.addImage(marker.getUnselectedIconName(), marker.getMarker().getBitmap());
            Bitmap selectedBitmap = marker.getMarker().getSelectedBitmap();
            if (selectedBitmap != null) {
                style.addImage(marker.getSelectedIconName(), selectedBitmap);
            }
            return Unit.INSTANCE;
        });
    }

    private void refreshSourcesAsync() {
        if (destroyed) return;
        GetStyle.invoke(map, this::refreshSources);
    }

    private void clearFeatureLists() {
        for(List<Feature> featureList : zOrderFeatures) {
            featureList.clear();
        }
    }

    /**
     * Each id is queued once, even when several markers share it.
     */
    private void markIconForRemoval(@NonNull CalvevelMarker marker) {
        String imageId = marker.getUnselectedIconName();
        if (!pendingImageIds.contains(imageId)) {
            pendingImageIds.add(imageId);
        }
    }

    /**
     * Position of the marker's feature within its own layer's collection, or -1; unlike
     * findFeature, it leaves selectedIndex untouched.
     */
    private int indexOfFeature(@NonNull CalvevelMarker marker) {
        String featureId = String.valueOf(marker.getId());
        int zOrderIndex = getLayerIndex(marker);
        List<Feature> features = sourceCollections.get(zOrderIndex).features();
        if(features != null) {
            for (int i = 0; i < features.size(); i++) {
                if (featureId.equals(features.get(i).id())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * With zOrderCount 3, a z-order of -2 maps to 0 and 5 maps to 2.
     */
    private int getLayerIndex(@NonNull CalvevelMarker marker) {
        int zOrderIndex = marker.getZOrder();
        if (zOrderIndex < 0) {
            zOrderIndex = 0;
        } else if (zOrderIndex >= zOrderCount) {
            zOrderIndex = zOrderCount - 1;
        }
        return zOrderIndex;
    }

    /**
     * The layer used as the stacking reference: z-order layers go below it and the selected layer
     * above it.
     */
    private String getLocationLayerName() {
        return CalvevelLocationComponentHelper.getLocationReferenceLayerName();
    }

    private GeoJsonSource getSourceAt(Style style, int index) {
        return (GeoJsonSource) style.getSource(markerSourcePrefix + index);
    }

    /**
     * Creates the z-order layers, then the selected source and layer, and hooks the animator to
     * the new layer.
     */
    private Unit addSelectedLayer(@NonNull Style style) {
        Logger.d("Initializing Marker symbol style layer");

        // An existing first marker source means this style was already set up, so nothing is
        // recreated.
        if (getSourceAt(style, 0) != null) {
            return Unit.INSTANCE;
        }

        String locationLayerName = getLocationLayerName();
        initZOrderLayers(style, locationLayerName);

        GeoJsonSource selectedSource = new GeoJsonSource(selectedSourceId);
        if (style.getSource(selectedSource.getId()) == null) {
            style.addSource(selectedSource);
        }

        // A selected layer left from an earlier setup is removed before a new one with the same id
        // is added.
        if (selectedLayerId != null) {
            style.removeLayer(selectedLayerId);
        }

        // The {title} token resolves to the feature's title property, as Expression.get does for
        // the z-order layers. There is no filter, because the selected source only ever holds the
        // selected feature.
        SymbolLayer selectedLayer = new SymbolLayer(SELECTED_LAYER_ID, selectedSourceId).withProperties(
                PropertyFactory.iconImage("{title}"),
                PropertyFactory.iconAnchor(anchorExpression()),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconSize(1f),
                PropertyFactory.iconOffset(Expression.get(iconOffsetProperty)),
                PropertyFactory.iconOpacity(Expression.get(iconOpacityProperty))
        );
        selectedLayerId = selectedLayer.getId();
        style.addLayerAbove(selectedLayer, locationLayerName);

        // Listeners are replaced so the animation scales only this newly created layer object.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(valueAnimator ->
                applyAnimatedSize(selectedLayer, valueAnimator)
        );
        return Unit.INSTANCE;
    }

    /**
     * Resets both list fields, removes previously added marker layers, then creates one scratch
     * list, empty collection, source (when missing) and layer per z-order index.
     */
    private void initZOrderLayers(@NonNull Style style, String locationLayerName) {
        if (destroyed) return;
        zOrderFeatures.clear();
        sourceCollections.clear();

        if (!layerIds.isEmpty()) {
            Logger.d("Remove layers");
            for (String layerId : layerIds) {
                style.removeLayer(layerId);
            }
        }
        layerIds.clear();
        Logger.d("Perform init ZOrder layers");

        for (int i = 0; i < zOrderCount; i++) {

            zOrderFeatures.add(new ArrayList<>());
            sourceCollections.add(FeatureCollection.fromFeatures(new Feature[0]));

            String sourceId = markerSourcePrefix + i;
            String layerId = markerLayerPrefix + i;

            if (getSourceAt(style, i) == null) {
                style.addSource(new GeoJsonSource(sourceId));
            }

            SymbolLayer layer = new SymbolLayer(layerId, sourceId).withProperties(
                    PropertyFactory.iconImage(Expression.get(titleProperty)),
                    PropertyFactory.iconAnchor(anchorExpression()),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconOffset(Expression.get(iconOffsetProperty)),
                    PropertyFactory.iconOpacity(Expression.get(iconOpacityProperty))
            ).withFilter(Expression.eq(Expression.get(selectedProperty), false));

            layerIds.add(layerId);
            // Each layer is inserted directly below the location layer, so layer i+1 ends up above
            // layer i; the topmost-first loop in onMapClick depends on this stacking.
            style.addLayerBelow(layer, locationLayerName);
        }
    }

    /**
     * Puts the selected layer back just above the location layer and re-inserts the z-order layers
     * below it in index order, giving the same stacking as initZOrderLayers.
     */
    private void reapplyLayerOrder() {
        if (destroyed) return;
        String locationLayerName = getLocationLayerName();
        if (selectedLayerId != null) {
            GetStyle.invoke(map, style -> {
                Layer selectedLayer = style.getLayer(selectedLayerId);
                if (selectedLayer != null) {
                    style.removeLayer(selectedLayer);
                    style.addLayerAbove(selectedLayer, locationLayerName);
                }
                return Unit.INSTANCE;
            });
        }

        if (!layerIds.isEmpty()) {
            GetStyle.invoke(map, style -> {
                for(String layerId : layerIds) {
                    Layer layer = style.getLayer(layerId);
                    if (layer != null) {
                        style.removeLayer(layer);
                        style.addLayerBelow(layer, locationLayerName);
                    }
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Pushes each stored collection to its source, skipping sources absent from the style; the
     * selected source is left as it is while selectedFeatures is still null.
     */
    private Unit refreshSources(@NonNull Style style) {
        Logger.d("Refreshing source...");
        for (int i = 0; i < zOrderCount; i++) {
            GeoJsonSource source = getSourceAt(style, i);
            if (source != null) {
                source.setGeoJson(sourceCollections.get(i));
            }
        }
        GeoJsonSource selectedSource = (GeoJsonSource) style.getSource(selectedSourceId);
        if (selectedSource != null && selectedFeatures != null) {
            selectedSource.setGeoJson(selectedFeatures);
        }
        return Unit.INSTANCE;
    }

    /**
     * Adds both bitmaps again under the marker's existing icon ids, writes the marker's current
     * anchor to its feature, then pushes sources. The selected marker's feature is found through
     * selectedIndex, others through indexOfFeature.
     */
    private Unit updateMarkerImage(CalvevelMarker marker, @NonNull Style style) {
        style.addImage(marker.getUnselectedIconName(), marker.getMarker().getBitmap());
        Bitmap selectedBitmap = marker.getMarker().getSelectedBitmap();
        if (selectedBitmap != null) {
            style.addImage(marker.getSelectedIconName(), selectedBitmap);
        }

        if(selectedMarker != null && selectedMarker.getId() == marker.getId()) {
            setFeatureAnchor(selectedMarker,selectedIndex, marker.getAnchor());
        } else {
            int index = indexOfFeature(marker);
            setFeatureAnchor(marker, index, marker.getAnchor());
        }

        refreshSourcesAsync();
        return Unit.INSTANCE;
    }

    /**
     * Removes each queued icon and its selected variant, named through
     * CalvevelMarker.getSelectedIconName.
     */
    private Unit removeIconImages(@NonNull Style style) {
        for (String imageId : pendingImageIds) {
            style.removeImage(imageId);
            style.removeImage(CalvevelMarker.getSelectedIconName(imageId));
        }
        return Unit.INSTANCE;
    }

    /**
     * Same removal as removeIconImages; used by clear.
     */
    private Unit removeIconImagesOnClear(@NonNull Style style) {
        for (String imageId : pendingImageIds) {
            style.removeImage(imageId);
            style.removeImage(CalvevelMarker.getSelectedIconName(imageId));
        }
        return Unit.INSTANCE;
    }

    /**
     * Applies the animator's current value as the layer's icon size; does nothing after onDestroy.
     */
    private void applyAnimatedSize(
            @NonNull Layer layer,
            @NonNull ValueAnimator valueAnimator
    ) {
        if (destroyed) return;
        Float animatedValue = (Float) valueAnimator.getAnimatedValue();
        layer.setProperties(
                PropertyFactory.iconSize(animatedValue)
        );
    }

    /**
     * Builds the properties both kinds of layer read: title holds the icon image id, plus anchor,
     * opacity and, only when an offset is given, icon-offset as a JSON array.
     */
    private JsonObject buildFeatureProperties(
            String iconImageId,
            String anchor,
            @Nullable Float[] offSet,
            @FloatRange(from = 0.0, to = 1.0) float opacity
    ) {
        JsonObject properties = new JsonObject();
        properties.add(titleProperty, new JsonPrimitive(iconImageId));
        properties.add(anchorProperty, new JsonPrimitive(anchor));
        if (offSet != null) {
            properties.add(iconOffsetProperty, toJsonArray(offSet));
        }
        properties.add(iconOpacityProperty, new JsonPrimitive(opacity));
        return properties;
    }

    /**
     * A null offset gives null; otherwise each Float becomes an array element in the same order.
     */
    @Nullable
    private static JsonArray toJsonArray(@Nullable Float[] offSet) {
        JsonArray result = null;
        if (offSet != null) {
            result = new JsonArray();
            for (Float value : offSet) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * The icon anchor read from each feature's anchor property, bottom when it holds no known
     * anchor. Shared by the marker layers and the selected layer.
     */
    private static Expression anchorExpression() {
        return Expression.match(
                Expression.get(anchorProperty),
                Expression.literal("bottom"),
                Expression.stop("top-left", Expression.literal("top-left")),
                Expression.stop("top", Expression.literal("top")),
                Expression.stop("top-right", Expression.literal("top-right")),
                Expression.stop("left", Expression.literal("left")),
                Expression.stop("center", Expression.literal("center")),
                Expression.stop("right", Expression.literal("right")),
                Expression.stop("bottom-left", Expression.literal("bottom-left")),
                Expression.stop("bottom", Expression.literal("bottom")),
                Expression.stop("bottom-right", Expression.literal("bottom-right"))
        );
    }
}
