/*
 * Collects map line pieces as MapLibre PolylineOptions. Each piece is tagged with a StyleSection,
 * and every point added also extends a shared GeoBounds; optional line-styling expressions are
 * kept alongside. The Builder queues sections, and the constructor replays them through
 * addSection. That method turns a multipath route, a LatLng array or a list of GeoJSON points into
 * one or more options entries. A route section also records the points where one of its sections
 * hands over to the next. Colors can later be changed for every entry or for one entry by index,
 * and the object is written to and read from a Parcel in a fixed field order.
 */
package com.calvevel.map.base.domain.model.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvevel.common.model.GeoBounds;
import com.calvevel.common.model.LatLng;
import com.calvevel.common.model.dao.CalvevelMultiPathRoute;
import com.calvevel.common.model.dao.CalvevelMultiPathSection;
import com.calvevel.common.model.json.geojson.CalvevelFeature;
import com.calvevel.map.base.utils.LatLngUtils;
import com.calvevel.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.maplibre.android.annotations.PolylineOptions;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.geojson.Point;

public final class CalvevelPolyline implements Parcelable {

    /**
     * The same list object the builder held, so entries added here also appear in that list (and
     * in the caller's list when the list-taking Builder constructor was used).
     */
    @NonNull
    private final List<PolylineOptions> polylineOptions;
    /**
     * Also taken by reference from the builder; addPolyline and the points branch of addSection
     * grow it as lines are added.
     */
    @NonNull
    private final GeoBounds geoBounds;
    private boolean usingWhiteStroke;
    /**
     * Maps each options entry to the style it was added with; entries are keyed by the options
     * object itself, which is why applyColor re-inserts a key after changing it.
     */
    @NonNull
    public Map<PolylineOptions, StyleSection> mDisplayedStyle = new HashMap<>();

    private Expression lineCap;
    private Expression lineGradient;
    private Expression lineWidth;
    private Expression radiusWidth;

    private Expression whiteStrokeWidth;

    /**
     * Filled only by route sections: one handover point per route section except the last.
     */
    @Nullable
    private List<LatLng> intersectionPoints = new ArrayList<>();
    /**
     * Set to true by the first route section added and never reset.
     */
    private boolean withIntersectionChangeMode;
    @Nullable
    private Float[] dashPattern;
    @Nullable
    private Float dotSpacing;

    @Nullable
    private CalvevelPolylineListener listener = null;

    /**
     * Takes the builder's list and bounds without copying them, then appends the queued sections.
     */
    public CalvevelPolyline(@NonNull Builder builder) {
        this.polylineOptions = builder.polylineOptions;
        this.geoBounds = builder.geoBounds;
        this.dashPattern = builder.dashPattern;
        this.dotSpacing = builder.dotSpacing;

        this.whiteStrokeWidth = builder.whiteStrokeWidth;
        this.lineCap = builder.lineCap;
        this.lineWidth = builder.lineWidth;
        this.radiusWidth = builder.radiusWidth;
        this.usingWhiteStroke = builder.whiteStrokeForSolid;
        this.lineGradient = builder.lineGradient;

        // Sections are applied in the order they were queued, so the options list keeps that order
        // for colorSection indexes.
        if (builder.sections != null && !builder.sections.isEmpty()) {
            for (CalvevelSection section : builder.sections) {
                this.addSection(section);
            }
        }
    }

    /**
     * Converts the list to an array and delegates, so both entry paths build entries the same way.
     */
    private void addLatLngs(@NonNull List<LatLng> latLngs, float alpha, float width, @ColorInt int color, StyleSection style) {
        this.addPolyline(latLngs.toArray(new LatLng[latLngs.size()]), alpha, width, color, style);
    }

