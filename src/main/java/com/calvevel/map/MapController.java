package com.calvevel.map;

import android.Manifest;
import android.graphics.PointF;
import android.location.Location;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.UiThread;

import com.mapbox.mapboxsdk.maps.Style;
import com.calvevel.common.model.GeoBounds;
import com.calvevel.common.model.LatLng;
import com.calvevel.map.domain.model.EventLegendDomain;
import com.calvevel.map.domain.model.Layer;
import com.calvevel.map.domain.model.Provider;
import com.calvevel.map.domain.model.Theme;
import com.calvevel.map.domain.model.VisualOptions;
import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI;
import com.calvevel.map.base.domain.model.poi.BackgroundPOI;
import com.calvevel.services.domain.fetchevents.model.EventClientDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Controller to manage the Map itself
 * (control the camera, center the view on a specific coordinate,
 * drawn polylines and lets the map handle tilt, bearing, etc...)
 */

public interface MapController {

    /**
     * Passed to the style, layer, theme, family and locale methods that accept one. onStyleLoaded
     * reports success and onStyleLoadingError reports failure. Every method that takes it accepts
     * null.
     */
    interface StyleLoadingCallback {
        void onStyleLoaded();
        void onStyleLoadingError();
    }

    /**
     * addGeoJson returns nothing, so geoJsonAddedSuccess is the only way to get the GeoJsonHolder
     * built from the builder. Keep that holder to pass later to removeGeoJson. Failures arrive as
     * a Throwable in geoJsonAddedError.
     */
    interface GeoJsonAddedListener {
        void geoJsonAddedSuccess(GeoJsonHolder geojson);
        void geoJsonAddedError(Throwable throwable);
    }

    /**
     * Tilt the map
     *
     * @param angle tilt of the map in degree ranging from 0 to 60
     */
    void tilt(double angle);

    /**
     * This listener kind is kept through add, remove and clear. The single-listener setters below
     * replace their listener instead. Add and remove reject null.
     */
    void addOnUserLocationViewClickListener(@NonNull final OnUserLocationViewClickListener listener);
    void removeOnUserLocationViewClickListener(@NonNull final OnUserLocationViewClickListener listener);
    void clearOnUserLocationViewClickListeners();


    /**
     * Disable bikepath theme
     */
    void disableBikePathStyle();

