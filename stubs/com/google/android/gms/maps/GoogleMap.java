// Stand-in for Google Maps' GoogleMap (play-services-maps is not served): a map that draws nothing. It keeps its
// markers, lines and camera, hands its listeners the camera moves and marker clicks they ask for, and reports itself
// loaded at once.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds markers, polylines and the camera; each camera change runs the move, change and idle
 * listeners synchronously, in that order.
 */
public final class GoogleMap {

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraChangeListener { void onCameraChange(CameraPosition position); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }
    public interface InfoWindowAdapter { View getInfoWindow(Marker marker); View getInfoContents(Marker marker); }

    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mWidth = 1080;
    private int mHeight = 1920;
    private OnCameraIdleListener mIdleListener;
    private OnCameraMoveListener mMoveListener;
    private OnCameraChangeListener mChangeListener;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapClickListener mMapClickListener;

    /** The screen size the projection uses, set by the fragment that shows the map. */
    void setSize(int width, int height) {
        if (width > 0 && height > 0) {
            mWidth = width;
            mHeight = height;
        }
    }

    public UiSettings getUiSettings() { return mUiSettings; }
    public CameraPosition getCameraPosition() { return mCamera; }
    public Projection getProjection() { return new Projection(mCamera, mWidth, mHeight); }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.move.apply(mCamera);
        if (mMoveListener != null) mMoveListener.onCameraMove();
        if (mChangeListener != null) mChangeListener.onCameraChange(mCamera);
        if (mIdleListener != null) mIdleListener.onCameraIdle();
    }

    /**
     * Jumps at once with no animation, and callbacks get onFinish before returning; the library
     * animates first.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        return polyline;
    }

    /**
     * Circles are not kept, so clear leaves them, whereas the library's clear removes them.
     */
    public Circle addCircle(CircleOptions options) {
        return new Circle(options);
    }

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
    }

    /** Clicks a marker as a user does: its listener first, else its info window opens. */
    public void clickMarker(Marker marker) {
        if (mMarkerClickListener == null || !mMarkerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
    }

    public void clickMap(LatLng point) {
        if (mMapClickListener != null) mMapClickListener.onMapClick(point);
    }

    /**
     * Not part of the library's GoogleMap; returns the live list that addMarker and clear change.
     */
    public List<Marker> getMarkers() { return mMarkers; }
    public void setMyLocationEnabled(boolean enabled) { }
    public void setBuildingsEnabled(boolean enabled) { }
    /**
     * Always reports success without reading the style; the library returns false when parsing
     * fails.
     */
    public boolean setMapStyle(MapStyleOptions style) { return true; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { }
    public void setOnCameraIdleListener(OnCameraIdleListener listener) { mIdleListener = listener; }
    public void setOnCameraMoveListener(OnCameraMoveListener listener) { mMoveListener = listener; }
    public void setOnCameraChangeListener(OnCameraChangeListener listener) { mChangeListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { mMarkerClickListener = listener; }
    public void setOnMapClickListener(OnMapClickListener listener) { mMapClickListener = listener; }
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) { }
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { if (callback != null) callback.onMapLoaded(); }
}
