/*
 * Builds a map polyline from one or more CalvevelSection inputs by splitting them into Mapbox
 * PolylineOptions segments, each tagged with a StyleSection in mDisplayedStyle, while growing a
 * GeoBounds over every point added. Builder collects sections and the style expressions, and the
 * constructor expands each section through addSection. A route input yields one segment per
 * feature and records the junction points between its sections. color and colorSection recolor
 * segments in place, and color then notifies the listener. writeToParcel and the Parcel
 * constructor must read and write the fields in exactly the same order.
 */
package com.calvevel.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.calvevel.common.model.GeoBounds;
import com.calvevel.common.model.LatLng;
import com.calvevel.utils.Logger;
import com.calvevel.common.model.json.geojson.CalvevelFeature;
import com.calvevel.common.model.dao.CalvevelMultiPathRoute;
import com.calvevel.common.model.dao.CalvevelMultiPathSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CalvevelPolyline implements Parcelable {

    /**
     * Interface definition for a callback triggered when native polyline is changed.
     *
     *
     */
    interface PolylineChangeListener {

        /**
         * Called when the color of the {@link CalvevelPolyline} has changed using {@link #color(int)}.
         *
         * @param polyline the {@link CalvevelPolyline} changed when color was called
         */
        void onColorChanged(CalvevelPolyline polyline);


    }

    /**
     * Describes a Polyline in Calvevel Map SDK style.
     *
     *
     */
    public static class Builder {
        /**
         * Both defaults are static and non-final, so every Builder that keeps them refers to the
         * same array and Float objects unless a setter replaces them.
         */
        private static Float[] DEFAULT_DASH_PATTERN = { 1.25f, 0.5f };
        private static Float DEFAULT_DOT_SPACING = 2f;

        /**
         * Starts empty and is widened by every point the built polyline adds, unless geoBounds or
         * the two-argument constructor replaces it.
         */
        GeoBounds bounds = new GeoBounds();
        List<CalvevelSection> sections = new ArrayList<>();
        Float[] dashPattern = DEFAULT_DASH_PATTERN;
        Float dotSpacing = DEFAULT_DOT_SPACING;
        /**
         * Becomes the built polyline's segment list as is, so the segments that addSection creates
         * are appended to this same list.
         */
        List<PolylineOptions> options = new ArrayList<>();
        private Expression whiteStrokeWidth;
        private Expression lineCap;
        private Expression lineWidth;
        private Expression radiusWidth;
        private Expression lineGradient;
        private boolean    withWhiteStrokeForSolid;

        /**
         * Creates a Builder.
         */
        public Builder() {
        }

        /**
         * Creates a Builder with polyline options.
         */
        public Builder(@NonNull List<PolylineOptions> options, @Nullable GeoBounds bounds) {
            // The list is not copied: the built polyline appends its new segments to the caller's
            // list, so that list grows as sections are added.
            this.options = options;
            // A null bounds keeps the fresh empty GeoBounds from the field initializer, so bounds
            // is never null after this constructor.
            this.bounds = bounds != null ? bounds : this.bounds;
        }

        /**
         * Adds a CalvevelSection
         *
         * @param section the CalvevelSection to be added.
         * @return the builder to chain other CalvevelSection adding or build this CalvevelPolyline.
         */
        public Builder addSection(@NonNull CalvevelSection section) {
            sections.add(section);
            return this;
        }

        /**
         * Creates the CalvevelPolyline using this builder parameters.
         *
         * @return a CalvevelPolyline using this builder parameters.
         */
        public CalvevelPolyline build() {
            // Sections are only stored until here; the constructor turns each one into segments,
            // in the order they were added.
            return new CalvevelPolyline(this);
        }

        /**
         * Sets the dash pattern.
         *
         * @param dashPattern the computed pattern to be set
         * @return the builder to chain other parameters adding or build this CalvevelPolyline.
         */
        public Builder dashPattern(@Nullable Float[] dashPattern) {
            // Null is accepted and survives parceling, because writeToParcel writes a null array
            // and the Parcel constructor reads it back as null.
            this.dashPattern = dashPattern;
            return this;
        }

        /**
         * Sets the dot spacing.
         *
         * @param dotSpacing the computed dot spacing to be set
         * @return the builder to chain other parameters adding or build this CalvevelPolyline.
         */
        public Builder dotSpacing(@Nullable Float dotSpacing) {
            this.dotSpacing = dotSpacing;
            return this;
        }

        /**
         * Sets the geographical bounds which owns the Polyline.
         *
         * @param bounds the geographical bounds which owns the Polyline to be set
         * @return the builder to chain other parameters adding or build this CalvevelPolyline.
         */
        public Builder geoBounds(@NonNull GeoBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public Builder lineCap(Expression lineCap) {
            this.lineCap = lineCap;
            return this;
        }

        public Builder lineWidth(Expression lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder radiusWidth(Expression radiusWidth) {
            this.radiusWidth = radiusWidth;
            return this;
        }

        public Builder whiteStrokeWidth(Expression whiteStrokeWidth) {
            this.whiteStrokeWidth = whiteStrokeWidth;
            return this;
        }

        public Builder lineGradient(Expression lineGradient) {
            this.lineGradient = lineGradient;
            return this;
        }

        public Builder withWhiteStrokeForSolid(boolean whiteStrokePolyline) {
            withWhiteStrokeForSolid = whiteStrokePolyline;
            return this;
        }
    }

    @NonNull
    private final List<PolylineOptions> options;
    /**
     * Style of each segment, keyed by the PolylineOptions object itself; applyColor re-inserts a
     * key whenever its color changes so that lookups keep finding it.
     */
    public        Map<PolylineOptions, StyleSection> mDisplayedStyle = new HashMap<>();

    @NonNull
    private final GeoBounds          bounds;
    @Nullable
    private       PolylineChangeListener listener   = null;
    /**
     * Junction points between consecutive route sections; filled only by the route branch of
     * addSection.
     */
    @Nullable
    private       List<LatLng>           intersectionPoints = new ArrayList<>();
    private       boolean                usingWhiteStroke;
    /**
     * Set as soon as any added section carries a route, even a route with no sections; exposed
     * through isWithIntersectionChangeMode.
     */
    private       boolean                hasRoute;
    private       Expression             lineCap;
    private       Expression             lineWidth;
    private       Expression             radiusWidth;
    private       Expression             whiteStrokeWidth;
    private       Expression             lineGradient;
    private       Float[]                dashPattern;
    private       Float                  dotSpacing;

    /**
     * Reads fields in the order writeToParcel writes them; any change to one method must be made
     * to the other, or every later field is read from the wrong bytes.
     */
    protected CalvevelPolyline(Parcel in) {
        options = new ArrayList<>();
        in.readTypedList(options, PolylineOptions.CREATOR);
        in.readMap(mDisplayedStyle, CalvevelPolyline.class.getClassLoader());
        intersectionPoints = new ArrayList<>();
        in.readTypedList(intersectionPoints, LatLng.CREATOR);
        bounds = in.readParcelable(GeoBounds.class.getClassLoader());
        // Booleans travel as ints, 1 for true and 0 for false, so any value above zero reads back
        // as true.
        usingWhiteStroke = in.readInt() > 0;
        hasRoute = in.readInt() > 0;
        // createFloatArray returns null when writeFloatArray was given null, which restores a null
        // dash pattern.
        float[] pattern = in.createFloatArray();
        dashPattern = null;
        if (pattern != null) {
            dashPattern = new Float[pattern.length];
            for (int i = 0; i < pattern.length; i++) {
                dashPattern[i] = pattern[i];
            }
        }
        // A null dot spacing was written as NaN and comes back as null here.
        float spacing = in.readFloat();
        dotSpacing = Float.isNaN(spacing) ? null : spacing;
        lineWidth = readExpression(in);
        radiusWidth = readExpression(in);
        whiteStrokeWidth = readExpression(in);
        lineGradient = readExpression(in);
        lineCap = readExpression(in);
    }

    /**
     * Copies the Builder's settings before expanding its sections, so the options list and bounds
     * already refer to the Builder's objects when addSection appends to them.
     */
    public CalvevelPolyline(@NonNull Builder builder) {
        this.options = builder.options;
        bounds = builder.bounds;
        dashPattern = builder.dashPattern;
        dotSpacing = builder.dotSpacing;
        whiteStrokeWidth = builder.whiteStrokeWidth;
        lineCap = builder.lineCap;
        lineWidth = builder.lineWidth;
        radiusWidth = builder.radiusWidth;
        usingWhiteStroke = builder.withWhiteStrokeForSolid;
        lineGradient = builder.lineGradient;
        // With no sections the polyline keeps only whatever segments the options list passed to
        // the Builder already held.
        if (builder.sections != null && !builder.sections.isEmpty()) {
            for (CalvevelSection section : builder.sections) {
                addSection(section);
            }
        }
    }

    /**
     * Reads pairs of signed, delta-encoded coordinates; each value is stored as 5-bit groups, each
     * offset by 63, with bit 0x20 marking that another group follows.
     */
    private static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // For example 'A' is 65, so b is 2: its low five bits add 2 to result, and b is
                // below 0x20, so the value ends after this one character.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit carries the sign: result 2 gives +1, and result 3 gives ~1, which is -2;
            // the delta is added to the running total.
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            shift = 0;
            result = 0;
            // the longitude may be truncated at the end of the string
            while (index < len) {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                if (b < 0x20) {
                    break;
                }
            }
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            // Totals are stored in units of 1e-5 degrees, so a total of 1 becomes 0.00001 degrees.
            LatLng p = new LatLng(lat / 1E5, lng / 1E5);
            poly.add(p);
        }
        return poly;
    }

    /**
     * The entry is removed before the color change and put back afterwards, so a key whose hash
     * covers its color stays findable; a missing entry comes back as a null style, which getStyle
     * reads as SOLID.
     */
    private void applyColor(PolylineOptions po, @ColorInt int color) {
        StyleSection styleSection = mDisplayedStyle.get(po);
        mDisplayedStyle.remove(po);
        po.color(color);
        mDisplayedStyle.put(po, styleSection);
    }

    private void addLatLngs(
            @NonNull List<LatLng> latLngs,
            float alpha,
            float width,
            @ColorInt int color,
            StyleSection style
    ) {
        addPolyline(latLngs.toArray(new LatLng[latLngs.size()]), alpha, width, color, style);
    }

    /**
     * Creates exactly one segment: it converts each point to a Mapbox LatLng, records the style,
     * appends the segment to options and widens bounds over the same points.
     */
    private void addPolyline(
            @NonNull LatLng[] latLngs,
            float alpha,
            float width,
            @ColorInt int color,
            StyleSection style
    ) {
        PolylineOptions po = new PolylineOptions();
        po.alpha(alpha);
        po.width(width);
        // With NO_COLOR the segment keeps the default color of PolylineOptions.
        if (color != CalvevelSection.NO_COLOR) {
            po.color(color);
        }
        for (LatLng latLng : latLngs) {
            po.add(LatLngUtils.toNativeLatLng(latLng));
        }
        mDisplayedStyle.put(po, style);

        options.add(po);
        bounds.addPoints(latLngs);
    }

    /**
     * Only one source is used per section, checked in the order route, then latLngs, then points;
     * if all three are null the section adds nothing.
     */
    public void addSection(@NonNull CalvevelSection calvevelSection) {
        CalvevelMultiPathRoute route = calvevelSection.route;
        if (null != route) {
            // Set before the empty check, so a route with zero sections still marks the polyline
            // as a route.
            hasRoute = true;
            List<CalvevelMultiPathSection> calvevelMultiPathSections = route.getSections();
            if (!calvevelMultiPathSections.isEmpty()) {
                for (int m = 0; m < calvevelMultiPathSections.size(); m++) {
                    CalvevelMultiPathSection throughRoutePolyline = calvevelMultiPathSections.get(m);
                    boolean lastOneSection = (m == calvevelMultiPathSections.size() - 1);
                    List<CalvevelFeature> calvevelFeatures = throughRoutePolyline.getFeatures();
                    for (int i = 0; i < calvevelFeatures.size(); i++) {
                        CalvevelFeature calvevelFeature = calvevelFeatures.get(i);
                        int color = CalvevelSection.NO_COLOR;
                        String colorString = calvevelFeature.getColor();
                        // An empty color string leaves NO_COLOR; a string that parseColor rejects
                        // is logged and also leaves NO_COLOR.
                        if (!colorString.isEmpty()) {
                            try {
                                color = Color.parseColor(colorString);
                            } catch (Exception e) {
                                Logger.e(e.getMessage());
                            }
                        }
                        StyleSection style = StyleSection.Companion.find(calvevelFeature.getDisplayStyle());
                        // Width follows the feature's style: DASHED gets 4, SOLID and the three
                        // dotted styles get 6, and any other style keeps 5.5.
                        float width = CalvevelSection.DEFAULT_WIDTH;
                        switch (style) {
                        case DASHED:
                            width = CalvevelSection.DASHED_WIDTH;
                            break;
                        case SOLID:
                        case DOTTED:
                        case DOTTED_NO_INTERPOLATED:
                        case DOTTED_MAPBOX:
                            width = CalvevelSection.DOTTED_WIDTH;
                            break;
                        }
                        // Each feature becomes its own segment at full alpha, so colorSection
                        // positions count features, not route sections.
                        addLatLngs(
                                calvevelFeature.getLatLngList(),
                                CalvevelSection.DEFAULT_ALPHA,
                                width,
                                color,
                                style
                        );
                        boolean lastOneFeature = (i == calvevelFeatures.size() - 1);
                        // The last point of the last feature in every section except the final one
                        // is recorded; a route with 3 sections whose last features have points
                        // yields 2 junction points.
                        if (!lastOneSection && lastOneFeature && !calvevelFeature.getLatLngList().isEmpty()) {
                            intersectionPoints.add(calvevelFeature.getLatLngList().get(calvevelFeature.getLatLngList().size() - 1));
                        }
                    }
                }
            }
        } else if (null != calvevelSection.latLngs) {
            // An empty array adds no segment and leaves bounds unchanged.
            if (calvevelSection.latLngs.length > 0) {
                addPolyline(
                        calvevelSection.latLngs,
                        calvevelSection.alpha,
                        calvevelSection.width,
                        calvevelSection.color,
                        calvevelSection.style
                );
            }
        } else if (null != calvevelSection.points) {
            // Unlike the latLngs branch, this one keeps altitude and adds a segment even when the
            // list is empty, with no points.
            PolylineOptions po = new PolylineOptions();
            if (!calvevelSection.points.isEmpty()) {
                for (Point pointsLatLng : calvevelSection.points) {
                    double latitude = pointsLatLng.latitude();
                    double longitude = pointsLatLng.longitude();
                    double altitude = pointsLatLng.altitude();
                    po.add(new com.mapbox.mapboxsdk.geometry.LatLng(latitude, longitude, altitude));
                    bounds.addPoint(latitude, longitude);
                }
            }
            po.width(calvevelSection.width);
            po.alpha(calvevelSection.alpha);
            if (calvevelSection.color != CalvevelSection.NO_COLOR) {
                po.color(calvevelSection.color);
            }
            mDisplayedStyle.put(po, calvevelSection.style);
            options.add(po);
        }
    }

    /**
     * A segment with no entry, or with a null style, is drawn as SOLID.
     */
    StyleSection getStyle(PolylineOptions po) {
        StyleSection styleSection = mDisplayedStyle.get(po);
        return styleSection == null ? StyleSection.SOLID : styleSection;
    }

    /**
     * Sets the color of the whole Polyline.
     *
     * @param color the color of the whole Polyline to be set
     */
    public void color(@ColorInt int color) {
        // Every segment is recolored, replacing any per-segment colors, and the listener hears
        // about it only once, after all segments have changed.
        for (PolylineOptions po : options) {
            applyColor(po, color);
        }
        if (listener != null) {
            listener.onColorChanged(this);
        }
    }

    /**
     * Sets the color of one section of this polyline.
     *
     * @param position the index of the section
     * @param color the color to be set
     */
    public void colorSection(int position, @ColorInt int color) {
        // The position indexes segments, not CalvevelSection objects. One route section can produce
        // many segments.
        PolylineOptions po = options.get(position);
        // options.get throws for a position outside 0 to size minus 1, so the null check only
        // skips a null element; the listener is not notified here.
        if (null != po) {
            applyColor(po, color);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Object.equals here is an identity check, so the same instance is equal without comparing
        // any fields.
        if (super.equals(o)) return true;
        if (o == null || CalvevelPolyline.class != o.getClass()) return false;

        CalvevelPolyline that = (CalvevelPolyline) o;
        return usingWhiteStroke == that.usingWhiteStroke
                && hasRoute == that.hasRoute
                && Objects.equals(options, that.options)
                && Objects.equals(mDisplayedStyle, that.mDisplayedStyle)
                && Objects.equals(intersectionPoints, that.intersectionPoints)
                && Objects.equals(bounds, that.bounds)
                && Arrays.equals(dashPattern, that.dashPattern)
                && Objects.equals(dotSpacing, that.dotSpacing)
                && Objects.equals(lineWidth, that.lineWidth)
                && Objects.equals(radiusWidth, that.radiusWidth)
                && Objects.equals(whiteStrokeWidth, that.whiteStrokeWidth)
                && Objects.equals(lineGradient, that.lineGradient)
                && Objects.equals(lineCap, that.lineCap);
    }

    void setListener(@Nullable PolylineChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the bounds of all points of the polyline.
     *
     * @return the bounds of the points of the polyline
     */
    public GeoBounds getBounds() {
        return bounds;
    }

    @Nullable
    public List<LatLng> getIntersectionChangeMode() {
        return intersectionPoints;
    }

    @Nullable
    public Expression getLineCap() {
        return lineCap;
    }

    @Nullable
    public Expression getLineGradient() {
        return lineGradient;
    }

    @Nullable
    public Expression getLineWidth() {
        return lineWidth;
    }

    @Nullable
    public Expression getRadiusWidth() {
        return radiusWidth;
    }

    @Nullable
    public Expression getWhiteStrokeWidth() {
        return whiteStrokeWidth;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, each multiplied into the running result
        // by 31, so equal polylines get equal hashes.
        int result = options != null ? options.hashCode() : 0;
        result = 31 * result + mDisplayedStyle.hashCode();
        result = 31 * result + (intersectionPoints != null ? intersectionPoints.hashCode() : 0);
        result = 31 * result + bounds.hashCode();
        result = 31 * result + (usingWhiteStroke ? 1 : 0);
        result = 31 * result + (hasRoute ? 1 : 0);
        result = 31 * result + (dashPattern != null ? Arrays.hashCode(dashPattern) : 0);
        result = 31 * result + (dotSpacing != null ? dotSpacing.hashCode() : 0);
        result = 31 * result + (lineWidth != null ? lineWidth.hashCode() : 0);
        result = 31 * result + (radiusWidth != null ? radiusWidth.hashCode() : 0);
        result = 31 * result + (whiteStrokeWidth != null ? whiteStrokeWidth.hashCode() : 0);
        result = 31 * result + (lineGradient != null ? lineGradient.hashCode() : 0);
        result = 31 * result + (lineCap != null ? lineCap.hashCode() : 0);
        return result;
    }

    Float[] getDashPattern() {
        return dashPattern;
    }

    public boolean isUsingWhiteStroke() {
        return usingWhiteStroke;
    }

    public boolean isWithIntersectionChangeMode() {
        return hasRoute;
    }

    Float getDotSpacing() {
        return dotSpacing;
    }

    /**
     * Example: a spacing of 2 gives {0, 2}, a zero-length dash followed by a gap of 2; a null
     * spacing gives null.
     */
    Float[] getDashArray() {
        return dotSpacing != null ? new Float[] { 0f, dotSpacing } : null;
    }

    List<PolylineOptions> getOptions() {
        return options;
    }

    /**
     * Replaces the pattern after build without notifying the listener.
     */
    public void setDashPattern(Float[] dashPattern) {
        this.dashPattern = dashPattern;
    }

    public void setDotSpacing(Float dotSpacing) {
        this.dotSpacing = dotSpacing;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor field by field.
        dest.writeTypedList(options);
        dest.writeMap(mDisplayedStyle);
        dest.writeTypedList(intersectionPoints);
        dest.writeParcelable(bounds, flags);
        dest.writeInt(usingWhiteStroke ? 1 : 0);
        dest.writeInt(hasRoute ? 1 : 0);
        float[] pattern = null;
        if (dashPattern != null) {
            pattern = new float[dashPattern.length];
            for (int i = 0; i < dashPattern.length; i++) {
                pattern[i] = dashPattern[i];
            }
        }
        // writeFloatArray(null) writes a marker that createFloatArray reads back as null, so a
        // null pattern keeps its meaning.
        dest.writeFloatArray(pattern);
        // A null dot spacing is written as NaN.
        dest.writeFloat(dotSpacing != null ? dotSpacing : Float.NaN);
        writeExpression(dest, lineWidth);
        writeExpression(dest, radiusWidth);
        writeExpression(dest, whiteStrokeWidth);
        writeExpression(dest, lineGradient);
        writeExpression(dest, lineCap);
    }

    /**
     * Mapbox expressions are not serializable: one travels as its JSON text, null as a null string.
     */
    private static void writeExpression(Parcel dest, @Nullable Expression expression) {
        dest.writeString(expression != null ? expression.toString() : null);
    }

    @Nullable
    private static Expression readExpression(Parcel in) {
        final String json = in.readString();
        // A null string means the expression was null when written; otherwise the JSON text is
        // rebuilt into a raw expression.
        return json != null ? Expression.raw(json) : null;
    }

    public static final Creator<CalvevelPolyline> CREATOR = new Creator<CalvevelPolyline>() {
        @Override
        public CalvevelPolyline createFromParcel(Parcel in) {
            return new CalvevelPolyline(in);
        }

        @Override
        public CalvevelPolyline[] newArray(int size) {
            return new CalvevelPolyline[size];
        }
    };
}
