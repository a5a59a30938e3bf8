/*
 * Turns one CalvevelPolyline into map data: each non-empty PolylineOptions segment becomes a
 * feature that carries per-segment ids, and match expressions look up its color, width, radius and
 * opacity by those ids. Its displayed style name routes the feature to one of the four styled
 * layers. Setup, refresh, teardown and reordering run inside callbacks handed to GetStyle.
 * updateRoute either animates, with a ValueAnimator appending simplified points into the empty
 * animation features frame by frame, or pushes the full feature set at once. Solid mode redraws
 * every segment in gray at full opacity and stacks the layers below the anchor instead of above
 * it, and the IntersectionLayerManager is initialized, refreshed, moved and reset alongside these
 * layers.
 */
package com.calvevel.map.base.presentation.layer;

import static org.maplibre.android.style.layers.PropertyFactory.circleColor;
import static org.maplibre.android.style.layers.PropertyFactory.circleOpacity;
import static org.maplibre.android.style.layers.PropertyFactory.circlePitchAlignment;
import static org.maplibre.android.style.layers.PropertyFactory.circleRadius;
import static org.maplibre.android.style.layers.PropertyFactory.lineCap;
import static org.maplibre.android.style.layers.PropertyFactory.lineColor;
import static org.maplibre.android.style.layers.PropertyFactory.lineDasharray;
import static org.maplibre.android.style.layers.PropertyFactory.lineGradient;
import static org.maplibre.android.style.layers.PropertyFactory.lineJoin;
import static org.maplibre.android.style.layers.PropertyFactory.lineOpacity;
import static org.maplibre.android.style.layers.PropertyFactory.lineWidth;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;

import com.calvevel.common.model.GeoBounds;
import com.calvevel.map.base.domain.model.map.CalvevelPolyline;
import com.calvevel.map.base.domain.model.map.StyleSection;
import com.calvevel.map.base.presentation.MapControllerImpl;
import com.calvevel.map.base.presentation.interfaces.CancelableCallback;
import com.calvevel.map.base.presentation.mapper.PointMapper;
import com.calvevel.map.base.utils.GetStyle;
import com.calvevel.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.maplibre.android.annotations.PolylineOptions;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.Property;
import org.maplibre.android.style.layers.PropertyValue;
import org.maplibre.android.style.sources.GeoJsonOptions;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.CoordinateContainer;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.MultiPoint;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.utils.PolylineUtils;
import org.maplibre.turf.TurfMeasurement;

