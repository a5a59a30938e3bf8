/*
 * Drives the Mapbox LocationComponent of a map, keeping its own copy of the camera mode, the
 * render mode and the enabled flag and pushing them onto the component. Calls that need a loaded
 * style go through runWhenStyleLoaded, which queues them until runPendingTasks is called. Camera
 * mode changes pass through setCameraMode and updateCameraMode, which pick a TrackingStrategy
 * deciding whether the map camera jumps to the component's last fix. Location engine results reach
 * onSuccess, and the strategy stores each non-zero fix in lastLocation. State survives through a
 * Bundle (onSaveInstanceState and initialize) or a UserLocationSavedInstance (saveState and
 * restoreState), and after destroyComponent the destroyed flag makes many methods return early.
 */
package com.calvevel.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.calvevel.map.base.utils.helpers.CameraModeHelper;
import com.calvevel.map.model.UserLocationSavedInstance;
import com.calvevel.utils.Logger;
import com.calvevel.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.Iterator;

class CalvevelUserLocationManager implements LocationEngineCallback<LocationEngineResult> {

    /**
     * Bundle keys for the enabled flag and the two dismiss flags; the camera and render mode keys
     * are written inline in initialize and onSaveInstanceState.
     */
    private static final String LOCATION_ENABLED_KEY = "mapbox_myLocationEnabled";
    private static final String LOCATION_TRACKING_DISMISS_KEY = "mapbox_myLocationTrackingDismiss";
    private static final String BEARING_TRACKING_DISMISS_KEY = "mapbox_myBearingTrackingDismiss";
    /**
     * Interval passed to LocationEngineRequest.Builder; requests also ask for high-accuracy
     * priority.
     */
    private static final int REQUEST_INTERVAL_MS = 1000;
    private final MapboxMap mapboxMap;
    private boolean pendingRestore;
    private Bundle pendingBundle;
    /**
     * Written only by TrackingStrategy.onLocationUpdate, which never stores a fix at exactly (0,
     * 0).
     */
    private Location lastLocation;
    @Nullable
    private MapController.OnMyLocationTrackingModeChangeListener trackingModeListener;
    private boolean locationTrackingDismissed = true;
    private boolean bearingTrackingDismissed = true;
    /**
     * cameraMode is the mode this class believes is active, and oldCameraMode is the one before
     * the last change; the camera tracking listener also uses oldCameraMode to detect tracking
     * changes.
     */
    private int cameraMode = CameraMode.NONE;
    private int oldCameraMode = CameraMode.NONE;
    /**
     * Runnables waiting for a fully loaded style, kept in insertion order and cleared by
     * runPendingTasks.
     */
    private ArrayList<Runnable> pendingTasks = new ArrayList<>();
    private boolean destroyed = false;
    /**
     * Holds the last render mode requested through setRenderModeAndApply or restoreState; it
     * starts at 0 until one is set.
     */
    private int renderMode;
    private LocationFilter locationFilter;
    private TrackingStrategy trackingStrategy;
    /**
     * Gates whether updateCameraMode pushes a mode to the component, and is saved in both state
     * formats.
     */
    private boolean locationEnabled;

    @SuppressLint("MissingPermission")
    CalvevelUserLocationManager(MapView mapView,
                             MapboxMap mapboxMap,
                             @NonNull Style style,
                             int styleRes,
                             @NonNull CalvevelUserLocationManager.CreationCallback callback) {
        this.mapboxMap = mapboxMap;
        // Starts with the non-moving strategy, matching the NONE mode set on the component below.
        trackingStrategy = new StrategyFactory().createStrategy(CameraMode.NONE);

        LocationEngine locationEngine = MapboxLocationEngineBridge.getLocationEngine();
        Context context = mapView.getContext();

        LocationComponentActivationOptions.Builder builder = LocationComponentActivationOptions
                .builder(context, style)
                .styleRes(styleRes > 0 ? styleRes : com.mapbox.mapboxsdk.R.style.mapbox_LocationComponent);
        // When the bridge has no engine, the builder is left without one.
        if (locationEngine != null) {
            builder.locationEngine(locationEngine);
        }
        LocationComponent locationComponent = getLocationComponent();
        locationComponent.activateLocationComponent(builder.build());
        // Set directly on the component; the cameraMode field already starts at NONE, so both
        // agree without going through updateCameraMode.
        locationComponent.setCameraMode(CameraMode.NONE);

        if (pendingRestore) {
            initialize(context, pendingBundle);
        }

        // Called synchronously, after the component has been activated.
        callback.onLocationManagerReady();
    }