    /**
     * Deprecated, while the no-argument disableBikePathStyle() is not. The callback may be null.
     */
    @Deprecated
    void disableBikePathStyle(@Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Deprecated, as is the overload below.
     */
    @Deprecated
    void enableBikePathStyle();

    /**
     * Deprecated. Unlike the disable overload, this callback carries no nullability annotation.
     */
    @Deprecated
    void enableBikePathStyle(StyleLoadingCallback loadingCallback);

    /**
     * Query that stays available while the enable and disable overloads are deprecated.
     */
    boolean isBikePathStyleEnabled();

    /**
     * Add the geojson injectors to the map so that they are rendered when needed
     *
     * @param builder The geojson to display
     */
    void addGeoJson(GeoJsonHolder.Builder builder, GeoJsonAddedListener listener);

    /**
     * Remove the geojson injectors of the map so that they will never be rendered again
     *
     * @param injectors The smart injectors
     */
    void removeGeoJson(GeoJsonHolder injectors);

    /**
     * Remove all geojsons
     */
    void clearGeoJson();

    /**
     * Get all holders
     */
    @NonNull
    ArrayList<GeoJsonHolder> getAllGeoJsonHolders();


    /**
     * Add a polyline to draw on the map
     *
     * @param polyline The polyline to add
     */
    void addPolyline(CalvevelPolyline polyline);

    /**
     * Add a calvevelPolygon to draw on the map
     *
     * @param calvevelPolygon The polygon to add
     */
    void addPolygon(CalvevelPolygon calvevelPolygon);

    /**
     * Remove a polyline
     *
     * @param polyline The polyline to remove
     */
    boolean removePolyline(CalvevelPolyline polyline);

    /**
     * Remove the route
     */
    void clearPolylines();

    /**
     * Clear al polygons
     */
    void clearPolygons();

    /**
     * Enable or disable the compass animation on the locationMarker
     *
     * @param enable true if marker must display compass animation, false otherwise
     */
    void enableLocationMarkerBearing(boolean enable);

    /**
     * Inverse locationMarker compass mode
     *
     * @param saveState indicate if current state should be saved or not (should be true in most of cases)
     * @return new compass GPS mode enabled state (false = location, true = compass)
     */
    boolean toggleLocationMarkerBearing(boolean saveState);

    /**
     * Disable the compass animation on the locationMarker
     */
    void disableLocationMarkerBearing();

    /**
     * Enable the compass animation on the locationMarker
     */
    void enableLocationMarkerBearing();

    /**
     * Update the location engine
     */
    void updateLocationEngine();

    /**
     * Get the default center of the view
     *
     * @return A LatLng object with the center of the map
     */
    LatLng getCenter();

    /**
     * Center the map according to the passed latitude and longitude
     *
     * @param coord The GeoCoordinate object
     */
    void center(LatLng coord);

    /**
     * Center the map according to the passed position
     *
     * @param coord The GeoCoordinate object
     * @param zoomLevel The zoom level to use
     */
    void center(LatLng coord, double zoomLevel);

    /**
     * Center the map according to the passed position
     *
     * @param coord The GeoCoordinate object
     * @param zoomLevel The zoom level to use
     * @param isAnimate True if the change should be animated
     */
    void center(LatLng coord, double zoomLevel, boolean isAnimate);

    /**
     * Center the map according to the passed position
     *
     * @param coord The GeoCoordinate object
     * @param isAnimate True if the change should be animated
     */
    void center(LatLng coord, boolean isAnimate);

    /**
     * Center the map according to the passed position
     *
     * @param coord The GeoCoordinate object
     * @param zoomLevel The zoom level to use
     * @param isAnimate True if the change should be animated
     * @param callback called when the camera change ends or is cancelled
     */
    void center(LatLng coord, double zoomLevel, boolean isAnimate, CancelableCallback callback);

    /**
     * Center the map according to the passed position
     *
     * @param coord The GeoCoordinate object
     * @param isAnimate True if the change should be animated
     * @param callback called when the camera change ends or is cancelled
     */
    void center(LatLng coord, boolean isAnimate, CancelableCallback callback);

    /**
     * Center the map on the user location
     *
     * @return true if the map could be centered
     */
    boolean centerMyLocation();

    /**
     * Same contract as centerMyLocation(): returns true only if the map could be centered. The
     * callback reports the camera change ending or being cancelled.
     */
    boolean centerMyLocation(double zoomLevel, CancelableCallback callback);

    /**
     * Adds the animation choice to the overload above. The boolean result has the same meaning.
     */
    boolean centerMyLocation(double zoomLevel, boolean isAnimate, CancelableCallback callback);

    /**
     * Get current bearing of the map
     *
     * @return The bearing
     */
    double getBearing();

    /**
     * Get current tilt angle of the map
     *
     * @return The tilt
     */
    double getTilt();

    /**
     * Get the zoom level for current map view
     *
     * @return The zoom level
     */
    double getZoom();

    /**
     * Zoom to the specified level
     *
     * @param value The zoom level
     */
    void zoom(double value);

    /**
     * Goes to an absolute level, not a step. zoomIn and zoomOut move by exactly one level.
     */
    void zoom(double value, boolean isAnimate);

    /**
     * The callback is told when the zoom change ends or is cancelled, as with center(...).
     */
    void zoom(double value, boolean isAnimate, CancelableCallback callback);

    /**
     * Zoom in for one level, i.e increment zoom level by 1
     */
    void zoomIn();

    /**
     * Moves one level up, e.g. from 12.0 to 13.0, animated or not.
     */
    void zoomIn(boolean isAnimate);

    /**
     * Zoom out for one level, i.e decrement zoom level by 1
     */
    void zoomOut();

    /**
     * Zoom out for one level, i.e decrement zoom level by 1
     */
    void zoomOut(boolean isAnimate);

    /**
     * Animate to get the defined GeoBoundingBox object displayed in view.
     * The zoom level will be adapted to try to display the whole box.
     *
     * @param value The bounding box
     * @param padding Padding to apply to bounding the box, in pixel
     * @param isAnimate True if the change should be animated
     */
    void setBoundingBox(GeoBounds value, int padding, boolean isAnimate);

    /**
     * Animate to get the defined GeoBoundingBox object displayed in view.
     * The zoom level will be adapted to try to display the whole box.
     *
     * @param value The bounding box
     * @param isAnimate True if the change should be animated
     */
    void setBoundingBox(GeoBounds value, boolean isAnimate);

    /**
     * Animate to get the defined GeoBoundingBox object displayed in view.
     * The zoom level will be adapted to try to display the whole box.
     *
     * @param value The bounding box
     * @param padding Padding to apply to bounding the box, in pixel
     * @param isAnimate True if the change should be animated
     * @param callback called when the camera change ends or is cancelled
     */
    void setBoundingBox(GeoBounds value, int padding, boolean isAnimate, CancelableCallback callback);

    /**
     * Animate to get the defined GeoBoundingBox object displayed in view.
     * The zoom level will be adapted to try to display the whole box.
     *
     * @param value The bounding box
     */
    void setBoundingBox(GeoBounds value);

    /**
     * Takes points instead of a GeoBounds. Padding is in pixels, as for the GeoBounds forms.
     */
    void setBoundingBox(LatLng[] edges, int padding, boolean isAnimate);

    /**
     * Return the current map view's bounding box
     * The geo box will be rotated up to 90° if the screen is rotated too.
     * This is required to ensure we have not a whole visible bounding box.
     * NB: this API is synchroneous
     *
     * @return The bounding box containing the zoom level and the center
     */
    @Nullable
    GeoBounds getBoundingBox();

    /**
     * See getBoundingBox()
     * NB: this API is synchroneous
     *
     * @return The bounding box containing the zoom level and the center
     */
    @Nullable
    GeoBounds getBoundingBox(int offsetLeft, int offsetTop, int offsetRight, int offsetBottom);

    /**
     * This return the adjusted visible bounding box, this recalculate the real bounding box
     * according to the padding and rotation of the map.
     * See getBoundingBox() for details.
     *
     * @return The bounding box containing the zoom level and the center
     */
    @Nullable
    GeoBounds getVisibleBoundingBox();

    /**
     * Get the zoom from a bounding box and the viewport size (without padding)
     *
     * @param boundingBox The bounding box to apply
     * @return the zoom level required
     */
    double getZoomFromBoundingBox(GeoBounds boundingBox);

    /**
     * Get the zoom from a bounding box, viewport size and the specify padding (apply to all directions)
     *
     * @param boundingBox The bounding box to apply
     * @param padding To apply to all directions, in pixels
     * @return The zoom
     */
    double getZoomFromBoundingBox(GeoBounds boundingBox, int padding);

    /**
     * Get the zoom from a bounding box, viewport size and the specify padding (apply to all directions)
     *
     * @param boundingBox The bounding box to apply
     * @param padding To apply to all directions, in pixels
     * @return The zoom
     */
    double getZoomFromBoundingBox(GeoBounds boundingBox, int[] padding);

    /**
     * Get an helper value to transform meters by pixel at latitude of the center
     * used historically by the Scale component
     * But keep it for legacy purpose.
     *
     * @return meters by pixel count at current center latitude
     */
    double getMetersByPixelAtLatitude();

    /**
     * Change distance of the margin from both sides of the border view
     *
     * @param left new left padding value
     * @param right new right padding value
     * @param top new top padding value
     * @param bottom new bottom padding value
     */
    void setPadding(final int left, final int top, final int right, final int bottom);

    /**
     * Deprecated. In every setPadding overload the arguments run left, top, right, bottom, in
     * pixels like the values getPaddingLeft and its siblings return.
     */
    @Deprecated
    void setPadding(final int left, final int top, final int right, final int bottom, final boolean animate);

    /**
     * The int duration applies to the padding change. moveTo also takes an int duration for camera
     * moves.
     */
    void setPadding(final int left, final int top, final int right, final int bottom, final int duration);

    /**
     * Deprecated. It takes both a duration and an animate flag.
     */
    @Deprecated
    void setPadding(final int left, final int top, final int right, final int bottom, final int duration, final boolean animate);

    /**
     * Takes the same int[] center argument as setPaddingWithNoAnimation, which is the variant
     * without animation.
     */
    void setPadding(final int left, final int top, final int right, final int bottom, final int[] center);

    /**
     * Deprecated. It adds useFullPath to the center-array form.
     */
    @Deprecated
    void setPadding(final int left, final int top, final int right, final int bottom, final int[] center, final boolean useFullPath);

    /**
     * Change distance of the margin from both sides of the border view, without animation.
     * @param left new left padding value
     * @param right new right padding value
     * @param top new top padding value
     * @param bottom new bottom padding value
     */
    void setPaddingWithNoAnimation(final int left, final int top, final int right, final int bottom, final int[] center);

    /**
     * Get the current view border padding for the left side
     *
     * @return padding value in pixel
     */
    int getPaddingLeft();

    /**
     * Get the current view border padding for the right side
     *
     * @return padding value in pixel
     */
    int getPaddingRight();

    /**
     * Get the current view border padding for the top side
     *
     * @return padding value in pixel
     */
    int getPaddingTop();

    /**
     * Get the current view border padding for the bottom side
     *
     * @return padding value in pixel
     */
    int getPaddingBottom();

    /**
     * Make sure the map is filling the view without empty space.
     */
    void resetCameraPivot();

    /**
     * Set the camera using the specified loadPosition, zoom and duration
     *
     * @param newBuilder a builder of the new MapPosition
     */
    void moveTo(MapPosition.Builder newBuilder);

    /**
     * moveTo, animateTo and easeTo all take the same MapPosition.Builder. The callback may be null
     * in each, and the overloads without one pass no callback.
     */
    void moveTo(MapPosition.Builder newBuilder, @Nullable final CancelableCallback callback);

    /**
     * Same builder input as moveTo, applied through animateTo.
     */
    void animateTo(MapPosition.Builder newBuilder);

    /**
     * The callback may be null.
     */
    void animateTo(MapPosition.Builder newBuilder, @Nullable final CancelableCallback callback);

    /**
     * Same builder input, applied through easeTo.
     */
    void easeTo(MapPosition.Builder newBuilder);

    /**
     * The callback may be null.
     */
    void easeTo(MapPosition.Builder newBuilder, @Nullable final CancelableCallback callback);

    /**
     * Set the camera using the specified loadPosition, zoom and duration
     *
     * @param loadPosition a LatLng with new MapPosition
     * @param zoom         the zoom to apply
     * @param tilt         the tilt to apply
     * @param bearing      the bearing to apply
     * @param animated     if the animated has to be
     * @param duration     the duration of the animation
     * @param cancelableCallback  an interface to listen if animation has been stop or not
     */
    void moveTo(final LatLng loadPosition, final double zoom, final double tilt, final double bearing,
                final boolean animated, final int duration, @Nullable final CancelableCallback cancelableCallback);

    /**
     * Set the camera using the specified loadPosition, zoom and duration
     *
     * @param loadPosition a LatLng with new MapPosition
     * @param zoom         the zoom to apply
     * @param tilt         the tilt to apply
     * @param bearing      the bearing to apply
     * @param animate      if the animate has to be
     * @param cancelableCallback  an interface to listen if animation has been stop or not
     */
    void moveTo(final LatLng loadPosition, final double zoom, final double tilt, final double bearing,
                final boolean animate, @Nullable final CancelableCallback cancelableCallback);

    /**
     * Loads the current style. The callback may be null when the outcome is not needed.
     */
    void loadStyle(@Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Offers no callback, so the caller is never told whether the reload succeeded.
     */
    void reloadStyle();

    /**
     * Takes a StyleLoadingCallback, so the locale change is reported the same way as a style load.
     * getMapLocale is the matching getter.
     */
    void setMapLocale(final Locale locale, @Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Display the Calvevel logo
     */
    void displayCalvevelLogo();

    /**
     * Hide the Calvevel logo
     */
    void hideCalvevelLogo();

    /**
     * Toggle the Calvevel logo
     */
    void toggleCalvevelLogo();

    /**
     * Define where the Calvevel Logo is located on the screen
     *
     * @param location : Top Right, Bottom Right, etc
     */
    void locateCalvevelLogo(@MapMetaDataOverlay.LOGO_LOCATION int location);

    /**
     * Get the style currently used by the map
     *
     * @return The style id
     */
    @MapStyle.Style
    int getMapStyle();

    /**
     * Get the style family currently used by the map (standard, bike, traffic, ...)
     *
     * @return The family
     */
    MapStyle.Family getMapFamily();

    /**
     * Never null, so with no markers the result is an empty list.
     */
    @NonNull
    List<CalvevelMarker> getAllMarkers();

    /**
     * Loads the map in satellite + transport mode, no place names
     */
    @Deprecated
    void usePhotoStyle();

    /**
     * Loads the map in satellite + transport mode, no place names
     */
    @Deprecated
    void usePhotoStyle(@Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Returns whether or not the Photo style is currently loaded
     *
     * @return true if the layer is loaded, false otherwise
     */
    boolean isUsingPhotoStyle();

    /**
     * Loads the map in "standard" (vector) mode without overlays
     */
    @Deprecated
    void useStandardStyle();

    /**
     * Loads the map in "standard" (vector) mode without overlays
     */
    @Deprecated
    void useStandardStyle(@Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Returns whether or not the Standard style is currently loaded
     *
     * @return true if the layer is loaded, false otherwise
     */
    boolean isUsingStandardStyle();

    /**
     * Enable the public transport overlay, and disable other overlays
     */
    @Deprecated
    void enableTransportStyle();

    /**
     * Enable the public transport overlay, and disable other overlays
     */
    @Deprecated
    void enableTransportStyle(@Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Disable the public transport overlay (the switch between "standard" and "photo" layer)
     */
    @Deprecated
    void disableTransportStyle();

    /**
     * Disable the public transport overlay (the switch between "standard" and "photo" layer)
     */
    @Deprecated
    void disableTransportStyle(@Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Toggle the public transport overlay and keep others styles to NoStyle
     *
     * @return whether the public transport style has been enabled or disabled
     */
    @Deprecated
    boolean toggleTransportStyle();

    /**
     * Toggle the public transport overlay and keep others styles to NoStyle
     *
     * @return whether the public transport style has been enabled or disabled
     */
    @Deprecated
    boolean toggleTransportStyle(@Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Returns whether or not the public transport overlay is currently loaded
     *
     * @return true if the layer is loaded, false otherwise
     */
    boolean isPublicTransportStyleEnabled();

    /**
     * Enable the traffic overlay, and disable other overlays
     */
    @Deprecated
    void enableTrafficStyle();

    /**
     * Enable the traffic overlay, and disable other overlays
     */
    @Deprecated
    void enableTrafficStyle(@Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Disable the traffic overlay (the switch between "standard" and "photo" layer)
     */
    @Deprecated
    void disableTrafficStyle();

    /**
     * Disable the traffic overlay (the switch between "standard" and "photo" layer)
     */
    @Deprecated
    void disableTrafficStyle(@Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Toggle the traffic style on or off and keep others style to NoStyle
     *
     * @return whether the traffic style has been enabled or disabled
     */
    @Deprecated
    boolean toggleTrafficStyle();

    /**
     * Toggle the traffic style on or off and keep others style to NoStyle
     *
     * @return whether the traffic style has been enabled or disabled
     */
    @Deprecated
    boolean toggleTrafficStyle(@Nullable final StyleLoadingCallback loadingCallback);

    /**
     * Returns whether or not the traffic overlay is currently loaded
     *
     * @return true if the layer is loaded, false otherwise
     */
    boolean isTrafficStyleEnabled();

    /**
     * Returns whether or not the map is currently animating
     *
     * @return true if the map is animating
     */
    boolean isAnimating();

    /**
     * Returns whether or not the map is currently ready (i.e fully loaded)
     *
     * @return true if the map is ready, false otherwise
     */
    boolean isReady();

    /**
     * Returns whether or not the map was successfully rendered once
     * rendered.
     * You should not make heavy processing all rendering is
     * using a lot of threads.
     */
    @Deprecated
    boolean isMappFullyRendered();

    /**
     * Returns whether or not the map was successfully rendered once
     * rendered.
     * You should not make heavy processing since all rendering is
     * using a lot of threads.
     */
    boolean isMapFullyRendered();

    /**
     * Display a scale widget for a short time
     */
    void showScale();

    /**
     * Leave the scale widget visible for the specified time.
     *
     * @param milliSeconds Time in milli seconds
     */
    void showScaleAndAutoHideAfter(@IntRange(from = 0) final int milliSeconds);

    /**
     * Hide the scale widget
     */
    void hideScale();

    /**
     * Return the object displayed at the specified point
     *
     * @param point The point coordinate
     * @return The object displayed or null if none
     */
    @Nullable
    Object fetchPolylineBelowThePoint(LatLng point, boolean tolerant);

    /**
     * Selection a polyline and highlight it
     *
     * @param id The id of the chunk
     * @return true if the chunk was found and selected
     */
    boolean selectPolyline(String id);

    /**
     * Add a marker on the map
     *
     * @param position of the point on the map
     * @param object of the point on the map
     * @return the corresponding marker
     */
    @NonNull
    CalvevelMarker addMarker(final LatLng position, @Nullable final Object object);

    /**
     * Marker without an associated object. Like all addMarker forms, the result is never null.
     */
    @NonNull
    CalvevelMarker addMarker(final LatLng position);

    /**
     * Add a marker on the map
     *
     * @param pb the marker builder containing all the marker options
     * @return the corresponding marker with all the set properties
     */
    @NonNull
    CalvevelMarker addMarker(final CalvevelMarker.Builder pb);

    /**
     * Add a marker on the map
     *
     * @param position of the point on the map
     * @param object of the point on the map
     * @return the corresponding marker
     */
    @Deprecated
    @NonNull
    CalvevelMarker addViewMarker(final LatLng position, @Nullable final Object object);

    /**
     * Deprecated, as is the object-taking addViewMarker. The addMarker forms are not deprecated.
     */
    @Deprecated
    @NonNull
    CalvevelMarker addViewMarker(final LatLng position);

    /**
     * Find a marker by its id
     *
     * @param markerId the id of the marker to find
     * @return the found marker, or null if it does not exist
     */
    @Nullable
    CalvevelMarker findMarkerById(long markerId);

    /**
     * Find a marker by its tag
     *
     * @param tag the tag of the marker to find
     * @return the found marker, or null if it does not exist
     */
    @Nullable
    CalvevelMarker findMarkerByTag(final Object tag);

    /**
     * Remove the marker on the map
     *
     * @param marker to be removed on the map
     * @return true if the marker has been removed, false otherwise
     */
    boolean removeMarker(CalvevelMarker marker);

    /**
     * Selection the marker and call the click listener
     *
     * @param marker to be selected on the map
     */
    void selectMarker(CalvevelMarker marker);

    /**
     * Call the onClickListener of the marker and remove the current selection
     *
     * @param marker to be deselected on the map
     */
    void deselectMarker(@NonNull CalvevelMarker marker);

    /**
     * Remove all the marker on the map
     */
    void clearMarkers();

    /**
     * Observe the map center change
     */
    interface OnMapCenterChangedListener {
        /**
         * Values passed as the reason argument of onMapChanged. They run from 1 to 4, so 0 is not
         * among them.
         */
        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        int REASON_API_ANIMATION = 3;
        int REASON_API_CANCEL = 4;

        /**
         * Each call receives a center, a zoom and one of the REASON_ constants.
         */
        void onMapChanged(final LatLng center, final double zoom, int reason);
    }

    /**
     * Observe clicks on the map
     */
    interface OnMapClickListener {
        /**
         * Both click callbacks return a boolean. coords is never null, while backgroundPOI carries
         * no nullability annotation.
         */
        boolean onPostMapClick(@NonNull final LatLng coords, BackgroundPOI backgroundPOI);

        /**
         * Same arguments as onPostMapClick.
         */
        boolean onMapClick(@NonNull final LatLng coords, BackgroundPOI backgroundPOI);

        /**
         * Indicates the click event has been fully consumed by a component. (e.g. MapClickListener here in MapController),
         * and launch the post process.
         */
        void onMapClickConsumed();

        /**
         * Deprecated member of an interface. Implementers still have to provide it.
         */
        @Deprecated
        void isNotSimpleTouch(boolean isNotSimpledTouch);
    }

    /**
     * The long-click coordinate is never null, and the callback returns a boolean.
     */
    interface OnMapLongClickListener {
        boolean onMapLongClick(@NonNull LatLng coordinate);
    }

    /**
     * CameraIdleNotifier calls onCameraIdle on the listener returned by
     * MapControllerImpl.getCameraIdleListener. It does nothing when that listener is null.
     */
    interface OnMapCameraIdleListener {
        void onCameraIdle();
    }

    /**
     * React to map fully rendered
     */
    interface OnMapFullyRenderedListener {
        /**
         * Receives the controller itself, so the listener needs no captured reference to it.
         */
        void onMapFullyRendered(MapController map);
    }

    /**
     * Observe changes of the location tracking mode
     */
    interface OnMyLocationTrackingModeChangeListener {
        /**
         * tracking is true when tracking is on and false when it is off.
         */
        void onMyLocationTrackingModeChange(boolean tracking);
    }


    /**
     * Observe clicks on the polygon added to the map
     */
    interface OnPolygonClickListener {
        /**
         * The legend is never null.
         */
        void onPolygonClick(@NonNull EventLegendDomain  legend);
    }

    /**
     * Set the listener notified when the tracking mode changes
     *
     * @param trackingMode listener to set on the map
     */
    @UiThread
    void setOnMyLocationTrackingModeChangeListener(@Nullable OnMyLocationTrackingModeChangeListener trackingMode);

    /**
     * Must be called on the UI thread. null is accepted.
     */
    @UiThread
    void setOnMapClickListener(@Nullable OnMapClickListener listener);

    /**
     * Must be called on the UI thread. null is accepted.
     */
    @UiThread
    void setOnMapLongClickListener(@Nullable OnMapLongClickListener listener);

    void setOnMapCenterChangedListener(@Nullable OnMapCenterChangedListener listener);

    /**
     * The listener set here is the one CameraIdleNotifier reads when it runs. null is accepted.
     */
    void setOnMapCameraIdleListener(@Nullable OnMapCameraIdleListener listener);

    /**
     * Add marker click event to the marker
     *
     * @param onClickListener to set on the markers
     */
    void setOnTapListener(@Nullable CalvevelMarker.OnTapListener onClickListener);

    /**
     * Add marker click event to the marker
     *
     * @param eventListener to set on the markers
     */
    void setInfoWindowClickListener(@Nullable CalvevelMarker.InfoWindowEventListener eventListener);

    /**
     * null is accepted.
     */
    void setOnMapFullyRenderedListener(@Nullable OnMapFullyRenderedListener listener);

    /**
     * Set the event client
     *
     * @param client the client to set
     */
    void setClient(EventClientDomain client);

    /**
     * Set a layer on the map.
     *
     * @param layer the layer to display on map
     */
    void setLayer(Layer layer);
    /**
     * Same as setLayer(Layer), but with a nullable callback for the outcome of the style load.
     */
    void setLayer(Layer layer, @Nullable StyleLoadingCallback loadingCallback);

    /**
     * Set a theme on the map.
     *
     * @param theme the theme to display on map
     */
    void setTheme(Theme theme);
    /**
     * Same as setTheme(Theme), but with a nullable callback.
     */
    void setTheme(Theme theme, @Nullable StyleLoadingCallback loadingCallback);

    /**
     * Set the map provider.
     *
     * @param provider the provider to use
     */
    void setProvider(Provider provider);

    /**
     * This permits to set everything at same time
     * @param theme the theme to display on map
     * @param layer the layer to display on map
     */
    void setVisualOptions(Theme theme, Layer layer);
    /**
     * Sets theme and layer in one call with a nullable callback, instead of two separate loads.
     */
    void setVisualOptions(Theme theme, Layer layer, @Nullable StyleLoadingCallback loadingCallback);

    /**
     * This permits to set everything at same time
     * @param visualOptions visual options to be set
     */
    void setVisualOptions(VisualOptions visualOptions);
    /**
     * Same as setVisualOptions(VisualOptions), but with a nullable callback. getVisualOptions is
     * the matching getter.
     */
    void setVisualOptions(VisualOptions visualOptions, @Nullable StyleLoadingCallback loadingCallback);

    /**
     * Deprecated. A Runnable has no error path, unlike StyleLoadingCallback.onStyleLoadingError.
     */
    @Deprecated
    void setStyle(@MapStyle.Style int style, @Nullable Runnable styleLoadedRunnable);

    /**
     * Deprecated. The callback may be null.
     */
    @Deprecated
    void setStyle(@MapStyle.Style int style, @Nullable StyleLoadingCallback loadingCallback);

    /**
     * Set a map style ID
     *
     * @param currentMapStyle the style id
     */
    @Deprecated
    void setStyle(@MapStyle.Style int currentMapStyle);

    /**
     * Deprecated. It sets style and family together, and the family must not be null.
     */
    @Deprecated
    void setStyle(@MapStyle.Style int style, @NonNull MapStyle.Family family, @Nullable StyleLoadingCallback loadingCallback);

    /**
     * Set a style and family
     *
     * @param mapFamily Standard, Photo, PublicTransport
     */
    @Deprecated
    void setStyle(@MapStyle.Style int style, @NonNull MapStyle.Family mapFamily);

    /**
     * Set a family
     *
     * @param mapFamily Standard, Photo, PublicTransport
     */
    @Deprecated
    void setFamily(@NonNull MapStyle.Family mapFamily, @Nullable StyleLoadingCallback loadingCallback);

    /**
     * Set map meta data overlay top offset.
     *
     * @param value the margin in pixel of the metadata overlay
     */
    void setMapMetaDataOverlayTop(int value);

    /**
     * Set map meta data overlay bottom offset.
     *
     * @param value the margin in pixel of the metadata overlay
     */
    void setMapMetaDataOverlayBottom(int value);

    /**
     * Set map meta data overlay left offset.
     *
     * @param value the margin in pixel of the metadata overlay
     */
    void setMapMetaDataOverlayLeft(int value);

    /**
     * Set map meta data overlay right offset.
     *
     * @param value the margin in pixel of the metadata overlay
     */
    void setMapMetaDataOverlayRight(int value);

    /**
     * Remove the default bearing. Caution this method will reset the current bearing.
     */
    void disableBearing();

    /**
     * Whether the bearing is enabled.
     */
    boolean isBearing();

    /**
     * Set the bearing mode
     *
     * @param enable true to allow bearings change while tracking mode is expanded, otherwise false
     * @return Whether the bearing is enabled or disabled
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    boolean toggleBearing(boolean enable);

    /**
     * Set the bearing mode
     *
     * @param enabled true to allow bearings change while tracking mode is expanded, otherwise false
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void enableBearing(boolean enabled);


    /**
     * Needs ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION; either one is enough. The same applies
     * to the other bearing and tracking toggles.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void enableBearing();

    /**
     * Needs either location permission. disableTracking carries no such requirement.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void enableTracking();

    /**
     * Disable the tracking
     */
    void disableTracking();

    /**
     * Toggle the tracking
     *
     * @return whether the tracking is enabled
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    boolean toggleTracking();

    /**
     * Is the map currently tracking the user position ?
     *
     * @return true if the tracking is enabled
     */
    boolean isTracking();

    /**
     * Is the bearing activated
     *
     * @return true if Bearing is enabled
     */
    boolean isBearingWithGPSMode();

    /**
     * Is the bearing activated
     *
     * @return true if Bearing is enabled
     */
    boolean isBearingWithCompassMode();

    /**
     * Limit or delete the angle between the horizontal plan passing by the user view and camera's view
     *
     * @param degrees (0 - 60)
     */
    void setMaxTilt(double degrees);

    /**
     * Update the icon of a marker
     *
     * @param coord The marker to update
     */
    void updateMarkerIcon(CalvevelMarker coord);

    /**
     * Add a style polyline to the map
     *
     * @param polyline The polyline to add
     */
    void addStylePolyline(CalvevelPolyline polyline, final boolean zone);

    /**
     * Display out style polylines
     *
     * @param mapCallback callback when animation end
     */
    void displayWholeStylePolyLines(boolean animated, boolean alpha, @Nullable CancelableCallback mapCallback);

    /**
     * Display out style polylines
     *
     * @param mapCallback callback when animation end
     */
    void displayWholeStylePolyLines(boolean animated, boolean isZone, boolean alpha, @Nullable CancelableCallback mapCallback);

    /**
     * Add a style polyline to the map
     *
     * @param polyline the polyline to add
     * @param isDark   if the route should be displayed dark or light
     */
    void addStylePolyline(@NonNull CalvevelPolyline polyline, final Object polyRef, final boolean isDark, final boolean asChevron);

    /**
     * Remove a style polyline from the map
     *
     * @param polyline the style polyline to remove
     */
    boolean removeStylePolyline(final CalvevelPolyline polyline);

    /**
     * Remove all style polylines
     */
    void clearStylePolyline();


    /**
     * Clear the map from all polyline, geojson and points
     */
    void clear();

    /**
     * Clear all background POI from node style
     */
    void clearAllPOIBackground();

    /**
     * Set the chosen background poi to be highlighted
     */
    void toggleBackgroundPOI(final List<ActiveBackgroundPOI> backgroundPoi);



    /**
     * Remove polygons of the map so that they will never be rendered again
     */
    boolean removePolygon(CalvevelPolygon polygon);

    /**
     * Move the camera to display all polylines
     */
    void displayWholePolyLines(boolean animated, CancelableCallback callback);

    /**
     * The padding value, as named, is paddingTopBottom. The callback reports the camera change
     * ending or being cancelled.
     */
    void displayWholePolyLines(int paddingTopBottom, boolean animated, CancelableCallback callback);

    /**
     * Moves the camera to fit all polygons, using the no-padding form.
     */
    void displayWholePolygons();

    /**
     * Same as displayWholePolygons() with an int padding.
     */
    void displayWholePolygons(int padding);

    /**
     * Move the camera to display all polylines
     */
    void displayWholePolyLines(int paddingTopBottom, boolean animated);

    /** Center the camera on the polylines */
    void centerOnPolyline(final boolean animated, final int zoomOffset, @Nullable final CancelableCallback callback);

    /**
     * Force the markers to be updated.
     */
    @Deprecated
    void forceUpdateMarkers();


    /**
     * Takes no arguments and returns nothing.
     */
    void refreshMarkerSymbolLayer();


    /**
     * Takes no arguments and returns nothing.
     */
    void reInitSimplifiedPolyLineLayers();

    /**
     * Takes no arguments and returns nothing. clearAllPOIBackground and toggleBackgroundPOI act on
     * the same background POIs.
     */
    void refreshBackgroundPOI();


    /**
     * Getter for the locale given to setMapLocale.
     */
    Locale getMapLocale();

    /**
     * Returns the current user location.
     *
     * @return the location.
     */
    @Nullable
    @UiThread
    Location getMyLocation();

    /**
     * Returns the current user location.
     *
     * @return the location.
     */
    @Nullable
    @UiThread
    LatLng getMyLatLng();

    /**
     * Must be called on the UI thread. isMyLocationEnabled is the matching query.
     */
    @UiThread
    void setMyLocationEnabled(boolean enabled);

    /**
     * Carries no thread annotation.
     */
    boolean isMyLocationEnabled();

    /**
     * Display or hide the style polylines
     */
    void displayStylePolyLines(final boolean tolerant, final boolean alpha);

    /**
     * This single flag is named hide. It does not match the tolerant and alpha parameters of the
     * two-argument form.
     */
    void displayStylePolyLines(final boolean hide);

    /**
     * The PointF argument is named padding.
     */
    void setCameraPivot(final PointF padding);

    /**
     * Never returns null.
     */
    @NonNull PointF latLngToPixels(LatLng latLng);

    /**
     * Add a listener when a polyline is touched
     */
    interface OnPolylineTouchedListener {
        /**
         * Receives an untyped Object and returns a boolean.
         */
        boolean onPolylineTouched(final Object object);
    }

    /**
     * Set the polyline clicked listener
     *
     * @param onPolylineTouchedListener the listener
     */
    void setOnPolylineTouchedListener(final OnPolylineTouchedListener onPolylineTouchedListener);

    /**
     * Set the polygon clicked listener
     */
    @UiThread
    void setOnPolygonClickListener(MapController.OnPolygonClickListener listener);


    /**
     * Changed the copyrights padding.
     * N.B: Make sure Padding integer are positive eg : 60dp.toPixel(ctx)
     *
     * @param padding positive margin.
     */
    void setCopyrightsBottom(int padding);

    /**
     * Changed the copyrights padding.
     * N.B: Make sure Padding integer are positive
     *
     * @param padding positive margin.
     */
    void setCopyrightsLeft(int padding);

    /**
     * Changed the copyrights padding.
     * N.B: Make sure Padding integer are positive
     *
     * @param padding positive margin.
     */
    void setCopyrightsRight(int padding);

    /**
     * Changed the copyrights padding.
     * N.B: Make sure Padding integer are positive
     *
     * @param padding positive margin.
     */
    void setCopyrightsTop(int padding);

    /**
     * No-argument form of displayWholePolyLines.
     */
    void displayWholePolyLines();

    /**
     * Takes only paddingTopBottom.
     */
    void displayWholePolyLines(int paddingTopBottom);

    /**
     * The callback may signal the end or the cancellation of the camera change. Here it is named
     * backLayout.
     */
    void displayWholeGeoJsons(int paddingTopBottom, boolean animated, CancelableCallback backLayout);

    /**
     * No-argument form of displayWholeGeoJsons.
     */
    void displayWholeGeoJsons();

    /**
     * Changed the mapLogo padding,
     * N.B: Make sure Padding integer are positive
     *
     * @param padding positive margin.
     */
    void setLogoBottom(int padding);

    /**
     * Changed the mapLogo padding.
     * N.B: Make sure Padding integer are positive
     *
     * @param padding positive margin.
     */
    void setLogoLeft(int padding);

    /**
     * Changed the mapLogo padding.
     * N.B: Make sure Padding integer are positive
     *
     * @param padding positive margin.
     */
    void setLogoRight(int padding);

    /**
     * Changed the mapLogo padding.
     * N.B: Make sure Padding integer are positive
     *
     * @param padding positive margin.
     */
    void setLogoTop(int padding);

    /**
     * Same as the two-argument setMapLocale, but with no outcome callback.
     */
    void setMapLocale(final Locale locale);

    /**
     * The only method taking a Mapbox Style. It returns a String for that style.
     */
    String getRouteReferenceLayer(Style style);

    /**
     * Getter for what setVisualOptions applies.
     */
    VisualOptions getVisualOptions();

    /**
     * Takes four floats and returns a boolean.
     */
    boolean dispatchClickEvent(float x, float y, float xx, float yy);
}
