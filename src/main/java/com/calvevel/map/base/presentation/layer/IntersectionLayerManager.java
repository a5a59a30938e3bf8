/*
 * Draws the intersection points of one polyline as white, grey-outlined circle markers, using a
 * GeoJSON source and a symbol layer in the MapLibre style. The initialize method builds the shared
 * marker bitmap, adds the source, loads the points into the in-memory feature list and inserts the
 * layer above a reference layer. The list reaches the map only through updateSource or
 * clearIntersections, which write a copy of it into the source. The refresh and changeLayer
 * methods take the layer out and put it back, and reset empties the list and drops the layer. Call
 * initialize first, because the source update is skipped while the source is missing.
 */
package com.calvevel.map.base.presentation.layer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.calvevel.map.base.domain.model.map.CalvevelPolyline;
import com.calvevel.map.base.presentation.MapControllerImpl;
import com.calvevel.map.base.utils.GetStyle;
import com.calvevel.map.base.utils.LatLngUtils;
import com.calvevel.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Point;

/**
 * Manages the display of one polyline intersection points.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
final class IntersectionLayerManager {

    private static final int WHITE_COLOR = Color.WHITE;
    private static final int STROKE_COLOR = Color.parseColor("#666666");

    /**
     * At a densityDpi of 320, dpToPx turns these into 24 px and 2 px, which gives a 28 px square
     * bitmap.
     */
    private static final int ICON_DIAMETER_DP = 12;
    private static final int STROKE_WIDTH_DP = 1;

    /**
     * The image is stored in the style under this fixed id, so every manager on the same style
     * shares one bitmap, and it is built only once.
     */
    private static final String INTERSECTION_IMAGE_ID = "MARKER_INTERSECTION_IMAGE";

    private final MapLibreMap map;
    private final CalvevelPolyline polyline;

    /**
     * Ids come from the polyline's hashCode, so each polyline gets its own source and layer, and
     * polylines with equal hash codes resolve to the same ids.
     */
    private final String sourceId;
    private final String layerId;
    /**
     * The markers held in memory; updateSourceFeatures sends a fresh ArrayList copy of this list
     * to the source.
     */
    private final List<Feature> features = new ArrayList<>();

    /**
     * The id of the layer the intersection layer is stacked above; set by initialize and replaced
     * by changeIntersectionLayer.
     */
    private String referenceLayerId;

    IntersectionLayerManager(final MapLibreMap mapView, @NonNull final CalvevelPolyline polyline) {
        this.map = mapView;
        this.polyline = polyline;

        final int hash = polyline.hashCode();
        sourceId = "Calvevel.Polyline.Intersection.Source." + hash;
        layerId = "Calvevel.Polyline.Intersection.Layer." + hash;
    }

    private void buildIntersectionImage(final Style style) {
        Logger.d("Intersections - Build Bitmap");
        // When the style already holds the image, nothing is redrawn, so repeated initialize calls
        // are cheap.
        if (style.getImage(INTERSECTION_IMAGE_ID) != null) {
            return; // already built
        }

        final float iconSize = dpToPx(ICON_DIAMETER_DP);
        final float strokeWidth = dpToPx(STROKE_WIDTH_DP);
        // The stroke is centred on the circle's edge and reaches half a width beyond the radius,
        // so padding by a full width on each side keeps it inside the bitmap.
        final float totalSize = iconSize + strokeWidth * 2;

        // The int casts drop any fraction, so a 28.5 px size becomes a 28 px bitmap.
        final Bitmap bitmap = Bitmap.createBitmap(
                (int) totalSize,
                (int) totalSize,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Moving the origin to the centre lets both circles be drawn at (0, 0).
        canvas.translate(totalSize / 2, totalSize / 2);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        // draw fill
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(WHITE_COLOR);
        canvas.drawCircle(0, 0, iconSize / 2, paint);

        // draw stroke
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(STROKE_WIDTH_DP));
        paint.setColor(STROKE_COLOR);
        // The outline is drawn after the fill at the same radius, so it lies on top of the fill's
        // edge.
        canvas.drawCircle(0, 0, iconSize / 2, paint);

        // add to style
        Logger.d("Intersections - Add image");
        style.addImage(INTERSECTION_IMAGE_ID, bitmap);
    }

    private static float dpToPx(final float dp) {
        // densityDpi / 160 is the pixel-per-dp scale, so at 480 dpi 12 dp becomes 36 px; it reads
        // the system display metrics, not a context's.
        return dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Returns Unit so it can serve as the Kotlin lambda that GetStyle.invoke runs with the map's
     * style.
     */
    private Unit changeIntersectionLayer(final String routeRootLayerId, final Style style) {
        Logger.d("Intersection - Change layer");
        this.referenceLayerId = routeRootLayerId;

        // Only an existing layer is moved. If intersection mode is now off, or the new reference
        // layer is absent, the layer stays removed, although referenceLayerId is already updated.
        final Layer intersectionLayer = style.getLayer(layerId);
        if (intersectionLayer != null) {
            style.removeLayer(intersectionLayer);

            if (polyline.isWithIntersectionChangeMode()
                    // the new reference layer must exist to add the layer above it
                    && style.getLayer(routeRootLayerId) != null) {
                style.addLayerAbove(intersectionLayer, routeRootLayerId);
            }
        }
        return Unit.INSTANCE;
    }

    void changeLayer(final String routeRootLayerId) {
        GetStyle.invoke(map, style -> changeIntersectionLayer(routeRootLayerId, style));
    }

    void clearIntersections() {
        // Pushing the now-empty list makes the source hold an empty collection, which removes
        // every marker from the map.
        features.clear();
        updateSource();
    }

    void initialize(final Style style, final String referenceLayerId) {
        buildIntersectionImage(style);
        this.referenceLayerId = referenceLayerId;
        Logger.d("Intersections - Initialize");

        final GeoJsonSource source = (GeoJsonSource) style.getSourceAs(sourceId);

        // When both the source and the layer exist, the method stops early, after still updating
        // the image and referenceLayerId.
        if (source != null && style.getLayer(layerId) != null) {
            return;
        }

        // If the source exists but the layer does not, the source is reused and only the layer is
        // rebuilt.
        if (source == null) {
            style.addSource(new GeoJsonSource(sourceId));
        }

        // The features are loaded here but not written to the source; a later updateSource call
        // does that.
        loadFeatures();
        addIntersectionLayer(style, null);
    }

    private void loadFeatures() {
        features.clear();

        // A null point list leaves features empty, as clear() above already made it.
        if (polyline.getIntersectionChangeMode() != null) {
            final List<LatLng> nativePoints = polyline.getIntersectionChangeMode().stream()
                    // convert calvevel LatLng to native LatLng
                    .map(LatLngUtils::toNativeLatLng)
                    .collect(Collectors.toList());

            if (!nativePoints.isEmpty()) {
                for (final LatLng nativePoint : nativePoints) {
                    // The GeoJSON Point takes longitude first, then latitude.
                    final Feature feature = Feature.fromGeometry(Point.fromLngLat(nativePoint.getLongitude(), nativePoint.getLatitude()));
                    features.add(feature);
                }
            }
        }
    }

    void refresh(final Style style) {
        Logger.d("Intersection - Refresh");

        final Layer intersectionLayer = style.getLayer(layerId);
        // Does nothing when the layer was never added or was removed by reset.
        if (intersectionLayer == null) {
            return;
        }

        // remove existing layer
        style.removeLayer(intersectionLayer);

        // rebuild the features and add the layer back
        loadFeatures();
        // Passing the removed layer reuses that object and its properties instead of building a
        // new one.
        addIntersectionLayer(style, intersectionLayer);
    }

    void reset(final Style style) {
        // The source and its GeoJSON stay in the style, so it still holds the old points until
        // updateSource runs.
        features.clear();

        Logger.d("Intersection - Reset");
        if (style.getLayer(layerId) != null) {
            style.removeLayer(layerId);
        }
    }

    void updateSource() {
        GetStyle.invoke(map, this::updateSourceFeatures);
    }

    private Unit updateSourceFeatures(final Style style) {
        if (MapControllerImpl.sDebugLogs) {
            Logger.d("Intersection - Update Source with features");
        }
        final GeoJsonSource source = (GeoJsonSource) style.getSourceAs(sourceId);
        if (source != null) {
            // The copy keeps later changes to features out of the collection given to the source.
            source.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>(features)));
        }
        return Unit.INSTANCE;
    }

    private void addIntersectionLayer(final Style style, @Nullable Layer layer) {
        if (layer == null) {
            // Allowing overlap and ignoring placement makes every marker draw, even where it
            // collides with other symbols.
            layer = new SymbolLayer(layerId, sourceId)
                    .withProperties(
                            PropertyFactory.iconAllowOverlap(true),
                            PropertyFactory.iconIgnorePlacement(true),
                            PropertyFactory.iconImage(INTERSECTION_IMAGE_ID)
                    );
        }

        // When intersection mode is off, the layer is built but not added, so no markers show.
        if (!polyline.isWithIntersectionChangeMode()) {
            return;
        }

        Logger.d("Intersections - Prepare points");

        // If the reference layer is absent, the layer is not added, and refresh and changeLayer,
        // which act only on a layer already in the style, leave it absent.
        if (style.getLayer(referenceLayerId) != null) {
            style.addLayerAbove(layer, referenceLayerId);
        }
    }

}