/**
 * Draws one CalvevelPolyline into a GeoJSON source with a solid, a dashed, a circle and a dotted line
 * layer, plus an optional white stroke. Two feature sets share per-segment style ids: features
 * hold the whole route, and animationFeatures fill point by point while animating. updateSource
 * pushes one set or the other.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class PolylineRenderer {
    /**
     * Each id is a prefix plus the polyline's hashCode, so a renderer's source and layers can be
     * found again by id; two polylines with equal hash codes produce the same ids.
     */
    private static final String sourcePrefix = "Calvevel.Polyline.Source.";
    private static final String layerPrefix = "Calvevel.Polyline.Layer.";
    private static final String dashedLayerPrefix = "Calvevel.Polyline.Layer.Dashed.";
    private static final String dottedLayerPrefix = "Calvevel.Polyline.Layer.Dotted.";
    private static final String dottedMapboxLayerPrefix = "Calvevel.Polyline.Layer.DottedMapbox.";
    private static final String backgroundPrefix = "Calvevel.Polyline.Background.";

    /**
     * Per-segment id keys; addSegment appends the segment's index, so the third non-empty segment
     * gets ids such as color_2 and width_2.
     */
    private static final String colorKey = "color_";
    private static final String widthKey = "width_";
    private static final String radiusKey = "radius_";
    private static final String opacityKey = "opacity_";
    private static final String widthBackgroundKey = "widthBackground_";

    private static final int WHITE = 0xFFFFFFFF;
    /**
     * Point budget from which toPoints derives its sampling step for DOTTED segments.
     */
    private static final int MAX_POINTS = 2000;

    /**
     * Feature property names; every feature carries these with its segment's ids, and the match
     * expressions in addOrUpdateLayers and addWhiteStrokeLayer read them back.
     */
    private static String widthProperty = "width";
    private static String radiusProperty = "radius";
    private static String widthBackgroundProperty = "widthBackground";

    private static String opacityProperty = "opacity";

    private static String colorProperty = "color";
    /**
     * Holds a StyleSection name on each feature; each layer's filter compares against it, which is
     * how one source feeds the solid, dashed, circle and dash-array dotted layers.
     */
    private static String displayedStyleProperty = "displayedStyle";

    /**
     * Pixels added to a segment's width for the white stroke, so a 6 px line gets an 8 px stroke
     * showing 1 px on each side.
     */
    private static int strokeOffset = 2;
    /**
     * Zoom passed to the last animated simplification in updateRoute; resetWithStyle simplifies
     * again with it.
     */
    private int simplifyZoom;
    /**
     * One point list per non-empty segment, in segment order; its index matches animationFeatures
     * and simplifiedPoints. updateRoute with updateSimplify replaces these with the simplified
     * lists.
     */
    private final List<List<Point>> originalPoints = new ArrayList<>();
    /**
     * Full geometries, reversed by rebuildFeatures so their order matches the reversed copy of
     * animationFeatures that updateSource pushes.
     */
    private final List<Feature> features = new ArrayList<>();

    /**
     * One stop per segment id; rebuilt together with the features and turned into arrays when
     * layers are built.
     */
    private final List<Expression.Stop> colorStops = new ArrayList<>();
    private final List<Expression.Stop> opacityStops = new ArrayList<>();
    private final List<Expression.Stop> widthStops = new ArrayList<>();
    private final List<Expression.Stop> radiusStops = new ArrayList<>();
    private final List<Expression.Stop> backgroundWidthStops = new ArrayList<>();
    private final CalvevelPolyline polyline;
    /**
     * Points the animation reveals, index-aligned with originalPoints; left unsimplified for
     * dotted polylines.
     */
    private final List<List<Point>> simplifiedPoints = new ArrayList<>();
    /**
     * Empty-geometry twins of features, in segment order; the animation and resetWithStyle fill
     * their coordinate lists in place.
     */
    private final List<Feature> animationFeatures = new ArrayList<>();
    private final String sourceId;
    private final String lineLayerId;
    private final String dashedLayerId;
    private final String dottedLayerId;
    private final String dottedMapboxLayerId;
    private final String backgroundLayerId;
    private String backgroundAnchorId;
    @Nullable
    private MapLibreMap map;
    private String layerAnchorId;
    private IntersectionLayerManager decorator;
    @Nullable private Object tag;
    private boolean solidMode;
    private ValueAnimator animator;
    private CancelableCallback callback;
    /**
     * Last animator value handled by the update listener, -1 before the first frame.
     */
    private int animatedIndex;
    private boolean animating = false;
    /**
     * Set by clearForReload so the next resetWithStyle tears down without rebuilding.
     */
    private boolean pendingReload = false;
    /**
     * Once set, updateRoute only acts when the animation set is showing and no simplification is
     * asked for.
     */
    private boolean routeShown = false;
    /**
     * Records whether the last push request asked for animationFeatures instead of features.
     */
    private boolean originalHidden = false;

    PolylineRenderer(
            @NonNull MapLibreMap map,
            @NonNull CalvevelPolyline polyline,
            @Nullable Object tag,
            boolean solidMode,
            @NonNull String layerAnchorId,
            @NonNull String backgroundAnchorId
    ) {
        this.map = map;
        this.polyline = polyline;
        this.tag = tag;
        this.solidMode = solidMode;
        this.layerAnchorId = layerAnchorId;

        int hashCode = polyline.hashCode();
        this.sourceId = sourcePrefix + hashCode;
        this.lineLayerId = layerPrefix + hashCode;
        this.dashedLayerId = dashedLayerPrefix + hashCode;
        this.dottedLayerId = dottedLayerPrefix + hashCode;
        this.dottedMapboxLayerId = dottedMapboxLayerPrefix + hashCode;
        this.backgroundLayerId = backgroundPrefix + hashCode;
        this.backgroundAnchorId = backgroundAnchorId;
        this.decorator = new IntersectionLayerManager(map, polyline);
        // Runs after every field is set because setupSource reads the ids, anchors, decorator and
        // solidMode.
        loadStyle();
    }

    private double computeDotSpacingMeters(PolylineOptions options) {
        // Takes the first point's latitude, so options must hold at least one point; addSegment
        // only runs for non-empty segments.
        double lat = options.getPoints().get(0).getLatitude();
        double metersPerPx = map.getProjection().getMetersPerPixelAtLatitude(lat);
        // Width times (dotSpacing + 1) pixels, converted to meters with the current projection:
        // width 4, dotSpacing 2 and 10 m per pixel give 4 × 3 × 10 = 120 m, so spacing depends on
        // the zoom at call time.
        return options.getWidth() * (polyline.getDotSpacing() + 1.0F) * metersPerPx;
    }

    private Expression lineWidthExpression(float fallback, Expression.Stop[] stops) {
        // A polyline-wide width expression wins over the per-segment match; the fallback only
        // applies to features whose width id has no stop.
        if (polyline.getLineWidth() != null) return polyline.getLineWidth();
        return Expression.match(Expression.get(widthProperty), Expression.literal(fallback), stops);
    }

    private Expression radiusExpression(float fallback, Expression.Stop[] stops) {
        // When the polyline supplies a line width expression, its radius expression replaces the
        // per-segment radius match.
        if (polyline.getLineWidth() != null) return polyline.getRadiusWidth();
        return Expression.match(Expression.get(radiusProperty), Expression.literal(fallback), stops);
    }

    private boolean hasDottedStyle() {
        if (polyline != null) {
            for (PolylineOptions opts : polyline.getPolylineOptions()) {
                // Empty segments are skipped as in rebuildFeatures; one dotted segment is enough
                // to make the whole polyline count as dotted.
                if (opts.getPoints().isEmpty()) continue;
                if (polyline.getDisplayedStyle(opts) == StyleSection.DOTTED
                    || polyline.getDisplayedStyle(opts) == StyleSection.DOTTED_NO_INTERPOLATED) {
                    return true;
                }
            }
        }
        return false;
    }

    private void loadStyle() {
        if (map == null) return;
        PolylineRenderer self = this;
        // setupSource is passed as the style callback; it returns early when the source already
        // exists.
        GetStyle.invoke(map, self::setupSource);
    }

    private Unit reorderLayers(String layerAnchor, String backgroundAnchor, Style style) {
        Logger.d("Change Layer");
        // Each of the four styled layers is detached and re-added next to the new anchor. Outside
        // solid mode each goes directly above the anchor, so later ones end up closer to it; in
        // solid mode each goes below the previous one via layerBelowId. Either way the solid line
        // layer ends up topmost of the four, matching addOrUpdateLayers.
        String layerBelowId = layerAnchor;

        Layer lineLayer = style.getLayer(lineLayerId);
        if (lineLayer != null) {
            style.removeLayer(lineLayer);
            // If the new anchor is not in the style, the layer stays removed.
            if (style.getLayer(layerAnchor) != null) {
                if (!isSolidMode()) {
                    style.addLayerAbove(lineLayer, layerAnchor);
                } else {
                    style.addLayerBelow(lineLayer, layerBelowId);
                    // The next layer goes below this one, keeping the chain in order.
                    layerBelowId = lineLayerId;
                }
            }
        }

        Layer dashedLayer = style.getLayer(dashedLayerId);
        if (dashedLayer != null) {
            style.removeLayer(dashedLayer);
            if (style.getLayer(layerAnchor) != null) {
                if (!isSolidMode()) {
                    style.addLayerAbove(dashedLayer, layerAnchor);
                } else {
                    style.addLayerBelow(dashedLayer, layerBelowId);
                    layerBelowId = dashedLayerId;
                }
            }
        }

        Layer dottedLayer = style.getLayer(dottedLayerId);
        if (dottedLayer != null) {
            style.removeLayer(dottedLayer);
            if (style.getLayer(layerAnchor) != null) {
                if (!isSolidMode()) {
                    style.addLayerAbove(dottedLayer, layerAnchor);
                } else {
                    style.addLayerBelow(dottedLayer, layerBelowId);
                    layerBelowId = dottedLayerId;
                }
            }
        }

        Layer dottedMapboxLayer = style.getLayer(dottedMapboxLayerId);
        if (dottedMapboxLayer != null) {
            style.removeLayer(dottedMapboxLayer);
            if (style.getLayer(layerAnchor) != null) {
                if (!isSolidMode()) {
                    style.addLayerAbove(dottedMapboxLayer, layerAnchor);
                } else {
                    // Last in the chain, so layerBelowId is not advanced.
                    style.addLayerBelow(dottedMapboxLayer, layerBelowId);
                }
            }
        }

        Layer backgroundLayer = style.getLayer(backgroundLayerId);
        if (backgroundLayer != null) {
            style.removeLayer(backgroundLayer);
            // The stroke is re-added only when the polyline uses it; otherwise it is dropped.
            if (polyline.isUsingWhiteStroke()) {
                style.addLayerBelow(backgroundLayer, backgroundAnchor);
            }
        }

        // The decorator re-anchors its own layers to the line layer's id.
        decorator.changeLayer(lineLayerId);
        return Unit.INSTANCE;
    }

    private Unit setupSource(Style style) {
        Logger.d("Get Style Source");

        // Makes setup idempotent: a source already in this style means layers and features are in
        // place.
        GeoJsonSource sourceAs = style.getSourceAs(sourceId);
        if (sourceAs != null) {
            return Unit.INSTANCE;
        }

        GeoJsonSource source = new GeoJsonSource(
            sourceId,
            new GeoJsonOptions().withLineMetrics(polyline.getLineGradient() != null)
        );
        // The source starts without data; features reach it only through updateSource.
        style.addSource(source);

        // Features and stops must exist before the layers, because the match expressions are built
        // from the stop lists.
        rebuildFeatures();
        addOrUpdateLayers(style, null, null, null, null);
        addWhiteStrokeLayer();
        decorator.initialize(style, lineLayerId);

        return Unit.INSTANCE;
    }

    private Unit addBackgroundLayer(LineLayer layerToAdd, Style style) {
        Logger.d("Add background layer");

        // Placed below backgroundAnchorId as it reads when the callback runs.
        style.addLayerBelow(layerToAdd, backgroundAnchorId);
        return Unit.INSTANCE;
    }

    private Unit refreshLayers(Style style) {
        Logger.d("Refresh layers");
        // Layer objects are kept so addOrUpdateLayers can re-style and re-add them instead of
        // creating new ones.
        final Layer backupLineLayer = style.getLayer(lineLayerId);

        if (backupLineLayer != null) {
            style.removeLayer(backupLineLayer);
        }

        final Layer backupDashedLayer = style.getLayer(dashedLayerId);
        if (backupDashedLayer != null) {
            style.removeLayer(backupDashedLayer);
        }

        final Layer backupDottedLayer = style.getLayer(dottedLayerId);
        if (backupDottedLayer != null) {
            style.removeLayer(backupDottedLayer);
        }

        final Layer backupDottedMapboxLayer = style.getLayer(dottedMapboxLayerId);
        if (backupDottedMapboxLayer != null) {
            style.removeLayer(backupDottedMapboxLayer);
        }

        // Re-adding happens only when all four existed; otherwise the ones found have been removed
        // and nothing is put back.
        if (backupLineLayer == null || backupDashedLayer == null || backupDottedLayer == null || backupDottedMapboxLayer == null) {
            return Unit.INSTANCE;
        }

        // The rebuild picks up a changed solidMode: gray colors, full opacity and SOLID style
        // names.
        rebuildFeatures();

        // Reused layers get new expressions and are placed on the side of the anchor that
        // solidMode picks.
        addOrUpdateLayers(style, backupLineLayer, backupDashedLayer, backupDottedLayer, backupDottedMapboxLayer);
        decorator.refresh(style);
        // The rebuilt features are pushed only if the route was already visible; the white stroke
        // layer is left as it was.
        if (routeShown) {
            showRouteOnly();
        }

        return Unit.INSTANCE;
    }

    private Unit removePolylineLayers(Style style) {
        Logger.d("Remove polyline layers");

        // Layers are removed before the source, since a source still used by a layer cannot be
        // removed.
        if (style.getLayer(lineLayerId) != null) {
            style.removeLayer(lineLayerId);
        }
        if (style.getLayer(dashedLayerId) != null) {
            style.removeLayer(dashedLayerId);
        }
        if (style.getLayer(dottedLayerId) != null) {
            style.removeLayer(dottedLayerId);
        }
        if (style.getLayer(dottedMapboxLayerId) != null) {
            style.removeLayer(dottedMapboxLayerId);
        }
        if (style.getLayer(backgroundLayerId) != null) {
            style.removeLayer(backgroundLayerId);
        }
        if (style.getSource(sourceId) != null) {
            style.removeSource(sourceId);
        }

        decorator.reset(style);

        return Unit.INSTANCE;
    }

    private Unit updateSource(boolean localShowOriginal, Style style) {
        if (MapControllerImpl.sDebugLogs) {
            Logger.d("Update Source with features, show original ? " + localShowOriginal);
        }
        // A missing source means setup has not run in this style, and nothing is pushed.
        GeoJsonSource source = (GeoJsonSource) style.getSourceAs(sourceId);
        if (source != null) {
            List<Feature> allFeatures;
            // Both branches hand over a copy; the animation copy is reversed so its segments come
            // in the same order as features, which rebuildFeatures already reversed.
            if (localShowOriginal) {
                allFeatures = new ArrayList<>(features);
            } else {
                allFeatures = new ArrayList<>(animationFeatures);
                Collections.reverse(allFeatures);
            }
            source.setGeoJson(FeatureCollection.fromFeatures(allFeatures));
        }
        return Unit.INSTANCE;
    }

    // Places a point every `meters` along the line, keeping the first and the last point.
    private static List<Point> resamplePoints(@NonNull List<Point> turfPoints, double meters) {
        final List<Point> points = new ArrayList<>();

        final int initialPointsSize = turfPoints.size();
        // With fewer than two points, an empty input gives an empty result and a single point is
        // returned on its own.
        if (initialPointsSize < 2) {
            if (turfPoints.size() == 1) {
                points.add(turfPoints.get(0));
            }
            return points;
        }

        points.add(turfPoints.get(0));

        // tmpLength is the distance still needed to the next sample, leftLength what remains of
        // the current edge, and addedLength how far along the current edge the walk has gone.
        double tmpLength = meters;
        double leftLength = 0;
        double addedLength = 0;

        double heading = 0;

        Point startPoint = null;
        int index = 0;

        while (index < turfPoints.size() - 1) {
            // A new edge is loaded only when the previous one is used up, and zero-length edges
            // give leftLength 0 and are passed over on the next pass. Unused tmpLength carries
            // over, so spacing is measured along the path across vertices.
            if (leftLength == 0) {
                startPoint = turfPoints.get(index);
                final Point endPoint = turfPoints.get(index + 1);
                leftLength = TurfMeasurement.distance(startPoint, endPoint, "meters");
                heading = TurfMeasurement.bearing(startPoint, endPoint);
                addedLength = 0;
                index += 1;
            }

            final double added = Math.min(leftLength, tmpLength);

            tmpLength -= added;
            leftLength -= added;
            addedLength += added;

            // Samples are placed from the edge's start point along its bearing.
            if (tmpLength == 0) {
                final Point newPoint = TurfMeasurement.destination(startPoint, addedLength, heading, "metres");
                points.add(newPoint);
                tmpLength = meters;
            }
        }

        // The input's last point is appended even when a sample already fell close to it.
        points.add(turfPoints.get(turfPoints.size() - 1));

        return points;
    }

    private void addWhiteStrokeLayer() {
        // No stroke without a map or when the polyline does not ask for one.
        if (map == null || !polyline.isUsingWhiteStroke()) {
            return;
        }

        Expression.Stop[] stopsWidthBackground = backgroundWidthStops.toArray(new Expression.Stop[backgroundWidthStops.size()]);
        // A polyline-wide stroke width wins; otherwise each segment's widthBackground id matches
        // width + strokeOffset, with 8 px for unmatched ids.
        Expression width = polyline.getWhiteStrokeWidth() != null ? polyline.getWhiteStrokeWidth() : Expression.match(Expression.get(widthBackgroundProperty), Expression.literal(6f + strokeOffset), stopsWidthBackground);

        // The stroke only matches SOLID features, so dashed and dotted segments get no white edge.
        LineLayer backgroundSolidLayer = new LineLayer(backgroundLayerId, sourceId)
            .withProperties(
                lineColor(WHITE),
                lineCap("round"),
                lineJoin(Property.LINE_JOIN_ROUND),
                lineWidth(width)
            ).withFilter(Expression.eq(Expression.get(displayedStyleProperty), Expression.literal(StyleSection.SOLID.getStyleName())));
        PolylineRenderer self = this;
        // The layer is built now, with the stop arrays as they are at this call, and only added
        // inside the style callback.
        GetStyle.invoke(map, style -> self.addBackgroundLayer(backgroundSolidLayer, style));
    }

    private void addOrUpdateLayers(
            @NonNull final Style style,
            @Nullable final Layer line,
            @Nullable final Layer dashedLine,
            @Nullable final Layer dottedLine,
            @Nullable final Layer dottedMapboxLine
    ) {
        Float fallbackOpacity = 1.0f;

        // Stop lists are copied into arrays once and shared by every layer's match expression; an
        // unmatched id falls back to red and to 1.0 opacity.
        Expression.Stop[] baseStops = colorStops.toArray(new Expression.Stop[colorStops.size()]);
        Expression.Stop[] stopsWidth = widthStops.toArray(new Expression.Stop[widthStops.size()]);
        Expression.Stop[] stopsOpacity = opacityStops.toArray(new Expression.Stop[opacityStops.size()]);
        Expression.Stop[] stopsRadius = radiusStops.toArray(new Expression.Stop[radiusStops.size()]);

        Expression lineWidth = lineWidthExpression(6f, stopsWidth);
        PropertyValue<?> lineCap = polyline.getLineCap() != null
            ? lineCap(polyline.getLineCap())
            : lineCap(Property.LINE_CAP_ROUND);

        // A gradient replaces the per-segment color on the solid layer only; the other layers keep
        // the color match.
        PropertyValue<?> colorProp = polyline.getLineGradient() != null
            ? lineGradient(polyline.getLineGradient())
            : lineColor(Expression.match(
                Expression.get(colorProperty),
                Expression.color(Color.RED),
                baseStops
            ));

        // With no layer passed in, a new one is created; a passed-in layer is reused with cap,
        // width, opacity, color and filter set again, while its join stays as first set.
        Layer solidPolylineLayer = line == null
            ? new LineLayer(lineLayerId, sourceId)
            .withProperties(
                lineCap,
                lineJoin(Property.LINE_JOIN_ROUND),
                lineOpacity(Expression.match(
                    Expression.get(opacityProperty),
                    Expression.literal(fallbackOpacity),
                    stopsOpacity
                )),
                lineWidth(lineWidth),
                colorProp
            ).withFilter(Expression.eq(Expression.get(displayedStyleProperty), Expression.literal(StyleSection.SOLID.getStyleName())))
            : ((LineLayer) line)
            .withProperties(
                lineCap,
                lineWidth(lineWidth),
                lineOpacity(Expression.match(
                    Expression.get(opacityProperty),
                    Expression.literal(fallbackOpacity),
                    stopsOpacity
                )),
                colorProp
            ).withFilter(Expression.eq(Expression.get(displayedStyleProperty), Expression.literal(StyleSection.SOLID.getStyleName())));

        Expression dashedWidth = lineWidthExpression(4f, stopsWidth);
        // A reused dashed layer keeps its dash array; only opacity, width, color and filter are
        // set again.
        Layer dashedPolylineLayer = dashedLine == null
            ? new LineLayer(dashedLayerId, sourceId)
            .withProperties(
                lineDasharray(polyline.getDashPattern()),
                lineWidth(dashedWidth),
                lineOpacity(Expression.match(
                    Expression.get(opacityProperty),
                    Expression.literal(fallbackOpacity),
                    stopsOpacity
                )),
                lineColor(Expression.match(Expression.get(colorProperty), Expression.color(Color.RED), baseStops))
            ).withFilter(Expression.eq(
                Expression.get(displayedStyleProperty),
                Expression.literal(StyleSection.DASHED.getStyleName())))
            : ((LineLayer) dashedLine)
            .withProperties(
                lineOpacity(Expression.match(
                    Expression.get(opacityProperty),
                    Expression.literal(fallbackOpacity),
                    stopsOpacity
                )),
                lineWidth(dashedWidth),
                lineColor(Expression.match(Expression.get(colorProperty), Expression.color(Color.RED), baseStops))
            ).withFilter(Expression.eq(Expression.get(displayedStyleProperty), Expression.literal(StyleSection.DASHED.getStyleName())));

        Expression dottedMapboxWidth = lineWidthExpression(6f, stopsWidth);
        // A reused dash-array dotted layer keeps its dash array, cap and join; only opacity,
        // width, color and filter are set again.
        Layer solidDottedLayer = dottedMapboxLine == null
            ? new LineLayer(dottedMapboxLayerId, sourceId)
            .withProperties(
                lineDasharray(polyline.getDottedProperty()),
                lineWidth(dottedMapboxWidth),
                lineCap("round"),
                lineJoin(Property.LINE_JOIN_ROUND),
                lineOpacity(Expression.match(Expression.get(opacityProperty), Expression.literal(fallbackOpacity), stopsOpacity)),
                lineColor(Expression.match(Expression.get(colorProperty), Expression.color(Color.RED), baseStops))
            ).withFilter(Expression.eq(Expression.get(displayedStyleProperty), Expression.literal(StyleSection.DOTTED_MAPBOX.getStyleName())))
            : ((LineLayer) dottedMapboxLine)
            .withProperties(
                lineOpacity(Expression.match(Expression.get(opacityProperty), Expression.literal(fallbackOpacity), stopsOpacity)),
                lineWidth(dottedMapboxWidth),
                lineColor(Expression.match(Expression.get(colorProperty), Expression.color(Color.RED), baseStops))
            ).withFilter(Expression.eq(Expression.get(displayedStyleProperty), Expression.literal(StyleSection.DOTTED_MAPBOX.getStyleName())));

        // The circle layer filters on a single dotted style name taken from the first options
        // entry, so only segments of that dotted kind are drawn as circles; at least one options
        // entry is expected.
        StyleSection section = polyline.getDisplayedStyle(polyline.getPolylineOptions().get(0));
        Expression requiredDottedStyle = Expression.literal(StyleSection.DOTTED.getStyleName());
        if (section == StyleSection.DOTTED_NO_INTERPOLATED) {
            requiredDottedStyle = Expression.literal(StyleSection.DOTTED_NO_INTERPOLATED.getStyleName());
        }

        Expression radius = radiusExpression(3f, stopsRadius);
        Layer circlePolylineLayer = dottedLine == null
            ? new CircleLayer(dottedLayerId, sourceId)
            .withProperties(
                circleOpacity(Expression.match(Expression.get(opacityProperty), Expression.literal(fallbackOpacity), stopsOpacity)),
                circleRadius(radius),
                circlePitchAlignment(Property.CIRCLE_PITCH_ALIGNMENT_MAP),
                circleColor(Expression.match(Expression.get(colorProperty), Expression.color(Color.RED), baseStops))
            ).withFilter(Expression.eq(Expression.get(displayedStyleProperty), requiredDottedStyle))
            : ((CircleLayer) dottedLine)
            .withProperties(
                circleOpacity(Expression.match(Expression.get(opacityProperty), Expression.literal(fallbackOpacity), stopsOpacity)),
                circleRadius(radius),
                circlePitchAlignment(Property.CIRCLE_PITCH_ALIGNMENT_MAP),
                circleColor(Expression.match(Expression.get(colorProperty), Expression.color(Color.RED), baseStops))
            ).withFilter(Expression.eq(Expression.get(displayedStyleProperty), requiredDottedStyle));

        // Nothing is added when the anchor is missing from the style, and the built layers are
        // then discarded.
        if (style.getLayer(layerAnchorId) != null) {
            // Above the anchor each layer goes directly on top of it, so the last added sits
            // lowest; below it each goes directly under it, so the last added sits highest. Both
            // orders leave the solid layer topmost and the dash-array dotted layer lowest.
            if (!isSolidMode()) {
                style.addLayerAbove(solidPolylineLayer, layerAnchorId);
                style.addLayerAbove(dashedPolylineLayer, layerAnchorId);
                style.addLayerAbove(circlePolylineLayer, layerAnchorId);
                style.addLayerAbove(solidDottedLayer, layerAnchorId);
            } else {
                style.addLayerBelow(solidDottedLayer, layerAnchorId);
                style.addLayerBelow(circlePolylineLayer, layerAnchorId);
                style.addLayerBelow(dashedPolylineLayer, layerAnchorId);
                style.addLayerBelow(solidPolylineLayer, layerAnchorId);
            }
        }
    }

    private void addSegment(@NonNull List<LatLng> points, @NonNull PolylineOptions options) {
        int color = options.getColor();
        final float width = options.getWidth();
        final float opacity = options.getAlpha();

        final StyleSection section = polyline.getDisplayedStyle(options);
        final List<Point> turfPoints = toPoints(points, section);
        final Feature feature = createFeature(options, section, turfPoints);

        // Ids use the count of features before this one is added, which is the segment's index
        // among non-empty segments; a feature and its animation twin share them, so one stop
        // styles both.
        final String colorId = colorKey + features.size();
        final String widthId = widthKey + features.size();
        final String radiusId = radiusKey + features.size();
        final String widthBackgroundId = widthBackgroundKey + features.size();
        final String opacityId = opacityKey + features.size();

        // The animation twin starts with no coordinates and gets the same properties as the full
        // feature.
        final Feature animationFeature = createEmptyFeature(options, section);
        animationFeature.addStringProperty(colorProperty, colorId);
        animationFeature.addStringProperty(widthProperty, widthId);
        animationFeature.addStringProperty(radiusProperty, radiusId);
        animationFeature.addStringProperty(opacityProperty, opacityId);
        animationFeature.addStringProperty(widthBackgroundProperty, widthBackgroundId);
        // In solid mode every segment is labelled SOLID, so dashed and dotted segments are drawn
        // by the solid layer.
        animationFeature.addStringProperty(displayedStyleProperty, solidMode ? StyleSection.SOLID.getStyleName() : section.getStyleName());
        animationFeatures.add(animationFeature);

        feature.addStringProperty(colorProperty, colorId);
        feature.addStringProperty(widthProperty, widthId);
        feature.addStringProperty(radiusProperty, radiusId);
        feature.addStringProperty(opacityProperty, opacityId);
        feature.addStringProperty(widthBackgroundProperty, widthBackgroundId);
        StyleSection style = solidMode ? StyleSection.SOLID : section;
        feature.addStringProperty(displayedStyleProperty, style.getStyleName());
        features.add(feature);

        // Solid mode stores a gray of the color at full opacity; widths and stroke widths are the
        // same in both modes.
        if (solidMode) {
            final int colorGray = toGrayscale(color);
            colorStops.add(Expression.stop(colorId, Expression.color(colorGray)));
            opacityStops.add(Expression.stop(opacityId, Expression.literal(1f)));
        } else {
            colorStops.add(Expression.stop(colorId, Expression.color(color)));
            opacityStops.add(Expression.stop(opacityId, Expression.literal(opacity)));
        }

        widthStops.add(Expression.stop(widthId, Expression.literal(width)));
        // Circle radius is half the line width and the stroke adds strokeOffset: width 6 gives
        // radius 3.0 and a stroke of 8.
        radiusStops.add(Expression.stop(radiusId, Expression.literal(width * 0.5)));
        backgroundWidthStops.add(Expression.stop(widthBackgroundId, Expression.literal(width + strokeOffset)));
    }

    private void rebuildFeatures() {
        final List<PolylineOptions> polylineOptions = polyline.getPolylineOptions();

        // Every list is emptied before rebuilding, so ids restart at 0 and the stops match the new
        // features.
        originalPoints.clear();
        simplifiedPoints.clear();
        animationFeatures.clear();
        features.clear();
        opacityStops.clear();
        backgroundWidthStops.clear();
        colorStops.clear();
        widthStops.clear();
        radiusStops.clear();

        for (PolylineOptions options : polylineOptions) {
            List<LatLng> points = options.getPoints();
            if (points.isEmpty()) {
                continue;
            }

            addSegment(points, options);
        }

        // Only features is reversed; animationFeatures stays in segment order because its index
        // must match originalPoints and simplifiedPoints.
        Collections.reverse(features);
    }

    private void scheduleRefresh() {
        if (map == null) {
            return;
        }
        PolylineRenderer self = this;
        // refreshLayers does the rebuild inside the style callback.
        GetStyle.invoke(map, self::refreshLayers);
    }

    private void clearRoute() {
        if (map == null) {
            return;
        }
        // The other stop lists are left for the next rebuildFeatures to clear.
        colorStops.clear();
        originalPoints.clear();
        simplifiedPoints.clear();
        // stopAnimation runs while animationFeatures still holds the twins, so it can empty their
        // coordinates and request a push of the empty set before the list is dropped.
        stopAnimation();
        animationFeatures.clear();
        features.clear();

        decorator.clearIntersections();

        PolylineRenderer self = this;
        // Layers, source and decorator layers are removed in the style callback.
        GetStyle.invoke(map, self::removePolylineLayers);
    }

    private void setOriginalShown(boolean localShowOriginal) {
        if (map == null) {
            return;
        }

        // Recorded before the push request, so isOriginalHidden reflects the request whenever the
        // style callback runs.
        originalHidden = !localShowOriginal;

        PolylineRenderer self = this;
        GetStyle.invoke(map, style -> self.updateSource(localShowOriginal, style));
    }

    private void animateRoute() {
        Logger.d("Animate route");

        // Nothing to reveal without simplified points.
        if (simplifiedPoints.isEmpty()) {
            return;
        }

        // One animator step per simplified point across all segments.
        int totalPoints = 0;
        for (List<Point> list : simplifiedPoints) {
            totalPoints += list.size();
        }

        // Every animation geometry is emptied in place, so a restarted animation begins from
        // nothing.
        for (Feature animationFeature : animationFeatures) {
            List<Point> coordinates = ((CoordinateContainer<List<Point>>) animationFeature.geometry()).coordinates();
            coordinates.clear();
        }

        // A running animator is cancelled first; its cancel listener reports to whatever callback
        // is stored at that moment.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }

        // Duration is 100 ms per point, capped at one second: 4 points take 400 ms and 50 points
        // take 1000 ms.
        animator = ValueAnimator.ofInt(0, totalPoints).setDuration(Math.min(totalPoints * 100, 1000));
        // Starting at -1 makes the first frame, value 0, append one point.
        animatedIndex = -1;
        final int total = totalPoints;

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int currentSection = 0;
            private int currentPointOnSection = -1;
            // Starts at the first segment's animation geometry; moving to a new segment switches
            // this to that segment's list.
            private List<Point> tempRenderedPoints = ((CoordinateContainer<List<Point>>) animationFeatures
                .get(0).geometry())
                .coordinates();
            private List<Point> tempOriginalPoints = null;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int animatedValue = (int) animation.getAnimatedValue();

                // Repeated values and the final value are skipped: value v means v + 1 points are
                // shown, so by value total - 1 every point is already in.
                if (animatedValue == animatedIndex || animatedValue >= total || simplifiedPoints.size() == 0) {
                    return;
                }

                if (tempOriginalPoints == null) {
                    tempOriginalPoints = simplifiedPoints.get(0);
                }
                // Appends as many points as the value advanced, crossing into later segments as
                // each list runs out. With segment sizes 3 and 2 (total 5), a jump from -1 to 3
                // appends four points, all of segment 0 and the first of segment 1, and value 4
                // adds the last.
                final int rangePoints = animatedValue - animatedIndex;
                for (int i = 0; i < rangePoints; i++) {
                    currentPointOnSection += 1;

                    if (tempOriginalPoints.size() == currentPointOnSection) {
                        currentPointOnSection = 0;
                        currentSection += 1;

                        tempOriginalPoints = simplifiedPoints.get(currentSection);
                        tempRenderedPoints = ((CoordinateContainer<List<Point>>) animationFeatures
                            .get(currentSection).geometry())
                            .coordinates();
                    }
                    tempRenderedPoints.add(tempOriginalPoints.get(currentPointOnSection));
                }
                animatedIndex = animatedValue;

                // Each frame requests a push of the partly filled animation set.
                setOriginalShown(false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Runs for a normal end and, through onAnimationCancel, for a cancel.
                routeShown = true;
                animating = false;
                ((ValueAnimator) animation).removeAllUpdateListeners();
                animation.removeAllListeners();

                // A count mismatch between simplified lists and animation features is reported as
                // onCancel; the callback is then null, so onFinish is skipped.
                if (simplifiedPoints.size() != animationFeatures.size() && callback != null) {
                    callback.onCancel();
                    callback = null;
                }
                if (callback != null) {
                    callback.onFinish();
                    callback = null;
                }

                // When at most the first frame ran, the animation geometries are filled with all
                // of originalPoints at once; this block pushes nothing to the source itself.
                if (animatedIndex <= 0) {
                    for (int i = 0; i < simplifiedPoints.size(); i++) {
                        List<Point> originalData = originalPoints.get(i);
                        List<Point> coordinates = ((CoordinateContainer<List<Point>>) animationFeatures.get(i)
                            .geometry())
                            .coordinates();
                        coordinates.clear();
                        coordinates.addAll(originalData);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel reports onCancel, then goes through the same cleanup as a normal end.
                if (callback != null) {
                    callback.onCancel();
                    callback = null;
                }
                onAnimationEnd(animation);
            }
        });
        animator.start();
        animating = true;
    }

    private static int toGrayscale(@ColorInt int rgbColor) {
        // Weights 0.299, 0.587 and 0.114 are applied per channel and truncated: pure red 255 gives
        // 76, so the gray is rgb(76, 76, 76). Alpha is dropped, giving an opaque gray.
        int red = (int) (Color.red(rgbColor) * 0.299);
        int green = (int) (Color.green(rgbColor) * 0.587);
        int blue = (int) (Color.blue(rgbColor) * 0.114);
        int sum = red + green + blue;
        return Color.rgb(sum, sum, sum);
    }

    private void simplifyPoints(int zoom) {
        simplifiedPoints.clear();
        // Dotted polylines keep their points, since the dots were resampled at a set spacing; one
        // dotted segment disables simplification for all segments.
        if (hasDottedStyle()) {
            simplifiedPoints.addAll(originalPoints);
        } else {
            // Tolerance halves with each zoom level, in the points' own coordinate units: zoom 10
            // gives about 0.00098.
            final double tolerance = Math.pow(0.5, zoom);
            for (final List<Point> toSimplify : originalPoints) {
                simplifiedPoints.add(PolylineUtils.simplify(toSimplify, tolerance));
            }
        }
    }

    @NotNull
    private Feature createFeature(
            @NonNull final PolylineOptions options,
            final StyleSection section,
            final List<Point> points
    ) {
        final Feature feature;

        switch (section) {
            case DOTTED: {
                double meters = computeDotSpacingMeters(options);
                List<Point> pointsList = resamplePoints(points, meters);
                // originalPoints gets its own copy of the resampled points and the geometry
                // another.
                originalPoints.add(new ArrayList<>(pointsList));
                feature = Feature.fromGeometry(MultiPoint.fromLngLats(new ArrayList<>(pointsList)));
                Logger.e("Dotted after interpolation -> Number of points: " + pointsList.size());
                break;
            }
            case DOTTED_NO_INTERPOLATED:
                // Here originalPoints shares the list toPoints built, and the geometry gets a
                // copy.
                originalPoints.add(points);
                feature = Feature.fromGeometry(MultiPoint.fromLngLats(new ArrayList<>(points)));
                break;
            case DASHED:
            case SOLID:
                originalPoints.add(points);
                feature = Feature.fromGeometry(LineString.fromLngLats(new ArrayList<>(points)));
                break;
            default:
                originalPoints.add(points);
                feature = Feature.fromGeometry(LineString.fromLngLats(new ArrayList<>(points)));
                break;
        }

        return feature;
    }

    @NotNull
    private List<Point> toPoints(@NonNull final List<LatLng> points, final StyleSection section) {
        final List<Point> turfPoints = new ArrayList<>(points.size());
        int index = 0;
        // Step is the input size divided by the smaller of size and MAX_POINTS, in integer
        // division: 5000 points give step 2 and keep 2500, and 3000 points give step 1 and keep
        // all. Only DOTTED segments are thinned, and the input must not be empty.
        final int step = points.size() / Math.min(points.size(), MAX_POINTS);
        for (final LatLng point : points) {
            switch (section) {
                case DOTTED:
                    if (index % step == 0) {
                        turfPoints.add(Point.fromLngLat(point.getLongitude(), point.getLatitude()));
                    }
                    break;
                default:
                    turfPoints.add(Point.fromLngLat(point.getLongitude(), point.getLatitude()));
                    break;
            }
            index++;
        }
        Logger.d("Total number of used points: " + turfPoints.size());
        return turfPoints;
    }

    @NotNull
    private Feature createEmptyFeature(@NonNull final PolylineOptions options, final StyleSection section) {
        final Feature animationFeature;
        // Geometry type matches createFeature, multipoint for both dotted kinds and line string
        // otherwise, so animated points land in the right shape.
        switch (section) {
            case DOTTED:
            case DOTTED_NO_INTERPOLATED:
                animationFeature = Feature.fromGeometry(MultiPoint.fromLngLats(new ArrayList<>()));
                break;
            case DASHED:
            case SOLID:
                animationFeature = Feature.fromGeometry(LineString.fromLngLats(new ArrayList<>()));
                break;
            default:
                animationFeature = Feature.fromGeometry(LineString.fromLngLats(new ArrayList<>()));
                break;
        }

        return animationFeature;
    }

    void updateRoute(
            double zoom,
            boolean updateSimplify,
            boolean showAnimated,
            @Nullable CancelableCallback routeCallback
    ) {
        // Work happens only when nothing is animating and there are points, and either the route
        // is not shown yet or the animation set is showing with no new simplification asked for;
        // otherwise the callback finishes straight away.
        if (!animating && (!routeShown || (originalHidden && !updateSimplify)) && !originalPoints.isEmpty()) {
            final int newZoom = (int) zoom;
            if (updateSimplify) {
                simplifyPoints(newZoom);
                // From here originalPoints holds the simplified lists, so a later simplification
                // starts from already simplified points.
                originalPoints.clear();
                originalPoints.addAll(simplifiedPoints);
            }

            // Animation only follows a fresh simplification; callback and zoom are kept for the
            // end listener and for resetWithStyle.
            if (updateSimplify && showAnimated) {
                this.callback = routeCallback;
                this.simplifyZoom = newZoom;
                animateRoute();
            } else {
                // Without animation the full features are pushed and the callback finishes at
                // once.
                showRouteOnly();
                if (routeCallback != null) {
                    routeCallback.onFinish();
                }
            }
        } else if (routeCallback != null) {
            routeCallback.onFinish();
        }
    }

    void stopAnimation() {
        // If the animator is still running, cancelling runs its listeners, which report onCancel
        // and mark the route shown.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animating = false;
        // Animation geometries are emptied and a push of the empty set is requested, leaving no
        // route drawn.
        for (Feature animationFeature : animationFeatures) {
            List<Point> coordinates = ((CoordinateContainer<List<Point>>) animationFeature.geometry()).coordinates();
            coordinates.clear();
        }
        setOriginalShown(false);
    }

    GeoBounds getBounds() {
        return polyline.getBounds();
    }

    @Nullable Object getTag() {
        return tag;
    }

    boolean isSolidMode() {
        return solidMode;
    }

    boolean isRouteShown() {
        return routeShown;
    }

    boolean isNearRoute(LatLng position, @Px int radius) {
        // Converts the position to screen pixels; needs an attached map.
        PointF basePoint = map.getProjection().toScreenLocation(new LatLng(position.getLatitude(), position.getLongitude()));

        // The query box is a square around the point with each half rounded: radius 21 gives 11 px
        // on each side, a 22 px square.
        float left = basePoint.x - Math.round(radius / 2f);
        float top = basePoint.y - Math.round(radius / 2f);
        float right = basePoint.x + Math.round(radius / 2f);
        float bottom = basePoint.y + Math.round(radius / 2f);

        RectF rectF = new RectF(left, top, right, bottom);

        // A hit on any of this renderer's five layers counts as near.
        List<Feature> features = map.queryRenderedFeatures(rectF, lineLayerId, dashedLayerId, dottedLayerId, dottedMapboxLayerId, backgroundLayerId);
        return !features.isEmpty();
    }

    boolean isOriginalHidden() {
        return originalHidden;
    }

    void detachMap() {
        // After detaching, the methods that check map return early.
        this.map = null;
    }

    void onStop() {
    }

    void resumeAnimation() {
        // Restarts from scratch unless there is no map, or nothing is animating and the map has no
        // style yet.
        if (map == null || (!animating && map.getStyle() == null)) {
            return;
        }
        animateRoute();
    }

    void setLayerIds(String layerAnchorId, String backgroundAnchorId) {
        this.layerAnchorId = layerAnchorId;
        this.backgroundAnchorId = backgroundAnchorId;
        // clearRoute empties the point lists, which come back only once setupSource's rebuild has
        // run, so showRouteOnly is called only then.
        clearRoute();
        loadStyle();
        if (!originalPoints.isEmpty()) {
            showRouteOnly();
        }
    }

    void resetWithStyle(Style style, String layerAnchorId, String backgroundAnchorId) {
        if (map == null) {
            return;
        }
        this.layerAnchorId = layerAnchorId;
        this.backgroundAnchorId = backgroundAnchorId;

        colorStops.clear();
        originalPoints.clear();
        simplifiedPoints.clear();
        // Same teardown as clearRoute, but done directly on the given style instead of through
        // GetStyle.
        stopAnimation();
        animationFeatures.clear();
        features.clear();

        decorator.clearIntersections();

        Logger.d("Remove polyline layers");

        if (style.getLayer(lineLayerId) != null) {
            style.removeLayer(lineLayerId);
        }
        if (style.getLayer(dashedLayerId) != null) {
            style.removeLayer(dashedLayerId);
        }
        if (style.getLayer(dottedLayerId) != null) {
            style.removeLayer(dottedLayerId);
        }
        if (style.getLayer(dottedMapboxLayerId) != null) {
            style.removeLayer(dottedMapboxLayerId);
        }
        if (style.getLayer(backgroundLayerId) != null) {
            style.removeLayer(backgroundLayerId);
        }
        if (style.getSource(sourceId) != null) {
            style.removeSource(sourceId);
        }

        // A reload requested by clearForReload ends here, leaving the style without this
        // polyline's layers; the flag is used once.
        if (pendingReload) {
            pendingReload = false;
            return;
        }

        loadStyle();
        // Reuses the zoom of the last animated simplification on whatever originalPoints the setup
        // rebuild produced.
        simplifyPoints(simplifyZoom);
        // The simplified points go straight into the animation geometries, so the route appears
        // complete without animating; indexes match because both lists come from the same rebuild.
        for (int i = 0; i < simplifiedPoints.size(); i++) {
            List<Point> simplifiedPoint = simplifiedPoints.get(i);
            ((CoordinateContainer<List<Point>>) animationFeatures.get(i)
                .geometry())
                .coordinates()
                .addAll(simplifiedPoint);
        }
        // Requests a push of the animation set, which marks the original as hidden.
        setOriginalShown(false);
        decorator.updateSource();
    }

    void showRouteOnly() {
        if (map == null) {
            return;
        }
        // Requests a push of the full features and marks the route shown and not animating; the
        // animator itself is not touched.
        setOriginalShown(true);
        decorator.updateSource();
        animating = false;
        routeShown = true;
    }

    public void refreshSimplified() {
        // Only for a shown, idle, dotted polyline, whose dot spacing depends on the current meters
        // per pixel.
        if (!this.routeShown || this.animating || !hasDottedStyle()) {
            return;
        }
        // Rebuilding resamples the dots at the current zoom, and the result is copied unsimplified
        // into simplifiedPoints.
        rebuildFeatures();
        simplifiedPoints.clear();
        simplifiedPoints.addAll(originalPoints);
        if (!originalPoints.isEmpty()) {
            showRouteOnly();
        }
    }

    void moveLayers(String layerAnchorId, String backgroundAnchorId) {
        // Anchors are stored even without a map, so a later setup uses them.
        this.layerAnchorId = layerAnchorId;
        this.backgroundAnchorId = backgroundAnchorId;
        if (map == null) {
            return;
        }
        PolylineRenderer self = this;
        GetStyle.invoke(map, style -> self.reorderLayers(layerAnchorId, backgroundAnchorId, style));
    }

    void clearForReload() {
        // The flag is set first, so the following resetWithStyle stops after its teardown;
        // routeShown false lets updateRoute draw again.
        pendingReload = true;
        clearRoute();
        routeShown = false;
    }

    void enableSolidMode() {
        // refreshLayers re-styles the segments in gray and moves the layers below the anchor.
        solidMode = true;
        scheduleRefresh();
    }

    void disableSolidMode() {
        // refreshLayers restores segment colors and opacities and moves the layers back above the
        // anchor.
        solidMode = false;
        scheduleRefresh();
    }
}
