/*
 * Collects styling for a GeoJson string through a nested Builder, then produces map shapes styled
 * from it. The string passed to newBuilder is stored as the builder's label. build() creates a
 * holder that keeps a reference to that builder, so the package-level create methods read the
 * builder's current style fields each time they run. Shapes made this way are added through the
 * add methods into lists that are created on first use. getBounds then merges every stored marker,
 * polygon and polyline into one GeoBounds.
 */
package com.calvevel.map;

import android.graphics.Bitmap;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;
import com.calvevel.common.model.GeoBounds;
import com.calvevel.common.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that allows you display GeoJson on a map.
 */
public final class GeoJsonHolder {

    //Optional. set if the GeoJson contains markers
    @Nullable
    private List<CalvevelMarker> markers;

    //Optional. set if the GeoJson contains polygons
    @Nullable
    private List<CalvevelPolygon> polygons;

    //Optional. set if the GeoJson contains polylines
    @Nullable
    private List<CalvevelPolyline> polylines;

    /**
     * Shared with the builder, not copied: a style method called on the builder after build()
     * changes every shape created afterwards.
     */
    private final Builder builder;

    /**
     * Reachable only through Builder.build(), which is package-private.
     */
    private GeoJsonHolder(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder(String geoJson) {
        return new Builder(geoJson);
    }

    /**
     * Passes both anchor forms to the marker builder, first the float pair (defaults 0.5 and 1)
     * and then the named anchor (default "bottom").
     */
    CalvevelMarker.Builder createMarkerBuilder(LatLng marker) {
        CalvevelMarker.Builder markerBuilder = CalvevelMarker.newBuilder(marker)
                                                       .anchors(Builder.getAnchorX(builder),
                                                           Builder.getAnchorY(builder))
                                                       .anchors(Builder.getIconAnchor(builder));
        // A bitmap takes priority over a resource. If neither was set (bitmap null, iconRes 0), no
        // icon call is made and the marker builder keeps its own default.
        int icon = Builder.getIconRes(builder);
        Bitmap iconBitmap = Builder.getIconBitmap(builder);
        if (iconBitmap != null) markerBuilder.icon(iconBitmap);
        else if (icon != 0) markerBuilder.icon(icon);
        return markerBuilder;
    }

    /**
     * If stylePolygon was never called, stroke and fill are 0 and alpha is 0f.
     */
    CalvevelPolygon createPolygon(List<Point> polygon) {
        CalvevelPolygon calvevelPolygon = new CalvevelPolygon(polygon);
        calvevelPolygon.strokeColor(Builder.getStrokeColor(builder));
        calvevelPolygon.fillColor(Builder.getFillColor(builder));
        calvevelPolygon.alpha(Builder.getPolygonAlpha(builder));
        return calvevelPolygon;
    }

    /**
     * Returns null until the first addMarker call; otherwise returns the same list object the
     * holder appends to.
     */
    @Nullable
    List<CalvevelMarker> getMarkers() {
        return markers;
    }

    /**
     * The list is created lazily on the first add; duplicates and nulls are not filtered.
     */
    void addMarker(CalvevelMarker marker) {
        if (null == markers) markers = new ArrayList();
        markers.add(marker);
    }

    void addPolygon(CalvevelPolygon polygon) {
        if (null == polygons) polygons = new ArrayList();
        polygons.add(polygon);
    }

    void addPolyline(CalvevelPolyline polyline) {
        if (null == polylines) polylines = new ArrayList();
        polylines.add(polyline);
    }

    /**
     * Builds a polyline with exactly one section whose alpha, width and color come from
     * styleLineStrings. The whiteStroke flag goes to withWhiteStrokeForSolid. Without a
     * styleLineStrings call, all of these are 0 or false.
     */
    CalvevelPolyline createPolyline(List<Point> polyline) {
        return new CalvevelPolyline.Builder().withWhiteStrokeForSolid(Builder.isWhiteStroke(builder))
                                          .addSection(new CalvevelSection.Builder(polyline).alpha(
                                              Builder.getLineAlpha(builder))
                                                                                        .width(
                                                                                            Builder
                                                                                                .getLineWidth(
                                                                                                    builder))
                                                                                        .color(Builder
                                                                                                   .getLineColor(
                                                                                                       builder))
                                                                                        .build())
                                          .build();
    }

    /**
     * Starts from a fresh GeoBounds and widens it with each marker position and each polygon's and
     * polyline's own bounds. With nothing added, it returns that fresh GeoBounds rather than null.
     */
    @NonNull
    public GeoBounds getBounds() {
        GeoBounds bounds = new GeoBounds();
        if (markers != null) {
            for (CalvevelMarker marker : markers) {
                bounds.addPoint(marker.getPosition());
            }
        }
        if (polygons != null) {
            for (CalvevelPolygon polygon : polygons) {
                bounds.addBounds(polygon.getBounds());
            }
        }
        if (polylines != null) {
            for (CalvevelPolyline polyline : polylines) {
                bounds.addBounds(polyline.getBounds());
            }
        }
        return bounds;
    }

    @Nullable
    List<CalvevelPolygon> getPolygons() {
        return polygons;
    }

    @Nullable
    List<CalvevelPolyline> getPolylines() {
        return polylines;
    }

    /**
     * Fluent setters that return this, so calls chain. The icon source is exclusive: the resource
     * overloads null the bitmap, and the bitmap overloads set iconRes to 0. Anchors change only in
     * the overloads that take them. For example, stylePoint(bitmap, anchor) followed by
     * stylePoint(res) leaves iconRes = res and iconBitmap = null, and keeps the earlier anchor.
     */
    public static class Builder {

        //Only used if "stylePolygon" has been called.
        private int strokeColor;

        /**
         * Used for polygon fill; 0 until stylePolygon sets it.
         */
        private int fillColor;

        /**
         * Polygon opacity, expected in 0..1; 0f until stylePolygon sets it.
         */
        private float polygonAlpha;

        //Only used if available and "styleLineStrings" has been called.
        private int lineColor;

        /**
         * Opacity of the single polyline section, expected in 0..1.
         */
        private float lineAlpha;

        /**
         * Width of the polyline section; the annotation allows any value from 0 upward.
         */
        private float lineWidth;

        /**
         * Forwarded to CalvevelPolyline.Builder.withWhiteStrokeForSolid.
         */
        private boolean whiteStroke;

        //Only used if resource is available and "stylePoint" has been called without the bitmap
        @DrawableRes
        private int iconRes;

        //Only used if "stylePoint" has been called with the bitmap
        private Bitmap iconBitmap;

        //Only used if "stylePoint" has been called with anchors
        @Deprecated
        private float anchorX = .5f;

        /**
         * Vertical fraction, paired with anchorX's default of 0.5; replaced only by the deprecated
         * float overloads.
         */
        @Deprecated
        private float anchorY = 1;

        /**
         * Replaced only by the overloads that take a named anchor; the float overloads leave it
         * unchanged.
         */
        @CalvevelMarker.ICON_ANCHOR
        private String iconAnchor = "bottom";

        //Mandatory
        final String label;

        /**
         * Stores the GeoJson string as given, with no null or content check.
         */
        private Builder(String geoJson) {
            label = geoJson;
        }

        /**
         * Clearing the bitmap is what makes the resource win in createMarkerBuilder, since a
         * non-null bitmap would otherwise take priority.
         */
        public Builder stylePoint(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            this.iconBitmap = null;
            return this;
        }

        /**
         * stylePoint(int iconRes, @FloatRange(from = 0.0, to = 1.0) float anchorX, @FloatRange(from = 0.0, to = 1.0) float
         * anchorY)
         *
         * @deprecated use {@link #stylePoint(int, String)} instead
         */
        @Deprecated
        public Builder stylePoint(int iconRes, @FloatRange(from = 0, to = 1) float anchorX,
                                  @FloatRange(from = 0, to = 1) float anchorY) {
            // Sets only the float pair; iconAnchor keeps its earlier value, and
            // createMarkerBuilder passes both forms.
            this.iconRes = iconRes;
            this.iconBitmap = null;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            return this;
        }

        /**
         * Sets only the named anchor; anchorX and anchorY keep their earlier or default values.
         */
        public Builder stylePoint(int iconRes, @CalvevelMarker.ICON_ANCHOR String iconAnchor) {
            this.iconRes = iconRes;
            this.iconBitmap = null;
            this.iconAnchor = iconAnchor;
            return this;

        }

        /**
         * Passing null here leaves both sources empty, so markers get no icon call at all.
         */
        public Builder stylePoint(Bitmap iconBitmap) {
            this.iconRes = 0;
            this.iconBitmap = iconBitmap;
            return this;
        }

        /**
         * stylePoint(Bitmap iconBitmap, @FloatRange(from = 0.0, to = 1.0) float anchorX, @FloatRange(from = 0.0, to = 1.0) float
         * anchorY)
         *
         * @deprecated use {@link #stylePoint(Bitmap, String)} instead
         */
        @Deprecated
        public Builder stylePoint(Bitmap iconBitmap, @FloatRange(from = 0, to = 1) float anchorX,
                                  @FloatRange(from = 0, to = 1) float anchorY) {
            this.iconRes = 0;
            this.iconBitmap = iconBitmap;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            return this;
        }

        public Builder stylePoint(Bitmap iconBitmap, @CalvevelMarker.ICON_ANCHOR String iconAnchor) {
            this.iconRes = 0;
            this.iconBitmap = iconBitmap;
            this.iconAnchor = iconAnchor;
            return this;

        }

        /**
         * Calling this again overwrites all three values; there is no partial update.
         */
        public Builder stylePolygon(@ColorInt int strokeColor, @ColorInt int fillColor,
                                    @FloatRange(from = 0, to = 1) float polygonAlpha) {
            this.strokeColor = strokeColor;
            this.fillColor = fillColor;
            this.polygonAlpha = polygonAlpha;
            return this;
        }

        /**
         * Gets strokeColor.
         *
         * @return Value
         */
        static int getStrokeColor(Builder builder) {
            return builder.strokeColor;
        }

        /**
         * Gets fillColor.
         *
         * @return Value
         */
        static int getFillColor(Builder builder) {
            return builder.fillColor;
        }

        /**
         * Gets polygonAlpha.
         *
         * @return Value
         */
        static float getPolygonAlpha(Builder builder) {
            return builder.polygonAlpha;
        }

        /**
         * A later call replaces all four line settings.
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
         * Gets lineColor.
         *
         * @return Value
         */
        static int getLineColor(Builder builder) {
            return builder.lineColor;
        }

        /**
         * Gets lineAlpha.
         *
         * @return Value
         */
        static float getLineAlpha(Builder builder) {
            return builder.lineAlpha;
        }

        /**
         * Gets lineWidth.
         *
         * @return Value
         */
        static float getLineWidth(Builder builder) {
            return builder.lineWidth;
        }

        /**
         * Gets whiteStroke.
         *
         * @return Value
         */
        static boolean isWhiteStroke(Builder builder) {
            return builder.whiteStroke;
        }

        /**
         * Gets iconRes.
         *
         * @return Value
         */
        static int getIconRes(Builder builder) {
            return builder.iconRes;
        }

        /**
         * Gets iconBitmap.
         *
         * @return Value
         */
        static Bitmap getIconBitmap(Builder builder) {
            return builder.iconBitmap;
        }

        /**
         * Gets anchorX.
         *
         * @return Value
         */
        static float getAnchorX(Builder builder) {
            return builder.anchorX;
        }

        /**
         * Gets anchorY.
         *
         * @return Value
         */
        static float getAnchorY(Builder builder) {
            return builder.anchorY;
        }

        static String getIconAnchor(Builder builder) {
            return builder.iconAnchor;
        }

        /**
         * Every holder built from this builder shares it, so two holders from one builder read the
         * same style fields.
         */
        GeoJsonHolder build() {
            return new GeoJsonHolder(this);
        }
    }
}