    private static void showComponent(final LocationComponent locationComponent) {
        locationComponent.setRenderMode(RenderMode.GPS);
        locationComponent.setLocationComponentEnabled(true);
    }

    /**
     * Runs the task at once when the map's style is fully loaded, and otherwise queues it. Nothing
     * is de-duplicated, so repeated calls before loading queue repeated tasks that all run in
     * order.
     */
    private void runWhenStyleLoaded(Runnable runnable) {
        Style style = mapboxMap.getStyle();
        if (style != null && style.isFullyLoaded()) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }

    /**
     * Uses exact equality: (0.0, 0.0) counts as empty, while (0.0, 0.0001) does not.
     */
    private static boolean isNullIsland(Location location) {
        return location.getLatitude() == 0 && location.getLongitude() == 0;
    }

    private void applyRenderMode(int renderMode) {
        LocationComponent locationComponent = getLocationComponent();
        locationComponent.setRenderMode(renderMode);
    }

    /**
     * Always animates, which in updateCameraMode means moveCamera rather than setCameraPosition.
     */
    private void setCameraMode(int mode) {
        updateCameraMode(mode, true);
    }

    private void setBearingTrackingDismissed(boolean bearingTrackingDismissed) {
        this.bearingTrackingDismissed = bearingTrackingDismissed;
    }

    /**
     * The mode is captured by value when scheduled, so a queued task applies the mode of that
     * moment even if cameraMode changes before the style loads.
     */
    private void scheduleCameraMode(@CameraMode.Mode int mode) {
        runWhenStyleLoaded(() -> applyCameraModeToComponent(mode));
    }

    private void setLocationTrackingDismissed(boolean locationTrackingDismissed) {
        this.locationTrackingDismissed = locationTrackingDismissed;
    }

    /**
     * The field is updated at once, but the component only receives the mode when the style is
     * loaded.
     */
    private void setRenderModeAndApply(@RenderMode.Mode int renderMode) {
        this.renderMode = renderMode;
        runWhenStyleLoaded(() -> applyRenderMode(renderMode));
    }

    @NonNull
    private LocationEngineRequest createEngineRequest() {
        return new LocationEngineRequest.Builder(REQUEST_INTERVAL_MS)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .build();
    }

    @SuppressLint("MissingPermission")
    private void toggleLocationUpdates(boolean toggle) {
        LocationEngine locationEngine = MapboxLocationEngineBridge.getLocationEngine();
        if (locationEngine == null) {
            return;
        }
        if (toggle) {
            // Both calls pass this object as the callback, so continuous updates and the one-off
            // last location all arrive in onSuccess.
            locationEngine.requestLocationUpdates(createEngineRequest(), this, null);
            locationEngine.getLastLocation(this);
        } else {
            locationEngine.removeLocationUpdates(this);
        }
    }

    /**
     * True only for TRACKING or NONE, the two modes from which there is no bearing to dismiss.
     */
    private boolean isNoneOrFollowMode() {
        return cameraMode == CameraMode.TRACKING || cameraMode == CameraMode.NONE;
    }

    private boolean isBearingTrackingDismissed() {
        return bearingTrackingDismissed;
    }

    private boolean isLocationTrackingDismissed() {
        return locationTrackingDismissed;
    }

    /**
     * True for NONE and its GPS and compass variants, the modes in which the camera does not
     * follow location.
     */
    private boolean isNoTrackingCameraMode() {
        return cameraMode == CameraMode.NONE ||
                cameraMode == CameraMode.NONE_GPS ||
                cameraMode == CameraMode.NONE_COMPASS;
    }

    private void showComponentNow() {
        getLocationComponent().setLocationComponentEnabled(true);
    }

    private void applyStoredRenderMode() {
        LocationComponent locationComponent = getLocationComponent();
        locationComponent.setRenderMode(renderMode);
    }

    private void hideComponent() {
        LocationComponent locationComponent = getLocationComponent();
        locationComponent.setLocationComponentEnabled(false);
    }

    /**
     * Package-level entry to the same exact-zero test, used by TrackingStrategy.
     */
    static boolean isLocationZero(Location location) {
        return isNullIsland(location);
    }

    private void applyCurrentCameraMode() {
        scheduleCameraMode(this.cameraMode);
    }

