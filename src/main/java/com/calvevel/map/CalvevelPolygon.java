package com.calvevel.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.calvevel.common.model.GeoBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Calvevel api specification of a native polygon.
 *
 * All geographical point shall be represented by a lat/long value of com.mapbox.geojson.Point
 */
public class CalvevelPolygon implements Parcelable {

    /**
     * Interface definition for a callback triggered when native Polygon is modified.
     *
     */
    interface PolygonChangeListener {

        /**
         * Called when the color of the {@link CalvevelPolygon} has changed using {@link #strokeColor(int)}.
         *
         * @param polygon the {@link CalvevelPolygon} changed when strokeColor was called
         */
        void onStrokeColorChanged(CalvevelPolygon polygon);

        /**
         * Called when the color of the {@link CalvevelPolygon} has changed using {@link #fillColor(int)}.
         *
         * @param polygon the {@link CalvevelPolygon} changed when fillColor was called
         */
        void onFillColorChanged(CalvevelPolygon polygon);

        /**
         * Called when the transparency of the {@link CalvevelPolygon} has changed using {@link #alpha(float)}.
         *
         * @param polygon the {@link CalvevelPolygon} changed when alpha was called
         */
        void onAlphaChanged(CalvevelPolygon polygon);

    }

    /**
     * Holds both the points and the styling. The style setters write here first, and listeners
     * then read the new values back through getOptions() or the getters.
     */
    @NonNull
    private final PolygonOptions options;
    @NonNull
    private final GeoBounds      bounds;

    /**
     * Null means style changes are applied to the options without notifying anyone. It is not
     * parcelled, so a restored polygon has no listener.
     */
    @Nullable
    private PolygonChangeListener listener = null;

    /**
     * Creates a CalvevelPolygon.
     */
    public CalvevelPolygon() {
        this.options = new PolygonOptions();
        this.bounds = new GeoBounds();
    }

    /**
     * Creates a CalvevelPolygon from a List of Point provided by SDK.
     *
     * @param points the List of point
     */
    public CalvevelPolygon(List<Point> points) {
        // Runs this() first so options and bounds exist before any point is added.
        this();
        for (Point point : points) {
            add(point);
        }
    }

    /**
     * Creates a CalvevelPolygon from an array of LatLng provided by SDK.
     *
     * @param latLng the array of points
     */
    public CalvevelPolygon(com.calvevel.common.model.LatLng[] latLng) {
        this();
        add(latLng);
    }

    /**
     * Appends the points after any existing ones, in array order. Bounds are extended with the
     * same array, so they always cover every outer point.
     */
    public void add(com.calvevel.common.model.LatLng[] latLngList) {
        for (com.calvevel.common.model.LatLng latlng : latLngList) {
            options.add(LatLngUtils.toNativeLatLng(latlng));
        }
        bounds.addPoints(latLngList);
    }

    /**
     * Reads must follow the order used in writeToParcel: options, then bounds.
     */
    protected CalvevelPolygon(Parcel in) {
        options = in.readParcelable(PolygonOptions.class.getClassLoader());
        bounds = in.readParcelable(GeoBounds.class.getClassLoader());
    }

    /**
     * Adds a hole to the CalvevelPolygon.
     *
     * @param hole the hole to be added
     */
    public void addHole(@NonNull List<com.calvevel.common.model.LatLng> hole) {
        // Holes go only into options. Bounds are left unchanged, so getBounds() covers the outer
        // ring alone.
        List<LatLng> holeList = new ArrayList<>(hole.size());
        for (com.calvevel.common.model.LatLng latlng : hole) {
            holeList.add(LatLngUtils.toNativeLatLng(latlng));
        }
        options.addHole(holeList);
    }

    /**
     * Sets the transparency of this polygon.
     *
     * @param alpha the alpha to be set
     */
    public void alpha(@FloatRange(from = 0f, to = 1f) float alpha) {
        // Stores the value before notifying, so onAlphaChanged sees the new alpha.
        options.alpha(alpha);
        if (listener != null) {
            listener.onAlphaChanged(this);
        }
    }

    Polygon getPolygon() {
        return options.getPolygon();
    }

    void setListener(@Nullable PolygonChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    PolygonOptions getOptions(){
        return options;
    }

    /**
     * Sets the fill color of this polygon.
     *
     * @param color the color to be set
     */
    public void fillColor(@ColorInt int color) {
        options.fillColor(color);
        if (listener != null) {
            listener.onFillColorChanged(this);
        }
    }

    /**
     * Gets the alpha of this polygon.
     *
     * @return alpha value
     */
    @FloatRange(from = 0.0f, to = 1.0f)
    public float getAlpha() {
        return options.getAlpha();
    }

    /**
     * Returns the bounds of all points of the polygon.
     *
     * @return the bounds of the points of the polygon
     */
    public GeoBounds getBounds() {
        return bounds;
    }

    /**
     * Gets the fill color.
     *
     * @return the fill color of this polygon.
     */
    public int getFillColor() {
        return options.getFillColor();
    }

    /**
     * Gets the stroke color.
     *
     * @return the stroke color
     */
    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    /**
     * Sets the color of this polygon.
     *
     * @param color the color to be set
     */
    public void strokeColor(@ColorInt int color) {
        options.strokeColor(color);
        if (listener != null) {
            listener.onStrokeColorChanged(this);
        }
    }

    /**
     * Altitude is passed through to the native point, but bounds track only latitude and
     * longitude.
     */
    public void add(Point currentLatLng) {
        double latitude = currentLatLng.latitude();
        double longitude = currentLatLng.longitude();
        double altitude = currentLatLng.altitude();
        options.add(new com.mapbox.mapboxsdk.geometry.LatLng(latitude, longitude, altitude));
        bounds.addPoint(latitude, longitude);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor.
        dest.writeParcelable(options, flags);
        dest.writeParcelable(bounds, flags);
    }

    public static final Creator<CalvevelPolygon> CREATOR = new Creator<CalvevelPolygon>() {
        @Override
        public CalvevelPolygon createFromParcel(Parcel in) {
            return new CalvevelPolygon(in);
        }

        @Override
        public CalvevelPolygon[] newArray(int size) {
            return new CalvevelPolygon[size];
        }
    };

}
