/*
 * Keeps a MapLibre PolygonOptions and a GeoBounds in step as points are added, so callers can both
 * draw the polygon and know its extent. Vertices from either add method go to both objects, while
 * holes go only to the options. The alpha, fill and stroke setters write the options first and
 * then notify the single optional listener, so the listener already sees the new value through the
 * getters. Parceling writes the options and then the bounds; the listener is not written.
 */
package com.calvevel.map.base.domain.model.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvevel.common.model.GeoBounds;
import com.calvevel.map.base.utils.LatLngUtils;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.annotations.Polygon;
import org.maplibre.android.annotations.PolygonOptions;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.geojson.Point;

public class CalvevelPolygon implements Parcelable {

    /**
     * Each callback fires only after the new value has been stored in the polygon options.
     */
    public interface CalvevelPolygonListener {

        void onAlphaChanged(CalvevelPolygon polygon);

        void onFillColorChanged(CalvevelPolygon polygon);

        void onStrokeColorChanged(CalvevelPolygon polygon);

    }

    @Nullable
    private CalvevelPolygonListener listener = null;

    @NonNull
    private final PolygonOptions polygonOptions;
    @NonNull
    private final GeoBounds bounds;

    /**
     * Each Point goes through add(Point), so the options and the bounds grow together in list
     * order.
     */
    public CalvevelPolygon(List<Point> points) {
        this();
        for (Point point : points) {
            add(point);
        }
    }

    public CalvevelPolygon() {
        polygonOptions = new PolygonOptions();
        bounds = new GeoBounds();
    }

    /**
     * Vertices are appended to the options one by one, while the bounds receive all the converted
     * points in a single call after the loop.
     */
    public void add(List<LatLng> points) {


        List<com.calvevel.common.model.LatLng> nativePoints = new ArrayList<>();
        for (LatLng latLng : points) {
            polygonOptions.add(latLng);
            nativePoints.add(LatLngUtils.toLatLng(latLng));
        }

        bounds.addPoints(nativePoints);
    }

    public void add(Point point) {
        double lat = point.latitude();
        double lon = point.longitude();
        // Altitude is kept on the MapLibre vertex, but the bounds take only latitude and
        // longitude.
        double alt = point.altitude();

        polygonOptions.add(new LatLng(lat, lon, alt));
        bounds.addPoint(lat, lon);

    }

    /**
     * Holes are copied into a fresh list and handed to the options; the bounds are left unchanged.
     */
    public void addHole(List<LatLng> points) {
        List<LatLng> nativePoints = new ArrayList<>(points.size());
        for (LatLng point : points) {
            nativePoints.add(point);
        }
        polygonOptions.addHole(nativePoints);
    }

    public void alpha(float alpha) {
        polygonOptions.alpha(alpha);
        if (listener != null) {
            listener.onAlphaChanged(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void fillColor(int color) {
        polygonOptions.fillColor(color);
        if (listener != null) {
            listener.onFillColorChanged(this);
        }
    }

    public float getAlpha() {
        return polygonOptions.getAlpha();
    }

    public GeoBounds getBounds() {
        return bounds;
    }

    public int getFillColor() {
        return polygonOptions.getFillColor();
    }

    public Polygon getPolygon() {
        return polygonOptions.getPolygon();
    }

    @NonNull
    public PolygonOptions getPolygonOptions() {
        return polygonOptions;
    }

    public int getStrokeColor() {
        return polygonOptions.getStrokeColor();
    }

    public void setCalvevelPolygonListener(@Nullable CalvevelPolygonListener listener) {
        this.listener = listener;
    }

    public void strokeColor(int color) {
        polygonOptions.strokeColor(color);
        if (listener != null) {
            listener.onStrokeColorChanged(this);
        }
    }

    /**
     * The order matters because the parcel constructor reads the options first and then the
     * bounds.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(polygonOptions, flags);
        dest.writeParcelable(bounds, flags);
    }

    /**
     * Only the options and the bounds are restored, so the listener starts out null and has to be
     * set again.
     */
    protected CalvevelPolygon(Parcel in) {
        this.polygonOptions = in.readParcelable(PolygonOptions.class.getClassLoader());
        this.bounds = in.readParcelable(GeoBounds.class.getClassLoader());
    }

    public static final Creator<CalvevelPolygon> CREATOR = new Creator<CalvevelPolygon>() {
        @Override
        public CalvevelPolygon createFromParcel(Parcel source) {
            return new CalvevelPolygon(source);
        }

        @Override
        public CalvevelPolygon[] newArray(int size) {
            return new CalvevelPolygon[size];
        }
    };

}