    private void applyCameraModeToComponent(@CameraMode.Mode int mode) {
        LocationComponent locationComponent = getLocationComponent();
        // Enables the component before applying the mode, so scheduling any camera mode also makes
        // the marker visible.
        if (!locationComponent.isLocationComponentEnabled()) {
            locationComponent.setLocationComponentEnabled(true);
        }
        locationComponent.setCameraMode(mode);
    }

    /**
     * A new strategy is built on every call from the target mode. When the component has a
     * non-zero last fix, a moving strategy recentres the camera on it: animate true calls
     * moveCamera, false sets the position directly. The fix is then stored through the strategy.
     */
    private void updateCameraMode(@CameraMode.Mode int mode, boolean animate) {
        if (destroyed) {
            return;
        }
        trackingStrategy = new StrategyFactory().createStrategy(mode);

        LocationComponent locationComponent = getLocationComponent();
        // Reads the component's own last fix rather than the lastLocation field.
        Location lastLocation = locationComponent.getLastKnownLocation();

        boolean hasUpdate = lastLocation != null && !isNullIsland(lastLocation);
        if (hasUpdate) {
            if (trackingStrategy.shouldMoveCamera()) {
                com.mapbox.mapboxsdk.geometry.LatLng latLng = new com.mapbox.mapboxsdk.geometry.LatLng(lastLocation);
                if (animate) {
                    Logger.d("UserLocationManager : Move camera");
                    mapboxMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                } else {
                    Logger.d("UserLocationManager : Set camera position");
                    mapboxMap.setCameraPosition(new CameraPosition.Builder().target(latLng).build());
                }
            }
            trackingStrategy.onLocationUpdate(lastLocation);
        }

        // The fields are updated even when the component is not touched below.
        oldCameraMode = cameraMode;
        cameraMode = mode;

        // The mode is pushed only when it differs from the component's and location is enabled.
        // For example, with location disabled, switching to TRACKING only changes the fields and
        // may move the camera.
        if (mode != locationComponent.getCameraMode() && locationEnabled) {
            scheduleCameraMode(cameraMode);
        }
    }

    void setTrackingModeListener(@Nullable MapController.OnMyLocationTrackingModeChangeListener trackingModeListener) {
        this.trackingModeListener = trackingModeListener;
    }

    void setLocationFilter(LocationFilter locationFilter) {
        this.locationFilter = locationFilter;
    }

    /**
     * Applies a saved instance in a fixed order: engine and style, render mode, camera modes, then
     * the enabled flag. setLocationComponentEnabled(true) re-applies the restored cameraMode, and
     * the tracking and bearing calls after it each derive a new mode from the result.
     */
    void restoreState(@Nullable final UserLocationSavedInstance userLocationSavedInstance) {
        if (userLocationSavedInstance != null) {
            // Restore LocationComponent
            getLocationComponent().setLocationEngine(MapboxLocationEngineBridge.getLocationEngine());
            if (userLocationSavedInstance.getLocationComponentOptions() != null) {
                getLocationComponent().applyStyle(userLocationSavedInstance.getLocationComponentOptions());
            }

            // Render Mode
            if (userLocationSavedInstance.getRenderMode() != null) {
                renderMode = userLocationSavedInstance.getRenderMode();
                runWhenStyleLoaded(this::applyStoredRenderMode);
            }

            // Camera Tracking mode
            if (userLocationSavedInstance.getCameraMode() != null) {
                cameraMode = userLocationSavedInstance.getCameraMode();
            }
            if (userLocationSavedInstance.getOldCameraMode() != null) {
                oldCameraMode = userLocationSavedInstance.getOldCameraMode();
            }

            // Runs before the tracking and bearing calls so that locationEnabled is already set
            // when they push modes to the component.
            setLocationComponentEnabled(userLocationSavedInstance.isLocationEnabled());

            // shorthand methods to set the tracking modes from saved state.
            if (userLocationSavedInstance.isTracking()) {
                enableTracking();
            } else {
                disableTracking();
            }

            if (userLocationSavedInstance.isBearing()) {
                setBearingTracking(userLocationSavedInstance.isBearingWithCompassMode());
            } else {
                disableBearing();
            }
        }
    }

    void setBearingTracking(boolean compassMode) {
        // The bearing variant is derived from the current mode, with compassMode handed to
        // CameraModeHelper.
        setCameraMode(CameraModeHelper.getCameraModeWithBearing(cameraMode, compassMode));
    }

