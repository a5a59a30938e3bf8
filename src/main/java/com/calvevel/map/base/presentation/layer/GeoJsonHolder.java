/*
 * Collects markers, polygons and polylines for one geoJson drawing and creates each of them styled
 * from the Builder it was built with. A caller configures a Builder through newBuilder and the
 * style methods, then calls build. The create methods turn raw points into styled elements, and
 * the add methods store the results. The holder keeps the Builder object itself rather than copies
 * of its values, so each create call reads whatever style the Builder holds at that moment.
 * getBounds then merges the positions and bounds of everything stored.
 */
package com.calvevel.map.base.presentation.layer;

import android.graphics.Bitmap;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.calvevel.common.model.GeoBounds;
import com.calvevel.common.model.LatLng;
import com.calvevel.map.base.domain.model.map.CalvevelMarker;
import com.calvevel.map.base.domain.model.map.CalvevelPolygon;
import com.calvevel.map.base.domain.model.map.CalvevelPolyline;
import com.calvevel.map.base.domain.model.map.CalvevelSection;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.geojson.Point;

/**
 * Holds geoJson elements that one might use to draw some geoJson
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class GeoJsonHolder {

    /**
     * Style source for every create method; read at call time, so changing the Builder after build
     * changes elements created afterwards.
     */
    private final Builder builder;

    /**
     * The three lists stay null until the first matching add call, so the getters return null, not
     * an empty list, when nothing of that kind was added.
     */
    @Nullable private List<CalvevelMarker> markers;
    @Nullable private List<CalvevelPolyline> polylines;
    @Nullable private List<CalvevelPolygon> polygons;

    public static Builder newBuilder(String label) {
        return new Builder(label);
    }

    /**
     * Lazily creates the list on first use; duplicates are kept, since no check is made.
     */
    void addMarker(CalvevelMarker calvevelMarker) {
        if (markers == null) {
            markers = new ArrayList<>();
        }
        markers.add(calvevelMarker);
    }

    void addPolygon(CalvevelPolygon calvevelPolygon) {
        if (polygons == null) {
            polygons = new ArrayList<>();
        }
        polygons.add(calvevelPolygon);
    }

    void addPolyline(CalvevelPolyline polyLine) {
        if (polylines == null) {
            polylines = new ArrayList<>();
        }
        polylines.add(polyLine);
    }


    /**
     * Returns the builder rather than a marker so the caller can adjust it further before
     * building. Both anchor forms are passed in order, the float pair first, then the named
     * anchor.
     */
    CalvevelMarker.Builder createMarkerBuilder(final LatLng p) {
        final CalvevelMarker.Builder markerBuilder = CalvevelMarker.newBuilder(p)
                .anchors(Builder.getAnchorX(builder), Builder.getAnchorY(builder))
                .anchors(Builder.getIconAnchor(builder));

        // A bitmap takes precedence over a resource id; the stylePoint overloads clear the other
        // source, so normally only one is set. If neither is set (bitmap null and id 0), no icon
        // is applied.
        if (Builder.getPointBitmap(builder) != null) {
            //We draw marker
            markerBuilder.icon(Builder.getPointBitmap(builder));
        } else if (Builder.getPointIcon(builder) != 0) {
            markerBuilder.icon(Builder.getPointIcon(builder));
        }
        return markerBuilder;
    }

    @Nullable
    List<CalvevelMarker> getMarkers() {
        return markers;
    }

    /**
     * Applies stroke color, fill color and alpha from the Builder; if stylePolygon was never
     * called, all three are 0.
     */
    CalvevelPolygon createPolygon(final List<Point> polygonPoints) {
        final CalvevelPolygon polygon = new CalvevelPolygon(polygonPoints);
        polygon.strokeColor(Builder.getStrokeColor(builder));
        polygon.fillColor(Builder.getFillColor(builder));
        polygon.alpha(Builder.getAlpha(builder));
        return polygon;
    }

    @Nullable
    List<CalvevelPolygon> getPolygons() {
        return polygons;
    }

    /**
     * All the geojson elements will fit in these bounds
     */
    @NonNull
    public GeoBounds getBounds() {
        // With nothing added, the new GeoBounds is returned without any point or bounds added to
        // it.
        final GeoBounds bounds = new GeoBounds();
        if (markers != null) {
            for (final CalvevelMarker marker : markers) {
                // Markers contribute a single point each, while polygons and polylines contribute
                // their whole bounds.
                bounds.addPoint(marker.getPosition());
            }
        }
        if (polygons != null) {
            for (final CalvevelPolygon polygon : polygons) {
                bounds.addBounds(polygon.getBounds());
            }
        }
        if (polylines != null) {
            for (final CalvevelPolyline polyLine : polylines) {
                bounds.addBounds(polyLine.getBounds());
            }
        }
        return bounds;
    }

    /**
     * Builds a polyline with exactly one section carrying the line color, alpha and width; width
     * and alpha are 0 unless styleLineStrings was called.
     */
    CalvevelPolyline createPolyline(final List<Point> lineString) {
        return new CalvevelPolyline.Builder()
                .withWhiteStrokeForSolid(Builder.isWhiteStroke(builder))
                .addSection(new CalvevelSection.Builder(lineString)
                        .alpha(Builder.getLineAlpha(builder))
                        .width(Builder.getLineWidth(builder))
                        .color(Builder.getLineColor(builder)).build()
                )
                .build();
    }

    @Nullable
    List<CalvevelPolyline> getPolylines() {
        return polylines;
    }

    /**
     * Mutable style settings shared by every element the built holder creates; each setter returns
     * this for chaining.
     */
    public static class Builder {

        final String label;

        @ColorInt private int lineColor;
        @FloatRange(from = 0, to = 1) private float lineAlpha;
        @FloatRange(from = 0) private float lineWidth;
        private boolean whiteStroke;


        @DrawableRes private int pointIconRes;
        private Bitmap pointBitmap;

        /**
         * Defaults 0.5 and 1; only the deprecated stylePoint overloads change these two.
         */
        @Deprecated
        private float anchorX = 0.5f;
        @Deprecated
        private float anchorY = 1f;

        /**
         * Defaults to "bottom"; only the String-anchor overloads change it, and the deprecated
         * float overloads leave it untouched.
         */
        @CalvevelMarker.ICON_ANCHOR
        private String iconAnchor = "bottom";

        @ColorInt private int fillColor;
        @ColorInt private int strokeColor;
        @FloatRange(from = 0, to = 1) private float alpha;

        private Builder(String label) {
            this.label = label;
        }

        /**
         * The static accessors let the outer class read the private style fields.
         */
        static String getIconAnchor(Builder builder) {
            return builder.iconAnchor;
        }

        static float getAnchorX(Builder builder) {
            return builder.anchorX;
        }

        static float getAnchorY(Builder builder) {
            return builder.anchorY;
        }

        static Bitmap getPointBitmap(Builder builder) {
            return builder.pointBitmap;
        }

        static int getPointIcon(Builder builder) {
            return builder.pointIconRes;
        }

        static float getLineAlpha(Builder builder) {
            return builder.lineAlpha;
        }

        static int getLineColor(Builder builder) {
            return builder.lineColor;
        }

        static boolean isWhiteStroke(Builder builder) {
            return builder.whiteStroke;
        }

        static float getLineWidth(Builder builder) {
            return builder.lineWidth;
        }

        static float getAlpha(Builder builder) {
            return builder.alpha;
        }

        static int getFillColor(Builder builder) {
            return builder.fillColor;
        }

        static int getStrokeColor(Builder builder) {
            return builder.strokeColor;
        }


        /**
         * Sets all four line settings at once, so any value not meant to change must be passed
         * again.
         */
        public Builder styleLineStrings(@ColorInt int lineColor,
                @FloatRange(from = 0, to = 1) float lineAlpha,
                @FloatRange(from = 0) float lineWidth,
                boolean whiteStroke) {
            this.lineColor = lineColor;
            this.lineAlpha = lineAlpha;
            this.lineWidth = lineWidth;
            this.whiteStroke = whiteStroke;
            return this;
        }

        /**
         * The resource overloads null the bitmap and the bitmap overloads reset the resource id to
         * 0, so the last stylePoint call wins. For example, stylePoint(icon) then
         * stylePoint(bitmap) leaves the id at 0 and draws the bitmap.
         */
        public Builder stylePoint(@DrawableRes int pointIcon) {
            this.pointIconRes = pointIcon;
            this.pointBitmap = null;
            return this;
        }

        /**
         * Use {@link #stylePoint(int, String)} instead.
         */
        @Deprecated
        public Builder stylePoint(int pointIcon,
                @FloatRange(from = 0, to = 1) float anchorX,
                @FloatRange(from = 0, to = 1) float anchorY) {
            this.pointIconRes = pointIcon;
            this.pointBitmap = null;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            return this;
        }

        public Builder stylePoint(int pointIcon, @CalvevelMarker.ICON_ANCHOR String iconAnchor) {
            this.pointIconRes = pointIcon;
            this.pointBitmap = null;
            this.iconAnchor = iconAnchor;
            return this;
        }

        public Builder stylePoint(Bitmap bitmap) {
            this.pointIconRes = 0;
            this.pointBitmap = bitmap;
            return this;
        }

        /**
         * Use {@link #stylePoint(Bitmap, String)} instead.
         */
        @Deprecated
        public Builder stylePoint(Bitmap bitmap,
                @FloatRange(from = 0, to = 1) float anchorX,
                @FloatRange(from = 0, to = 1) float anchorY) {
            this.pointIconRes = 0;
            this.pointBitmap = bitmap;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            return this;
        }

        public Builder stylePoint(Bitmap bitmap, @CalvevelMarker.ICON_ANCHOR String iconAnchor) {
            this.pointIconRes = 0;
            this.pointBitmap = bitmap;
            this.iconAnchor = iconAnchor;
            return this;
        }


        /**
         * Sets all three polygon settings at once.
         */
        public Builder stylePolygon(@ColorInt int strokeColor,
                @ColorInt int fillColor,
                @FloatRange(from = 0, to = 1) float alpha) {
            this.strokeColor = strokeColor;
            this.fillColor = fillColor;
            this.alpha = alpha;
            return this;
        }

        /**
         * Package-private, so only this package can turn a Builder into a holder.
         */
        GeoJsonHolder build() {
            return new GeoJsonHolder(this);
        }
    }

    /**
     * Private; holders are created only through Builder.build.
     */
    private GeoJsonHolder(Builder builder) {
        this.builder = builder;
    }
}
