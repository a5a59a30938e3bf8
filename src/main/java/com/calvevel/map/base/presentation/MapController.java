package com.calvevel.map.base.presentation;

import android.Manifest;
import android.graphics.PointF;
import android.location.Location;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.UiThread;

import com.calvevel.common.model.GeoBounds;
import com.calvevel.common.model.LatLng;
import com.calvevel.map.base.domain.model.EventLegendDomain;
import com.calvevel.map.base.domain.model.map.MapPosition;
import com.calvevel.map.base.domain.model.map.CalvevelMarker;
import com.calvevel.map.base.domain.model.map.CalvevelPolygon;
import com.calvevel.map.base.domain.model.map.CalvevelPolyline;
import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI;
import com.calvevel.map.base.domain.model.poi.BackgroundPOI;
import com.calvevel.map.base.presentation.interfaces.CancelableCallback;
import com.calvevel.map.base.presentation.interfaces.OnUserLocationViewClickListener;
import com.calvevel.map.base.presentation.layer.GeoJsonHolder;
import com.calvevel.map.base.presentation.views.MapMetaDataOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.maplibre.android.maps.Style;

public interface MapController {
    interface OnMapLongClickListener {
        boolean onMapLongClick(@NonNull LatLng latLng);
    }
    /**
     * poi has no nullability annotation, so implementations should not assume a background POI was
     * hit.
     */
    interface OnMapClickListener {
        @Deprecated
        void isNotSimpleTouch(boolean notSimpleTouch);

        /**
         * @return true if the event is consumed
         */
        boolean onMapClick(@NonNull LatLng point, BackgroundPOI poi);

        /**
            postMapClic wil be executed after the map click.
            @return true if the event is consumed
         */
        boolean onPostMapClick(@NonNull LatLng point, BackgroundPOI poi);

        void onMapClickConsumed();
    }
    /**
     * Reason codes run from 1 to 4, so an int left at 0 never matches a reason.
     */
    interface OnMapCenterChangedListener{
        int REASON_API_ANIMATION = 3;
        int REASON_API_CANCEL = 4;
        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        /**
         * reason is one of the REASON_ constants above.
         */
        void onMapChanged(LatLng position, double zoom, int reason);
    }
    interface OnMapFullyRenderedListener{
        /**
         * The controller is passed in, so the listener does not need to hold one.
         */
        void onMapFullyRendered(MapController mapController);
    }
    interface OnMapCameraIdleListener{
        void onCameraIdle();
    }

    /**
     * Deprecated. isMapFullyRendered has the same boolean result.
     */
    @Deprecated
    boolean isMappFullyRendered();
    /**
     * The controller keeps a single idle listener. CameraIdleRunnable calls it when one is set and
     * does nothing when it is null.
     */
    void setOnMapCameraIdleListener(@Nullable OnMapCameraIdleListener listener);

    void setOnTapListener(@Nullable CalvevelMarker.OnTapListener tapListener);

    void setInfoWindowClickListener(@Nullable CalvevelMarker.InfoWindowEventListener infoWindowEventListener);

    /**
     * Display the Calvevel logo
     */
    void displayCalvevelLogo();

    /**
     * Hide the Calvevel logo
     */
    void hideCalvevelLogo();

    /**
     * Allows to locate the Calvevel logo on the Map
     * @param locationDefinition one of the {@link MapMetaDataOverlay.LOGO_LOCATION} values
     **/
    void locateCalvevelLogo(@MapMetaDataOverlay.LOGO_LOCATION int locationDefinition);

    /**
     * Toggles the Calvevel logo
     */
    void toggleCalvevelLogo();

    /**
     * Sets the left position of the map metadata overlay
     */
    void setMapMetaDataOverlayLeft(int left);

    void setMapMetaDataOverlayTop(int top);

    /**
     * Show the Map scale over defined time
     *
     * @param autoHideDelay delay after which the scale will be hidden
     */
    void showScaleAndAutoHideAfter(@IntRange(from = 0) int autoHideDelay);

    /**
     * Show the Map scale
     */
    void showScale();

    /**
     * Hide the Map scale
     */
    void hideScale();

    void updateLocationEngine();

    /**
     * Add CalvevelMarker to the Map
     * @param markerOptions provides the marker's lat and lng informations + some text and icon
     * @return CalvevelMarker built with its data
     */
    @NonNull
    CalvevelMarker addMarker(CalvevelMarker.Builder markerOptions);