    void applyTrackingFlags(boolean locationTracking,
                            boolean bearingTracking,
                            boolean cameraMoved) {
        if (destroyed) {
            return;
        }

        // Tracking is dismissed only when tracking is requested, the current mode follows
        // location, the dismissed flag is set and the camera did not move. For example, TRACKING
        // with the flag true and cameraMoved false becomes the non-tracking variant.
        boolean dismissTracking = locationTracking
                && !isNoTrackingCameraMode()
                && isLocationTrackingDismissed()
                && !cameraMoved;

        // Bearing is dismissed only when requested, the mode is neither NONE nor TRACKING, and the
        // bearing-dismissed flag is set.
        boolean dismissBearing = bearingTracking
                && !isNoneOrFollowMode()
                && isBearingTrackingDismissed();

        int newCameraMode = cameraMode;

        if (dismissTracking) {
            newCameraMode = CameraModeHelper.getCameraModeWithoutTracking(newCameraMode);
        }

        if (dismissBearing) {
            newCameraMode = CameraModeHelper.getCameraModeWithoutBearing(newCameraMode);
        }

        // Called even when newCameraMode is unchanged, so the camera may still recentre on the
        // last fix.
        setCameraMode(newCameraMode);
    }

    boolean handleMapClick(LatLng latLng) {
        if (destroyed) {
            return false;
        }
        // Hands lastLocation to the filter only if a filter is set, the tapped point is at the
        // user location, and a fix has been stored; every other case returns false.
        if (locationFilter != null &&
                MapBoundsHelper.isUserLocationAt(this.mapboxMap, latLng) &&
                lastLocation != null) {
            return locationFilter.accept(lastLocation);
        }
        return false;
    }

    void resetRenderMode() {
        setRenderModeAndApply(RenderMode.NORMAL);
    }

    void setRenderModeByFlag(boolean trackLocation) {
        // true selects COMPASS and false selects NORMAL.
        setRenderModeAndApply(trackLocation ? RenderMode.COMPASS : RenderMode.NORMAL);
    }

    void disableTracking() {
        setCameraMode(CameraModeHelper.getCameraModeWithoutTracking(cameraMode));
    }

    void setRenderModeTracking() {
        setRenderModeAndApply(RenderMode.COMPASS);
    }

    void enableTracking() {
        setCameraMode(CameraModeHelper.getCameraModeWithTracking(cameraMode));
    }

    /**
     * locationEnabled is set before setCameraMode so that updateCameraMode can push the mode to
     * the component. Updates are started or stopped last, after the component has been shown or
     * hidden.
     */
    void setLocationComponentEnabled(boolean enabled) {
        final LocationComponent locationComponent = getLocationComponent();
        if (destroyed || locationComponent == null) {
            return;
        }

        locationEnabled = enabled;
        locationComponent.setLocationComponentEnabled(enabled);
        if (enabled) {
            setCameraMode(cameraMode);
        }
        toggleLocationUpdates(enabled);
    }

    LocationComponent getLocationComponent() {
        return mapboxMap.getLocationComponent();
    }

    /**
     * Toggles the render mode. From NORMAL it turns on bearing tracking, using autoCenter as the
     * compass flag, switches to COMPASS and returns true. From any other mode it goes back to
     * NORMAL and returns false, leaving the camera mode unchanged.
     */
    boolean handleRenderModeReset(boolean autoCenter) {
        if (renderMode == RenderMode.NORMAL) {
            setBearingTracking(autoCenter);
            setRenderModeTracking();
            return true;
        }
        resetRenderMode();
        return false;
    }

    /**
     * Returns null when no fix has been stored or the stored one is at (0, 0).
     */
    Location getLastKnownLocation() {
        return lastLocation != null &&
                !isNullIsland(lastLocation)
                ? lastLocation : null;
    }

    boolean isBearingActive() {
        return isBearingCompass() || isBearingGps();
    }

    boolean isBearingCompass() {
        return CameraModeHelper.isBearingWithCompassMode(cameraMode);
    }

    boolean isBearingGps() {
        return CameraModeHelper.isBearingWithGPSMode(cameraMode);
    }

    boolean isLocationEnabled() {
        return locationEnabled;
    }

    boolean isTracking() {
        return CameraModeHelper.isTracking(cameraMode);
    }

    /**
     * Location updates are removed before the component is destroyed, and the destroyed flag is
     * set last.
     */
    void destroyComponent() {
        toggleLocationUpdates(false);
        final LocationComponent locationComponent = getLocationComponent();
        if (locationComponent != null) {
            locationComponent.setLocationEngine(null);
            locationComponent.onDestroy();
        }
        destroyed = true;
    }