    /**
     * Creates one options entry, registers its style, appends it and extends the bounds with all
     * its points.
     */
    private void addPolyline(@NonNull LatLng[] latLngs, float alpha, float width, @ColorInt int color, StyleSection style) {
        PolylineOptions options = new PolylineOptions();
        options.alpha(alpha);
        options.width(width);
        // NO_COLOR leaves the options at their default color instead of painting them with the
        // sentinel value.
        if (color != CalvevelSection.NO_COLOR) {
            options.color(color);
        }

        List<LatLng> points = new ArrayList<>();
        for (LatLng latLng : latLngs) {
            options.add(LatLngUtils.toNativeLatLng(latLng));
            points.add(latLng);
        }
        // The style is stored before the entry joins the list, so getDisplayedStyle finds it for
        // every listed entry added here.
        mDisplayedStyle.put(options, style);
        polylineOptions.add(options);
        geoBounds.addPoints(points);
    }

    private static List<LatLng> decodePolyline(String encodedPolylinePoints) {
        List<LatLng> decodedPath = new ArrayList<>();

        int index = 0;
        int length = encodedPolylinePoints.length();
        int lat = 0;
        int lng = 0;

        while (index < length) {
            int result = 0;
            int shift = 0;
            int b;
            do {
                b = encodedPolylinePoints.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            result = 0;
            shift = 0;
            while (index < length) {
                b = encodedPolylinePoints.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                if (b < 0x20) {
                    break;
                }
            }
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            decodedPath.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return decodedPath;
    }

    /**
     * Removes the entry, recolors the options, then puts it back with the same style, so the map
     * stays usable even if the key's hash depends on its color.
     */
    private void applyColor(PolylineOptions options, @ColorInt int color) {
        StyleSection style = this.mDisplayedStyle.get(options);
        this.mDisplayedStyle.remove(options);
        options.color(color);
        this.mDisplayedStyle.put(options, style);
    }

    /**
     * Only one input is used per section, checked in this order: route, then the LatLng array,
     * then the points list; a section with none of them adds nothing.
     */
    public void addSection(@NonNull final CalvevelSection section) {
        if (section.route != null) {
            this.withIntersectionChangeMode = true;
            List<CalvevelMultiPathSection> sections = section.route.getSections();
            if (!sections.isEmpty()) {
                for (int i = 0; i < sections.size(); i++) {
                    CalvevelMultiPathSection calvevelMultiPathSection = sections.get(i);
                    boolean isLastSection = i == sections.size() - 1;
                    List<CalvevelFeature> features = calvevelMultiPathSection.getFeatures();
                    for (int j = 0; j < features.size(); j++) {
                        CalvevelFeature feature = features.get(j);
                        int color;
                        String strColor = feature.getColor();
                        // An empty or unparseable color string falls back to NO_COLOR, so the
                        // entry keeps the default color; parse errors are logged, not thrown.
                        if (!strColor.isEmpty()) {
                            try {
                                color = Color.parseColor(strColor);
                            } catch (Exception e) {
                                Logger.e(e.getMessage());
                                color = CalvevelSection.NO_COLOR;
                            }
                        } else {
                            color = CalvevelSection.NO_COLOR;
                        }
                        StyleSection style = StyleSection.Companion.find(feature.getDisplayStyle());

                        // In route mode the width comes from the feature's style and the alpha is
                        // always ALPHA; the section's own width, alpha and color are not used. For
                        // example, a DASHED feature gets width 4 and a feature with an unlisted
                        // style gets 5.5.
                        float defaultWidth;
                        switch (style) {
                            case SOLID:
                                defaultWidth = CalvevelSection.DEFAULT_WIDTH_SOLID;
                                break;
                            case DOTTED:
                            case DOTTED_NO_INTERPOLATED:
                            case DOTTED_MAPBOX:
                                defaultWidth = CalvevelSection.DEFAULT_WIDTH_DOTTED;
                                break;
                            case DASHED:
                                defaultWidth = CalvevelSection.DEFAULT_WIDTH_DASHED;
                                break;
                            default:
                                defaultWidth = CalvevelSection.DEFAULT_WIDTH;
                                break;
                        }
                        this.addLatLngs(feature.getLatLngList(), CalvevelSection.ALPHA, defaultWidth, color, style);

                        boolean isLastFeature = j == (features.size() - 1);
                        // Records the last point of the last feature of every route section but
                        // the final one. With three route sections this yields at most two points;
                        // a last feature with no points adds none.
                        if (!isLastSection && isLastFeature && !feature.getLatLngList().isEmpty()) {
                            intersectionPoints.add(feature.getLatLngList().get(feature.getLatLngList().size() - 1));
                        }
                    }
                }
            }
        } else if (section.latLngs != null) {
            // An empty array adds no entry and leaves the bounds unchanged.
            if (section.latLngs.length > 0) {
                addPolyline(section.latLngs, section.alpha, section.width, section.color, section.style);
            }
        } else if (section.points != null) {
            PolylineOptions options = new PolylineOptions();
            // An empty points list still appends an entry, with no points, and leaves the bounds
            // unchanged.
            if (!section.points.isEmpty()) {
                for (Point point : section.points) {
                    double lat = point.latitude();
                    double lng = point.longitude();
                    options.add(new org.maplibre.android.geometry.LatLng(lat, lng));
                    geoBounds.addPoint(lat, lng);
                }
            }
            options.width(section.width);
            options.alpha(section.alpha);
            if (section.color != CalvevelSection.NO_COLOR) {
                options.color(section.color);
            }
            mDisplayedStyle.put(options, section.style);
            polylineOptions.add(options);
        }
    }

    /**
     * Recolors every entry, then notifies the listener once, after all entries have changed.
     */
    public void color(@ColorInt int color) {
        for (PolylineOptions options : polylineOptions) {
            applyColor(options, color);
        }
        if (listener != null) {
            listener.onColorChanged(this);
        }
    }

    /**
     * The index follows the order entries were added; an index outside the list makes get throw
     * before the null check. The listener is not notified here.
     */
    public void colorSection(int section, @ColorInt int color) {
        PolylineOptions target = polylineOptions.get(section);
        if (target != null) {
            applyColor(target, color);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Object.equals here is identity, so the same instance returns true at once.
        if (super.equals(obj)) {
            return true;
        }
        if (obj == null || CalvevelPolyline.class != obj.getClass()) {
            return false;
        }
        CalvevelPolyline other = (CalvevelPolyline) obj;
        // The expressions and the listener take no part in equality.
        return Objects.equals(polylineOptions, other.polylineOptions) && mDisplayedStyle.equals(other.mDisplayedStyle)
                && Objects.equals(intersectionPoints, other.intersectionPoints) && Objects.equals(geoBounds, other.geoBounds)
                && usingWhiteStroke == other.usingWhiteStroke && withIntersectionChangeMode == other.withIntersectionChangeMode
                && Arrays.equals(dashPattern, other.dashPattern) && Objects.equals(dotSpacing, other.dotSpacing);
    }

    // region getter

    public GeoBounds getBounds() {
        // Returns the live bounds object that adding lines mutates.
        return geoBounds;
    }

    @Nullable
    public Float[] getDashPattern() {
        return dashPattern;
    }

    public StyleSection getDisplayedStyle(PolylineOptions options) {
        StyleSection result = this.mDisplayedStyle.get(options);
        // Entries that have no recorded style are reported as SOLID.
        return result != null ? result : StyleSection.SOLID;
    }

    @Nullable
    public Float getDotSpacing() {
        return this.dotSpacing;
    }

    public Float[] getDottedProperty() {
        // For example, a spacing of 2 gives [0, 2]; without a spacing the result is null.
        return this.dotSpacing != null ? new Float[]{0f, this.dotSpacing} : null;
    }

    @Nullable
    public List<LatLng> getIntersectionChangeMode() {
        return this.intersectionPoints;
    }

    @Nullable
    public Expression getLineCap() {
        return this.lineCap;
    }

    @Nullable
    public Expression getLineGradient() {
        return this.lineGradient;
    }

    @Nullable
    public Expression getLineWidth() {
        return this.lineWidth;
    }

    public List<PolylineOptions> getPolylineOptions() {
        return this.polylineOptions;
    }

    @Nullable
    public Expression getRadiusWidth() {
        return this.radiusWidth;
    }

    @Nullable
    public Expression getWhiteStrokeWidth() {
        return this.whiteStrokeWidth;
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields as equals, in the same order, so equal instances get
        // equal hashes.
        int result = polylineOptions != null ? polylineOptions.hashCode() : 0;
        result = 31 * result + mDisplayedStyle.hashCode();
        result = 31 * result + (intersectionPoints != null ? intersectionPoints.hashCode() : 0);
        result = 31 * result + geoBounds.hashCode();
        result = 31 * result + (usingWhiteStroke ? 1 : 0);
        result = 31 * result + (withIntersectionChangeMode ? 1 : 0);
        result = 31 * result + (dashPattern != null ? Arrays.hashCode(dashPattern) : 0);
        result = 31 * result + (dotSpacing != null ? dotSpacing.hashCode() : 0);
        return result;
    }

    public boolean isUsingWhiteStroke() {
        return this.usingWhiteStroke;
    }

    public boolean isWithIntersectionChangeMode() {
        return this.withIntersectionChangeMode;
    }

    // endregion getter

    // region setter

    public void setDashPattern(@Nullable Float[] dashPattern) {
        this.dashPattern = dashPattern;
    }

    public void setDotSpacing(@Nullable Float dotSpacing) {
        this.dotSpacing = dotSpacing;
    }

    public void setCalvevelPolylineListener(@Nullable CalvevelPolylineListener listenerPolyline) {
        this.listener = listenerPolyline;
    }

    // endregion setter

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. The
        // expressions and the listener are not written, so they come back null.
        dest.writeTypedList(polylineOptions);
        dest.writeMap(mDisplayedStyle);
        dest.writeTypedList(intersectionPoints);
        dest.writeParcelable(geoBounds, flags);
        dest.writeInt(usingWhiteStroke ? 1 : 0);
        dest.writeInt(withIntersectionChangeMode ? 1 : 0);
        // The boxed pattern is copied into a primitive array; a null pattern is written as a null
        // array, which createFloatArray reads back as null.
        float[] values = null;
        if (dashPattern != null) {
            values = new float[dashPattern.length];
            for (int i = 0; i < dashPattern.length; i++) {
                values[i] = dashPattern[i];
            }
        }
        dest.writeFloatArray(values);
        // A null dot spacing is written as NaN.
        dest.writeFloat(dotSpacing != null ? dotSpacing : Float.NaN);
    }

    public static final Parcelable.Creator<CalvevelPolyline> CREATOR = new Parcelable.Creator<CalvevelPolyline>() {
        @Override
        public CalvevelPolyline createFromParcel(Parcel parcel) {
            return new CalvevelPolyline(parcel);
        }

        @Override
        public CalvevelPolyline[] newArray(int size) {
            return new CalvevelPolyline[size];
        }
    };

    // region constructor
    protected CalvevelPolyline(Parcel in) {
        // The map was already created by its field initializer, so readMap fills that instance;
        // intersectionPoints starts as a new empty list before it is filled.
        this.polylineOptions = new ArrayList<>();
        in.readTypedList(polylineOptions, PolylineOptions.CREATOR);
        in.readMap(mDisplayedStyle, CalvevelPolyline.class.getClassLoader());
        this.intersectionPoints = new ArrayList<>();
        in.readTypedList(intersectionPoints, LatLng.CREATOR);
        this.geoBounds = in.readParcelable(GeoBounds.class.getClassLoader());
        // Booleans were written as 1 or 0, so any positive value reads back as true.
        this.usingWhiteStroke = in.readInt() > 0;
        this.withIntersectionChangeMode = in.readInt() > 0;
        float[] values = in.createFloatArray();

        if (values != null) {
            dashPattern = new Float[values.length];
            for (int i = 0; i < values.length; i++) {
                dashPattern[i] = values[i];
            }
        } else {
            dashPattern = null;
        }

        // A null dot spacing was written as NaN and comes back as null here.
        float spacing = in.readFloat();
        this.dotSpacing = Float.isNaN(spacing) ? null : spacing;
    }
    // endregion constructor

    /**
     * Builder
     */
    public static class Builder {
        /**
         * Every builder that keeps the default holds this same array instance.
         */
        @NonNull
        private static Float[] defaultDashPattern = new Float[]{1.25f, 0.5f};
        @NonNull
        private static Float defaultDotSpacing = 2f;

        @NonNull
        public GeoBounds geoBounds;

        public Float[] dashPattern;
        public Float dotSpacing;
        List<CalvevelSection> sections;
        List<PolylineOptions> polylineOptions;
        private Expression lineCap;
        private Expression lineGradient;
        private Expression lineWidth;
        private Expression radiusWidth;
        private Expression whiteStrokeWidth;
        private boolean whiteStrokeForSolid;

        /**
         * Starts with the default dash pattern and dot spacing, no sections, an empty options list
         * and fresh bounds.
         */
        public Builder() {
            this.dashPattern = defaultDashPattern;
            this.dotSpacing = defaultDotSpacing;
            this.sections = new ArrayList<>();
            this.polylineOptions = new ArrayList<>();
            this.geoBounds = new GeoBounds();
        }

        /**
         * The given list is used as is and receives any sections added later. Non-null given
         * bounds replace the fresh ones.
         */
        public Builder(@NonNull List<PolylineOptions> polylineOptionList, @Nullable GeoBounds geoBoundss) {
            this.dashPattern = defaultDashPattern;
            this.dotSpacing = defaultDotSpacing;
            this.sections = new ArrayList<>();
            this.polylineOptions = new ArrayList<>();
            this.geoBounds = new GeoBounds();
            this.polylineOptions = polylineOptionList;
            this.geoBounds = geoBoundss != null ? geoBoundss : this.geoBounds;
        }

        /**
         * Converts each wrapper in list order, then uses the given bounds, when non-null, instead
         * of a fresh one.
         */
        public static Builder fromPolylineOptionsWrapper(@NonNull List<PolylineOptionsWrapper> polylineOptionWrapperList, @Nullable GeoBounds geoBoundss) {
            Builder builder = new Builder();
            polylineOptionWrapperList.forEach((wrapper) -> builder.polylineOptions.add(wrapper.toPolylineOptions()));
            builder.geoBounds = geoBoundss != null ? geoBoundss : builder.geoBounds;

            return builder;
        }

        public Builder addSection(@NonNull CalvevelSection section) {
            sections.add(section);
            return this;
        }

        public CalvevelPolyline build() {
            // Each call creates a polyline over this builder's own list and bounds and replays
            // every queued section into them, so a second call adds those sections' lines again.
            return new CalvevelPolyline(this);
        }

        public Builder dashPattern(@Nullable Float[] dashPattern) {
            this.dashPattern = dashPattern;
            return this;
        }

        public Builder dotSpacing(@Nullable Float dotSpacing) {
            this.dotSpacing = dotSpacing;
            return this;
        }

        public Builder geoBounds(@NonNull GeoBounds geoBounds) {
            // Replaces the bounds that later-built polylines share and extend.
            this.geoBounds = geoBounds;
            return this;
        }

        public Builder lineCap(Expression lineCap) {
            this.lineCap = lineCap;
            return this;
        }

        public Builder lineGradient(Expression lineGradient) {
            this.lineGradient = lineGradient;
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

        /**
         * Passed to the polyline as its usingWhiteStroke flag.
         */
        public Builder withWhiteStrokeForSolid(boolean withWhiteStrokeForSolid) {
            this.whiteStrokeForSolid = withWhiteStrokeForSolid;
            return this;
        }

    }

    /**
     * Called by color after a whole-line recolor; colorSection does not call it.
     */
    public interface CalvevelPolylineListener {
        void onColorChanged(CalvevelPolyline line);
    }
}