    /**
     * build a calvevelMarker from latLng data
     * @param latLng coordinates of the calvevelMarker you want to add
     * @return CalvevelMarker created wit its lat/lng data
     */
    @NonNull
    CalvevelMarker addMarker(LatLng latLng);

    /**
     * findMarkerByTag returns only the first marker linked to a tag, so markers added later with
     * an equal tag are not found that way.
     */
    @NonNull
    CalvevelMarker addMarker(LatLng latLng, @Nullable Object tag);

    /**
     * Clear All the markers from the Map
     */
    void clearMarkers();

    /**
     * Null when no marker has this id.
     */
    @Nullable
    CalvevelMarker findMarkerById(long id);

    /**
     * Find markers from their tag
     * @return first CalvevelMarker linked to the tag you've provided, null otherwise
     */
    @Nullable
    CalvevelMarker findMarkerByTag(Object tag);

    /**
     * Select the CalvevelMarker on the Map
     * @param calvevelMarker CalvevelMarker you want to select
     */
    void selectMarker(CalvevelMarker calvevelMarker);

    /**
     * Remove the marker from the map.
     */
    boolean removeMarker(CalvevelMarker calvevelMarker);
    /**
     * Never null. With no markers this is an empty list.
     */
    @NonNull
    List<CalvevelMarker> getAllMarkers();

    /**
     * Unlike selectMarker, the argument here must not be null.
     */
    void deselectMarker(@NonNull CalvevelMarker calvevelMarker);

    void updateMarkerIcon(CalvevelMarker marker);

    /**
     * Allow to put your position as the center of the map
     * @return if location info was available, return true
     */
    boolean centerMyLocation();

    /**
     * main method to move the map camera
     * allow to animate easing to a zoom level and a LatLng defined
     * @param callback null if no callback is needed
     */
    void animateTo(MapPosition.Builder movePosition, @Nullable CancelableCallback callback);
    void animateTo(MapPosition.Builder movePosition);

    /**
     * Like centerMyLocation(), returns false when no location info is available.
     */
    boolean centerMyLocation(double zoomLevel, CancelableCallback callback);

    boolean centerMyLocation(double zoomLevel, boolean animate,  CancelableCallback callback);

    LatLng getCenter();

    /**
     * main method to move the camera position (center, zoom, tilt, bearing) without any animation
     * DO NOT USE unless none others are convenient
     * @param callback null if no callback is needed param
     */
    void moveTo(MapPosition.Builder movePosition, @Nullable CancelableCallback callback);
    /**
     * Overload without a callback. No animation either way.
     */
    void moveTo(MapPosition.Builder movePosition);
    void easeTo(MapPosition.Builder movePosition, @Nullable CancelableCallback callback);
    void easeTo(MapPosition.Builder movePosition);
    void center(LatLng center);

    /**
     * main method to move the map camera
     * allow to animate easing to a zoom level and a LatLng defined
     * @param center LatLng you want to center on
     * @param zoomLevel zoom level you want to have
     * @param animated true if you want to animate the displacement
     * @param cancelableCallback to do some after doing your anim or move
     */
    void moveTo(LatLng center, double zoomLevel, double tLevel, double bLevel, boolean animated, int padding, @Nullable CancelableCallback cancelableCallback);

    /**
     * Same as the moveTo above but without the padding argument.
     */
    void moveTo(LatLng center, double zoomLevel, double tLevel, double bLevel, boolean animated, @Nullable CancelableCallback cancelableCallback);

    /**
     *
     * @param latLng LatLng you want to center on
     */
    void center(LatLng latLng,boolean animated);
    void center(LatLng latLng, double zoomLevel);
    void center(LatLng latLng, boolean animated, CancelableCallback callback);
    void center(LatLng latLng, double zoomLevel, boolean animated);
    void center(LatLng latLng, double zoomLevel, boolean animated, CancelableCallback callback);

    /**
     * Center the polygons which have been drawn on the map.
     */
    void displayWholePolygons();
    void displayWholePolygons(int padding);

    double getZoom();

    void zoom(double zoomLevel);

    void zoom(double zoomLevel, boolean animated, CancelableCallback callback);
    void zoom(double zoomLevel, boolean animated);

    /**
     * Allow you to zoom in on calvevel Map
     * @param animated true to animate the zoom
     */
    void zoomIn(boolean animated);
    void zoomIn();

    /**
     * Allow you to zoom out on calvevel Map
     * @param animated true to animate the zoom
     */
    void zoomOut(boolean animated);
    void zoomOut();