    void reinitLayers() {
        final LocationComponent locationComponent = getLocationComponent();
        locationComponent.onFinishLoadingStyle();
    }

    void startComponent() {
        final LocationComponent locationComponent = getLocationComponent();
        if (locationComponent != null && !destroyed) {
            locationComponent.onStart();
        }
    }

    /**
     * Does nothing while location is disabled. An IllegalStateException from the style lookup or
     * an immediate run is logged instead of being thrown.
     */
    void showComponentIfEnabled() {
        if (locationEnabled) {
            try {
                runWhenStyleLoaded(this::showComponentNow);
            } catch (IllegalStateException exception) {
                Logger.e(exception);
            }
        }
    }

    void stopComponent() {
        final LocationComponent locationComponent = getLocationComponent();
        if (locationComponent == null) {
            return;
        }
        locationComponent.onStop();
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Logger.e("Location Engine failure : " + exception);
    }

    /**
     * The bearing and tracking flags are derived from cameraMode at save time, and restoreState
     * uses them to rebuild the mode.
     */
    UserLocationSavedInstance saveState() {
        return new UserLocationSavedInstance.Builder()
                .locationComponentOptions(getLocationComponent().getLocationComponentOptions())
                .renderMode(renderMode)
                .cameraMode(cameraMode)
                .oldCameraMode(oldCameraMode)
                .isLocationEnabled(locationEnabled)
                .isBearing(isBearingActive())
                .isBearingWithCompassMode(isBearingCompass())
                .isTracking(isTracking())
                .build();
    }

    /**
     * Does nothing after destroy, leaving queued tasks in place. Otherwise each task runs and is
     * removed in insertion order.
     */
    void runPendingTasks() {
        if (destroyed || pendingTasks.isEmpty()) {
            return;
        }
        Logger.d("Style fully loaded, perform rendering tasks");
        Iterator<Runnable> iterator = pendingTasks.iterator();
        while (iterator.hasNext()) {
            iterator.next().run();
            iterator.remove();
        }
    }

    void onStyleLoaded() {
        getLocationComponent().onFinishLoadingStyle();
    }

    /**
     * The re-apply task reads cameraMode before the switch to NONE, so it is queued or run with
     * the previous mode. The component is then shown in GPS render mode once the style is loaded.
     */
    void showLocationMarker() {
        if (destroyed) {
            return;
        }
        applyCurrentCameraMode();
        setCameraMode(CameraMode.NONE);
        final LocationComponent locationComponent = getLocationComponent();
        runWhenStyleLoaded(() -> showComponent(locationComponent));
    }

    void onStartLoadingMap() {
        getLocationComponent().onStartLoadingMap();
    }

    /**
     * Both tasks go through the same queue, so the hide runs after the re-apply, which enables the
     * component.
     */
    void hideComponentWhenReady() {
        if (destroyed) {
            return;
        }
        applyCurrentCameraMode();
        runWhenStyleLoaded(this::hideComponent);
    }

    void refreshLocationEngine() {
        LocationComponent locationComponent = getLocationComponent();
        if (destroyed || locationComponent == null) {
            return;
        }
        // Re-reads the engine from the bridge, which may be null.
        locationComponent.setLocationEngine(MapboxLocationEngineBridge.getLocationEngine());
    }

    void disableBearing() {
        setCameraMode(CameraModeHelper.getCameraModeWithoutBearing(cameraMode));
    }