    void toggleBackgroundPOI(List<ActiveBackgroundPOI> activeBackgroundPOIS);
    void refreshBackgroundPOI();
    void clearAllPOIBackground();

    void reloadStyle();
    /**
     * The callback may be null. When given, it reports either onStyleLoaded or
     * onStyleLoadingError.
     */
    void loadStyle(@Nullable StyleLoadingCallback callback);
    void setMapLocale(Locale locale);
    void setMapLocale(Locale locale,@Nullable StyleLoadingCallback callback);
    Locale getMapLocale();

    /**
     * The result arrives through the listener, not a return value: the added holder on success,
     * the Throwable on error.
     */
    void addGeoJson(GeoJsonHolder.Builder geoJsonBuilder, GeoJsonAddedListener listener);
    void removeGeoJson(final GeoJsonHolder geoJsonToRemove);
    void clearGeoJson();
    /**
     * Never null.
     */
    @NonNull
    ArrayList<GeoJsonHolder> getAllGeoJsonHolders();

    void addPolygon(CalvevelPolygon polygon);
    boolean removePolygon(final CalvevelPolygon polygon);
    void clearPolygons();

    void addPolyline(CalvevelPolyline polyline);
    void addStylePolyline(CalvevelPolyline polyline, boolean centerIfLarger);
    /**
     * polyline must not be null. polylineName is typed Object here, while selectPolyline takes a
     * String.
     */
    void addStylePolyline(@NonNull CalvevelPolyline polyline, Object polylineName, boolean centerIfLarger, boolean displayPolyline);
    boolean removePolyline(final CalvevelPolyline polyline);
    void displayStylePolyLines(boolean centerIfLarger,boolean shouldFit);
    void displayStylePolyLines(boolean centerIfLarger);
    void displayWholePolyLines();
    void displayWholePolyLines(int padding);
    void displayWholePolyLines(int padding, boolean animated);
    void displayWholePolyLines(int padding, boolean animated, CancelableCallback callback);
    void displayWholePolyLines(boolean animated, CancelableCallback cancelableCallback);
    void clearPolylines();

    void centerOnPolyline(boolean animated, int padding, @Nullable CancelableCallback callback);

    boolean selectPolyline(String polylineName);
    /**
     * Null when nothing is found at latLng.
     */
    @Nullable
    Object fetchPolylineBelowThePoint(LatLng latLng, boolean nclusnekine);
    void clearStylePolyline();

    /**
     * Display the whole geoJsons on the map.
     */
    void displayWholeGeoJsons();
    void displayWholeGeoJsons(int padding, boolean adjusted, CancelableCallback callback);

    /**
     * Set if the map is tracking the user location or not.
     * @param tracking True to set map to track user location; false if not.
     */
    @UiThread
    void setMyLocationEnabled(boolean tracking);
    /**
     * The caller must hold coarse or fine location permission; either one satisfies the
     * annotation.
     */
    @RequiresPermission(anyOf = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    void enableTracking();
    /**
     * Same permission rule as enableTracking.
     */
    @RequiresPermission(anyOf = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    boolean toggleTracking();

    /**
     * Disable Tracking mode.
     */
    void disableTracking();

    /**
     * Check whether the map is tracking the user location or not.
     * @return True if map is currently tracking user location; false if not.
     */
    boolean isMyLocationEnabled();
    boolean isTracking();

    /**
     * Enable bearing mode.
     */
    @RequiresPermission(anyOf = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    void enableBearing(boolean gpsBearing);
    /**
     * Same permission rule as enableBearing(boolean).
     */
    @RequiresPermission(anyOf = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    void enableBearing();

    /**
     * Disable bearing mode.
     */
    void disableBearing();
    /**
     * Checked if the camera bereing is active.
     * <p>
     * This method checks both modes.
     * To check a specific mode use {@link #isBearingWithGPSMode()} or
     * {@link #isBearingWithCompassMode()}
     * </p>
     */
    boolean isBearing();
    /**
     * Checked is the camera bearing follows the GPS bearings.
     * <p>
     * Check for BEARING_WITH_GPS mode.
     * </p>
     */
    boolean isBearingWithGPSMode();


    /**
     * Enable LocationMarkerBearing mode.
     * <p>
     * Notifies the LocationComponent to enable bearing (compass) on the location marker.
     * </p>
     */
    void enableLocationMarkerBearing(boolean onlyWhenTracking);
    /**
     * Overload without the onlyWhenTracking flag.
     */
    void enableLocationMarkerBearing();

    /**
     * Disable locationComponentBearing mode.
     */
    void disableLocationMarkerBearing();
    /**
     * Checked if the locationComponent compass (bearing) on the location marker is active.
     * <p>
     * This method checks compass mode.
     * </p>
     */
    boolean isBearingWithCompassMode();
    /**
     * Toggles the camera bearing.
     */
    @RequiresPermission(anyOf = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    boolean toggleBearing(boolean usesGPS);
    /**
     * Toggles the locationComponent compass (bearing) on the location marker.
     * <p>
     * This method checks compass mode.
     * </p>
     */
    boolean toggleLocationMarkerBearing(boolean onlyOnTracking);

    /**
     * May be null; check before use.
     */
    @Nullable
    GeoBounds getBoundingBox();
    /**
     * Argument order is top, right, bottom, left, which differs from setPadding's left, top,
     * right, bottom.
     */
    @Nullable
    GeoBounds getBoundingBox(int top, int right, int bottom, int left);
    @Nullable
    GeoBounds getVisibleBoundingBox();

    /**
     * Tell whether the map is completely ready or not.
     * @return True if the map is "ready" to work with.
     */
    boolean isReady();


    /**
     * Order is left, top, right, bottom. Do not pass arguments in the order used by
     * getBoundingBox(int...).
     */
    void setPadding(int left, int top, int right, int bottom);
    @Deprecated
    void setPadding(int left, int top, int right, int bottom, boolean animated);
    /**
     * Four sides plus a separate tracksPaddings array, applied without animation.
     */
    void setPaddingWithNoAnimation(int left, int top, int right, int bottom, int[] tracksPaddings);
    void setPadding(int left, int top, int right, int bottom, int[] tracksPaddings);
    @Deprecated
    void setPadding(int left, int top, int right, int bottom, int[] tracksPaddings, boolean animated);

    int getPaddingTop();

    int getPaddingLeft();

    int getPaddingBottom();

    int getPaddingRight();


    /**
     * The layer is looked up on the style passed in, which need not be the one currently shown.
     */
    String getRouteReferenceLayer(Style styleToGetLayerOn);

    /**
     * Adapts the map rendering depending on bounds screens
     */
    @Deprecated
    void setMapPaddingAccordingToParent(View parentView, View parentViewBottom, View panelView, View safeBoundsView, View mapView, boolean animated);

    /**
     * Returns a builder instead of applying the padding. It is never null and can be passed to
     * moveTo, easeTo or animateTo.
     */
    @NonNull
    MapPosition.Builder prepareMapPaddingAccordingToParent(View parentView, View parentViewBottom, View panelView, View safeBoundsView, View mapView, int[] paddings);

    /**
     * Allow to dispatch a touch down at the coordinates you want on the map
     */
    boolean dispatchClickEvent(float x, float y, float delayUp, float delayDown);

    void setCopyrightsLeft(int x);
    void setCopyrightsTop(int y);
    void setCopyrightsBottom(int bottomy);
    void setCopyrightsRight(int rightx);
    void setLogoTop(int i);

    void setLogoLeft(int i);

    void setLogoRight(int i);


    void setLogoBottom(int i);

    void setCameraPivot(PointF pivot);

    void resetCameraPivot();

    /**
     * Never null.
     */
    @NonNull
    PointF latLngToPixels(LatLng latLng);

    /**
     * Register from the main thread.
     */
    @UiThread
    void setOnPolygonClickListener(OnPolygonClickListener onPolygonClickListener);
    void setOnPolylineTouchedListener(OnPolylineTouchedListener onPolylineTouchedListener);
    @UiThread
    void setOnMapClickListener(@Nullable OnMapClickListener listener);
    @UiThread
    void setOnMapLongClickListener(@Nullable OnMapLongClickListener listener);
    void setOnMapFullyRenderedListener(@Nullable OnMapFullyRenderedListener listener);
    void setOnMapCenterChangedListener(@Nullable OnMapCenterChangedListener listener);


    void clear();

    /**
     * alert is a fifth int after the four sides. Do not confuse this overload with the
     * tracksPaddings ones.
     */
    void setPadding(int left, int top, int right, int bottom, int alert);

    @Deprecated
    void setPadding(int left, int top, int right, int bottom, int alert, boolean adjustedToParent);

    @Deprecated
    void setMapPaddingAccordingToParent(View parentView, View parentViewBottom, View panelView, View layerRightTV, View selectedRoutePanel, int[] animatorsOfMapPadding, boolean currentAnimationWillBeAnimated);

    void reInitSimplifiedPolyLineLayers();
    @Deprecated
    @NonNull
    CalvevelMarker addViewMarker(LatLng latLng, @Nullable Object tag);
    @Deprecated
    @NonNull
    CalvevelMarker addViewMarker(LatLng latLng);
    /**
     * Unlike the setOn...Listener methods, these keep several listeners. Adding does not replace
     * an earlier one, and removal needs the same instance.
     */
    void clearOnUserLocationViewClickListeners();
    void removeOnUserLocationViewClickListener(@NonNull OnUserLocationViewClickListener listener);
    void addOnUserLocationViewClickListener(@NonNull OnUserLocationViewClickListener listener);
    void displayWholeStylePolyLines(boolean change, boolean edit, @Nullable CancelableCallback cancelableCallback);
    void displayWholeStylePolyLines(boolean force, boolean centerOnAllRoute, boolean animated, @Nullable CancelableCallback cancelableCallback);
    void setMapPaddingAccordingToParent(boolean adjustedToParent, View topView, View bottomView, View centerView, View rightView, View leftView, int[] suspendeParams);
    void refreshMarkerSymbolLayer();
    /**
     * @return current user location from calvevel location engine
     */
    @Nullable
    @UiThread
    Location getMyLocation();
    /**
     * May be null when no location is known. Main thread only.
     */
    @Nullable
    @UiThread
    LatLng getMyLatLng();

    @Deprecated
    void setMapPaddingAccordingToParent(View topView, View bottomView, View centerView, View rightView, View leftView, int padding, boolean animated);
    void setMapPaddingAccordingToParent(View topView, View bottomView, View centerView, View rightView, View leftView, int[] suspendParams);
    void setPadding(View topView, View bottomView, View centerView, int[] suspendParams, int millisecond);
    void setPadding(View topView, View bottomView, View centerView);
    void setPadding(View topView, View bottomView, View centerView, int padding);
    void setPadding(View topView, View bottomView, int padding, int[] suspendParams, int millisecond);

    void setMapPaddingAccordingToParent(View parentTop, View parentBottom, View view, View parentRight, View scalePanel, int layersViewWidth);

    void tilt(double l);

    double getMetersByPixelAtLatitude();
    /**
     * Zoom that fits boundingBox. Padding is given either as one int or as an array.
     */
    public double getZoomFromBoundingBox(GeoBounds boundingBox);
    public double getZoomFromBoundingBox(GeoBounds boundingBox, int padding);
    public double getZoomFromBoundingBox(GeoBounds boundingBox, int[] padding);
    double getTilt();

    void setMaxTilt(double newZoom);
    void setMapMetaDataOverlayRight(int i);
    double getBearing();

    void setBoundingBox(LatLng[] latLngs, int padding, boolean animated);
    void setBoundingBox(GeoBounds boundingBox, boolean animated);
    void setBoundingBox(GeoBounds boundingBox, int padding, boolean animated);
    void setBoundingBox(GeoBounds boundingBox, int padding, boolean animated, CancelableCallback cancelableCallback);
    void setBoundingBox(GeoBounds boundingBox);

    void setMapMetaDataOverlayBottom(int i);

    boolean removeStylePolyline(CalvevelPolyline calvevelPolyline);

    boolean isAnimating();

    @Deprecated
    void forceUpdateMarkers();
    @UiThread
    void setOnMyLocationTrackingModeChangeListener(@Nullable OnMyLocationTrackingModeChangeListener listener);
    /**
     * isTracking is the state after the change.
     */
    interface OnMyLocationTrackingModeChangeListener{
        void onMyLocationTrackingModeChange(boolean isTracking);
    }
    boolean isMapFullyRendered();
    /**
     * legendDomain is never null.
     */
    interface OnPolygonClickListener{
        void onPolygonClick(@NonNull EventLegendDomain legendDomain);
    }
    interface OnPolylineTouchedListener{
        /**
         * geoJson is typed Object, so cast it according to what was added.
         */
        boolean onPolylineTouched(Object geoJson);
    }
    /**
     * Outcome of addGeoJson.
     */
    interface GeoJsonAddedListener{
        void geoJsonAddedSuccess(GeoJsonHolder geoJsonHolder);
        void geoJsonAddedError(Throwable error);
    }

    /**
     * Outcome of loadStyle and setMapLocale.
     */
    interface StyleLoadingCallback{
        void onStyleLoaded();
        void onStyleLoadingError();
    }
}