    /**
     * Defers everything when the map has no component yet by setting pendingRestore and keeping
     * the bundle. With coarse or fine permission, it restores the modes from the bundle, or uses
     * NONE_COMPASS and COMPASS without one, and moves the camera without animation. It then
     * enables location: from the saved key, or true when there is no bundle.
     */
    void initialize(Context context, @Nullable Bundle savedInstanceState) {
        if (destroyed) {
            return;
        }
        LocationComponent locationComponent = getLocationComponent();
        if (locationComponent == null) {
            pendingRestore = true;
            pendingBundle = savedInstanceState;
            return;
        }
        if (PermissionHelper.checkForCoarseLocationPermission(context) ||
                PermissionHelper.checkForFineLocationPermission(context)) {
            int cameraMode = CameraMode.NONE_COMPASS;
            int savedRenderMode = RenderMode.COMPASS;
            if (savedInstanceState != null) {
                cameraMode = savedInstanceState.getInt("CalvevelMapFragment.CameraMode", CameraMode.NONE_COMPASS);
                savedRenderMode = savedInstanceState.getInt("CalvevelMapFragment.LocationMarker.Render", RenderMode.COMPASS);
            }
            setLocationTrackingDismissed(true);
            setRenderModeAndApply(savedRenderMode);
            trackingStrategy = new StrategyFactory().createStrategy(cameraMode);
            updateCameraMode(cameraMode, false);
            setBearingTrackingDismissed(false);
            try {
                if (savedInstanceState != null) {
                    setLocationComponentEnabled(savedInstanceState.getBoolean(LOCATION_ENABLED_KEY));
                } else {
                    setLocationComponentEnabled(true);
                }
            } catch (SecurityException ignored) {
                // location permission not granted
            }
        }
        // Registered even without location permission.
        locationComponent.addOnCameraTrackingChangedListener(new OnCameraTrackingChangedListener() {
            @Override
            public void onCameraTrackingChanged(int currentMode) {
                // When the component reports a new mode, it is adopted through setCameraMode, and
                // the listener hears of it only if tracking changed. Otherwise the mode is
                // compared with oldCameraMode. For example, with the field at TRACKING and the
                // component reporting NONE, the field becomes NONE and the listener gets false.
                int previousMode = cameraMode;
                if (previousMode != currentMode) {
                    setCameraMode(currentMode);
                    if (trackingModeListener != null && CameraModeHelper.hasTrackingChanged(previousMode, currentMode)) {
                        trackingModeListener.onMyLocationTrackingModeChange(CameraModeHelper.isTracking(currentMode));
                    }
                } else if (trackingModeListener != null && CameraModeHelper.hasTrackingChanged(oldCameraMode, currentMode)) {
                    trackingModeListener.onMyLocationTrackingModeChange(CameraModeHelper.isTracking(currentMode));
                }
                // Overwrites the value setCameraMode just stored, so the next report is compared
                // with this one.
                oldCameraMode = currentMode;
            }

            @Override
            public void onCameraTrackingDismissed() {
                // A user gesture that breaks tracking drops only the tracking part of the current
                // mode.
                disableTracking();
            }
        });
    }

    /**
     * Writes the camera mode, render mode and enabled flag that initialize reads back, along with
     * the two dismiss flags.
     */
    void onSaveInstanceState(Bundle outState) {
        outState.putInt("CalvevelMapFragment.CameraMode", cameraMode);
        outState.putInt("CalvevelMapFragment.LocationMarker.Render", renderMode);
        outState.putBoolean(LOCATION_TRACKING_DISMISS_KEY, isLocationTrackingDismissed());
        outState.putBoolean(BEARING_TRACKING_DISMISS_KEY, isBearingTrackingDismissed());
        outState.putBoolean(LOCATION_ENABLED_KEY, isLocationEnabled());
    }

    @Override
    public void onSuccess(LocationEngineResult result) {
        if (result == null) {
            return;
        }
        // Only the strategy sees the fix, so engine updates store it but never move the camera
        // themselves.
        Location lastLocation = result.getLastLocation();
        if (lastLocation != null) {
            trackingStrategy.onLocationUpdate(lastLocation);
        }
    }

    interface LocationFilter {
        boolean accept(@Nullable Location location);
    }

    public interface CreationCallback {
        void onLocationManagerReady();
    }

    private class StrategyFactory {

        /**
         * The four tracking modes get the moving strategy, and every other mode, including the
         * NONE variants, gets the non-moving one.
         */
        TrackingStrategy createStrategy(int cameraMode) {
            switch (cameraMode) {
                case CameraMode.TRACKING:
                case CameraMode.TRACKING_GPS:
                case CameraMode.TRACKING_COMPASS:
                case CameraMode.TRACKING_GPS_NORTH:
                    return new MoveTrackingStrategy();
                default:
                    return new NoMoveTrackingStrategy();
            }
        }
    }

    private abstract class TrackingStrategy {
        abstract boolean shouldMoveCamera();

        /**
         * Shared by both strategies: a fix at exactly (0, 0) is ignored, and any other becomes
         * lastLocation.
         */
        void onLocationUpdate(@NonNull Location location) {
            if (!isLocationZero(location)) {
                lastLocation = location;
            }
        }
    }

    private class NoMoveTrackingStrategy extends TrackingStrategy {

        @Override
        boolean shouldMoveCamera() {
            return false;
        }
    }

    private class MoveTrackingStrategy extends TrackingStrategy {

        @Override
        boolean shouldMoveCamera() {
            return true;
        }
    }
}
