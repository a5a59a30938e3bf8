package com.calvevel.map.base.presentation.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.calvevel.location.LocationEngineManager;
import com.calvevel.map.base.domain.model.instances.UserLocationSavedInstance;
import com.calvevel.map.base.presentation.MapController;
import com.calvevel.map.base.utils.helpers.CameraModeHelper;
import com.calvevel.map.base.utils.helpers.CalvevelLocationComponentHelper;
import com.calvevel.utils.Logger;
import com.calvevel.utils.PermissionHelper;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.location.LocationComponentActivationOptions;
import org.maplibre.android.location.OnCameraTrackingChangedListener;
import org.maplibre.android.location.engine.LocationEngine;
import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineRequest;
import org.maplibre.android.location.engine.LocationEngineResult;
import org.maplibre.android.location.modes.CameraMode;
import org.maplibre.android.location.modes.RenderMode;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;

/**
 * Manages the interactions with the Location Component, which shows the user's location
 * and bearing on a map.
 * <p>
 * Provide convenience methods for common use cases.
 * </p>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CalvevelUserLocationManager implements LocationEngineCallback<LocationEngineResult> {
    /**
     * Bundle keys shared by onSaveInstanceState and initFromState; a key must be identical on both
     * sides or the saved value reads back as the Bundle default.
     */
    private static final String LOCATION_ENABLED_KEY = "maplibre_myLocationEnabled";
    private static final String TRACKING_DISMISS_KEY = "maplibre_myLocationTrackingDismiss";
    private static final String BEARING_DISMISS_KEY = "maplibre_myBearingTrackingDismiss";
    /**
     * Base update interval handed to LocationEngineRequest.Builder. Together with the values in
     * createLocationRequest it matches the setLocationEnabled javadoc.
     */
    private static final int REQUEST_INTERVAL_MS = 1000;

    private final MapLibreMap map;
    private boolean locationEnabled;
    /**
     * Both dismiss flags start true, so updateTrackingFlags may drop tracking or bearing until
     * something sets them false.
     */
    private boolean trackingDismissed = true;
    private boolean bearingDismissed = true;

    /**
     * Last mode reported to the tracking listener. It is compared with the next reported mode to
     * decide whether the tracking state changed.
     */
    private int oldCameraMode = CameraMode.NONE;
    private int renderMode;
    private boolean destroyed = false;
    private boolean pendingInit;
    @Nullable
    private MapController.OnMyLocationTrackingModeChangeListener trackingModeListener;
    private Bundle pendingState;

    public interface OnLocationLayerClickListener {
        boolean onLocationLayerClickListener(@Nullable Location location);
    }

    private OnLocationLayerClickListener locationClickListener;
    private Location myLocation;
    private CameraStrategy strategy;

    @SuppressLint("MissingPermission")
    public CalvevelUserLocationManager(MapView pMapView, MapLibreMap pMap, @NonNull Style pStyle, int styleRes) {
        this.map = pMap;
        // A strategy exists from the start, so onSuccess never runs against a null strategy before
        // the first mode change.
        strategy = new CameraStrategyFactory().createStrategy(CameraMode.NONE);

        // The engine has to be installed for this context before it is read back on the next
        // lines.
        LocationEngineManager.INSTANCE.setLocationEngine(pMapView.getContext());
        Context context = pMapView.getContext();
        final LocationComponentActivationOptions.Builder builder = LocationComponentActivationOptions.builder(context, pStyle)
                .styleRes(styleRes);

        final LocationEngine engine = LocationEngineManager.INSTANCE.getLocationEngine();
        // With no engine, no engine is set on the builder, so the builder's own default applies.
        if (engine != null) {
            builder.locationEngine(engine);
        }
        LocationComponent locationComponent = getLocationComponent();
        // The component must be activated before any camera or render mode is set on it.
        locationComponent.activateLocationComponent(builder.build());
        locationComponent.setCameraMode(CameraMode.NONE);

        if (pendingInit) {
            initFromState(context, pendingState);
        }
    }

    @SuppressLint("MissingPermission")
    private void applyCameraMode(int cameraMode) {
        LocationComponent locationComponent = getLocationComponent();
        if (!locationComponent.isLocationComponentEnabled()) {
            locationComponent.setLocationComponentEnabled(true);
        }
        map.getStyle(style -> locationComponent.setCameraMode(cameraMode));
    }

    private void setRenderMode(int renderMode) {
        // With no style both the call and the cached field are skipped. renderMode then keeps its
        // previous value, which is what toggleLocationMarkerBearing reads.
        if (map.getStyle() == null) {
            return;
        }
        this.renderMode = renderMode;
        getLocationComponent().setRenderMode(renderMode);
    }

    private class CameraStrategyFactory {

        /**
         * All tracking modes get the strategy that moves the camera. Every other value, including
         * unknown ones, gets the non-moving strategy.
         */
        CameraStrategy createStrategy(int cameraMode) {
            switch (cameraMode) {
                case CameraMode.TRACKING_GPS:
                case CameraMode.TRACKING_COMPASS:
                case CameraMode.TRACKING_GPS_NORTH:
                case CameraMode.TRACKING:
                    return new CameraMoveStrategy();
                case CameraMode.NONE:
                case CameraMode.NONE_COMPASS:
                case CameraMode.NONE_GPS:
                default:
                    return new CameraPositionStrategy();
            }
        }
    }

    private abstract class CameraStrategy {

        abstract boolean shouldMoveCamera();

        /**
         * A fix at exactly (0, 0) is ignored, and the previous myLocation is kept.
         */
        void applyLocation(@NonNull Location location) {
            if (!hasZeroCoordinates(location)) {
                myLocation = location;
            }
        }
    }

    private class CameraMoveStrategy extends CameraStrategy {

        @Override
        boolean shouldMoveCamera() {
            return true;
        }
    }

    private class CameraPositionStrategy extends CameraStrategy {

        @Override
        boolean shouldMoveCamera() {
            return false;
        }
    }

    @SuppressLint("MissingPermission")
    private void toggleLocationUpdates(boolean enabled) {
        final LocationEngine locationEngine = LocationEngineManager.INSTANCE.getLocationEngine();
        if (locationEngine == null) {
            return;
        }
        if (enabled) {
            locationEngine.requestLocationUpdates(createLocationRequest(), this, null);
            locationEngine.getLastLocation(this);
        } else {
            locationEngine.removeLocationUpdates(this);
        }
    }

    @NonNull
    private LocationEngineRequest createLocationRequest() {
        // 1000 ms interval, 300 ms fastest interval, 10 m minimum displacement, high accuracy.
        return new LocationEngineRequest.Builder(REQUEST_INTERVAL_MS) //
                .setFastestInterval(300L) //
                .setDisplacement(10.0f) //
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY) //
                .build();
    }

    /**
     * True only for TRACKING or NONE. In updateTrackingFlags, bearing is cleared only when the
     * mode is neither of these.
     */
    private boolean isGpsTrackingMode() {
        int mode = getLocationComponent().getCameraMode();
        return mode == CameraMode.TRACKING || mode == CameraMode.NONE;
    }

    /**
     * Both coordinates exactly 0.0 are treated as "no fix yet".
     */
    private static boolean hasZeroCoordinates(Location location) {
        return location.getLatitude() == 0.0 && location.getLongitude() == 0.0;
    }

    private boolean isBearingDismissed() {
        return bearingDismissed;
    }

    private boolean isTrackingDismissed() {
        return trackingDismissed;
    }

    /**
     * True for the NONE family. In updateTrackingFlags, tracking is cleared only when the mode is
     * outside this family.
     */
    private boolean isTrackingCameraMode() {
        int mode = getLocationComponent().getCameraMode();
        return mode == CameraMode.NONE || mode == CameraMode.NONE_GPS || mode == CameraMode.NONE_COMPASS;
    }

    private void restoreCameraMode(UserLocationSavedInstance userLocationSavedInstance, Style style) {
        getLocationComponent().setCameraMode(userLocationSavedInstance.getCameraMode());
    }

    private void moveCameraTo(LatLng pPosition, Style pStyle) {
        map.moveCamera(CameraUpdateFactory.newLatLng(pPosition));
    }

    private void setCameraPositionTo(LatLng pPosition, Style pStyle) {
        CameraPosition position = new CameraPosition.Builder().target(pPosition).build();
        map.setCameraPosition(position);
    }

    private void changeCameraMode(int cameraMode) {
        // Mode changes made through this path always animate the camera.
        changeCameraModeAnimated(cameraMode, true);
    }

    /**
     * Rebuilds the strategy even when the mode is unchanged. The camera moves only for tracking
     * modes that have a last known fix not at (0, 0). With location disabled, only the strategy
     * and myLocation change; the component keeps its mode.
     */
    private void changeCameraModeAnimated(int cameraMode, boolean animated) {
        if (destroyed) {
            return;
        }
        strategy = new CameraStrategyFactory().createStrategy(cameraMode);
        LocationComponent locationComponent = getLocationComponent();
        Location lastLocation = locationComponent.getLastKnownLocation();
        if (lastLocation != null && !hasZeroCoordinates(lastLocation)) {
            if (strategy.shouldMoveCamera()) {
                LatLng currentLocation = new LatLng(lastLocation);
                if (animated) {
                    Logger.d("UserLocationManager : Move camera");
                    map.getStyle(style -> moveCameraTo(currentLocation, style));
                } else {
                    Logger.d("UserLocationManager : Set camera position");
                    map.getStyle(style -> setCameraPositionTo(currentLocation, style));
                }
            }
            strategy.applyLocation(lastLocation);
        }

        // The mode is pushed to the component only when it differs and location is enabled.
        if (cameraMode != locationComponent.getCameraMode() && locationEnabled) {
            applyCameraMode(cameraMode);
        }
    }

    private void setBearingDismissed(boolean bearingDismissed) {
        this.bearingDismissed = bearingDismissed;
    }

    private void setTrackingDismissed(boolean trackingDismissed) {
        this.trackingDismissed = trackingDismissed;
    }

    /**
     * Applies CompassCameraMode.
     */
    private void setCompassCameraMode() {
        applyCameraMode(CameraMode.TRACKING_COMPASS);
    }

    /**
     * Applies the compass camera mode, then switches to the NONE camera mode with the GPS render mode.
     */
    /*package-private*/
    void enableDefaultTracking() {
        if (destroyed) {
            return;
        }
        setCompassCameraMode();
        changeCameraMode(CameraMode.NONE);
        getLocationComponent().setRenderMode(RenderMode.GPS);
    }

    /**
     * Reset the camera mode
     */
    /*package-private*/
    void resetCameraMode() {
        if (destroyed) {
            return;
        }
        setCompassCameraMode();
    }

    /**
     * Disables the gps-bearing tracking mode.
     */
    public void disableBearing() {
        // The helper derives the new mode from the current one, so any tracking part is kept.
        changeCameraMode(CameraModeHelper.getCameraModeWithoutBearing(getLocationComponent().getCameraMode()));
    }

    /**
     * Disables the marker bearing.
     */
    public void disableLocationMarkerBearing() {
        setRenderMode(RenderMode.NORMAL);
    }

    /**
     * Disables the camera tracking mode.
     */
    public void disableTracking() {
        // The helper derives the new mode from the current one, so any bearing part is kept.
        changeCameraMode(CameraModeHelper.getCameraModeWithoutTracking(getLocationComponent().getCameraMode()));
    }

    /**
     * Enables the gps-bearing tracking mode.
     * <p>
     * This mode enables a compass bearing and gps bearing engine in the location component.
     * </p>
     *
     * @param pFromCompassBearing True to use compass bearing. False to use GPS bearing.
     */
    public void enableBearing(boolean pFromCompassBearing) {
        changeCameraMode(CameraModeHelper.getCameraModeWithBearing(getLocationComponent().getCameraMode(), pFromCompassBearing));
    }

    /**
     * Enables the marker bearing.
     */
    public void enableLocationMarkerBearing() {
        setRenderMode(RenderMode.COMPASS);
    }

    /**
     * Enables the camera tracking mode.
     *
     */
    public void enableTracking() {
        changeCameraMode(CameraModeHelper.getCameraModeWithTracking(getLocationComponent().getCameraMode()));
    }

    /**
     * Returns the location component of the map.
     *
     * @return the map's LocationComponent
     */
    public LocationComponent getLocationComponent() {
        return map.getLocationComponent();
    }

    /**
     * Returns current location.
     * <p>
     * Requires enabling {@link CalvevelUserLocationManager#setLocationEnabled(boolean)}.
     * Location is null until a location is found.
     *
     * @return Location representing current location
     */
    public Location getMyLocation() {
        // Returns null both before any fix and for a fix at (0, 0).
        return myLocation != null && !hasZeroCoordinates(myLocation) ? myLocation : null;
    }

    /**
     * Init UserLocationManager from android system bundle
     *
     * @param pContext the android context
     * @param pBundle  the android bundle
     */
    public void initFromState(Context pContext, @Nullable Bundle pBundle) {
        if (destroyed) {
            return;
        }
        LocationComponent locationComponent = getLocationComponent();
        if (locationComponent == null) {
            this.pendingInit = true;
            this.pendingState = pBundle;
            return;
        }

        if (PermissionHelper.checkForCoarseLocationPermission(pContext) || PermissionHelper.checkForFineLocationPermission(pContext)) {
            int cameraMode = CameraMode.NONE_COMPASS;
            int savedRenderMode = RenderMode.COMPASS;
            if (pBundle != null) {
                cameraMode = pBundle.getInt("CalvevelMapFragment.CameraMode", CameraMode.NONE_COMPASS);
                savedRenderMode = pBundle.getInt("CalvevelMapFragment.LocationMarker.Render", RenderMode.COMPASS);
            }
            setTrackingDismissed(true);
            setRenderMode(savedRenderMode);
            strategy = new CameraStrategyFactory().createStrategy(cameraMode);
            changeCameraModeAnimated(cameraMode, false);
            setBearingDismissed(false);
            try {
                if (pBundle != null) {
                    setLocationEnabled(pBundle.getBoolean(LOCATION_ENABLED_KEY));
                } else {
                    setLocationEnabled(true);
                }
            } catch (SecurityException e) {
                // No propagation of native permission exception
            }
        }
        // Each call that gets this far registers another listener on the component.
        locationComponent.addOnCameraTrackingChangedListener(new OnCameraTrackingChangedListener() {
            @Override
            public void onCameraTrackingChanged(int currentMode) {
                if (getLocationComponent().getCameraMode() != currentMode) {
                    int oldMode = getLocationComponent().getCameraMode();
                    changeCameraMode(currentMode);
                    if (trackingModeListener != null && CameraModeHelper.hasTrackingChanged(oldMode, currentMode)) {
                        trackingModeListener.onMyLocationTrackingModeChange(CameraModeHelper.isTracking(currentMode));
                    }
                } else if (trackingModeListener != null && CameraModeHelper.hasTrackingChanged(oldCameraMode, currentMode)) {
                    trackingModeListener.onMyLocationTrackingModeChange(CameraModeHelper.isTracking(currentMode));
                }
                oldCameraMode = currentMode;
            }

            @Override
            public void onCameraTrackingDismissed() {
                disableTracking();
            }
        });
    }

    /**
     * Returns whether the gps-bearing tracking mode is enabled on your location.
     * <p>
     * This mode enables a compass bearing and gps bearing engine in the location component
     * to position the map on the user's location and bearing.
     * </p>
     * <p>
     * It's the opposite to when the gps-bearing mode is disabled.
     * </p>
     *
     * @return boolean representing active disabled/enabled state
     */
    public boolean isBearing() {
        return isBearingWithCompassMode() || isBearingWithGPSMode();
    }

    /**
     * Returns whether the compass bearing tracking mode is enabled on your location.
     *
     * @return boolean representing active disabled/enabled state
     */
    public boolean isBearingWithCompassMode() {
        return CameraModeHelper.isBearingWithCompassMode(getLocationComponent().getCameraMode());
    }

    /**
     * Returns whether the gps bearing tracking mode is enabled on your location.
     *
     * @return boolean representing active disabled/enabled state
     */
    public boolean isBearingWithGPSMode() {
        return CameraModeHelper.isBearingWithGPSMode(getLocationComponent().getCameraMode());
    }

    /**
     * Returns whether your location is being displayed on the map.
     *
     * @return boolean representing active disabled/enabled state
     */
    public boolean isMyLocationEnabled() {
        return locationEnabled;
    }

    /**
     * Returns whether the camera tracking mode is enabled on your location.
     * <p>
     * It's the opposite to when the camera tracking mode is disabled.
     * </p>
     *
     * @return boolean representing active disabled/enabled state
     */
    public boolean isTracking() {
        return CameraModeHelper.isTracking(getLocationComponent().getCameraMode());
    }

    /**
     * Destroys the location component and disables this manager.
     */
    public void onDestroy() {
        // The engine is detached before the component is destroyed. The destroyed flag turns later
        // calls on most methods into no-ops.
        toggleLocationUpdates(false);
        LocationComponent locationComponent = getLocationComponent();
        if (locationComponent != null) {
            locationComponent.setLocationEngine(null);
            locationComponent.onDestroy();
        }
        destroyed = true;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Logger.e("Location Engine failure : " + exception);
    }

    /**
     * Returns false when there is no listener, when the click is not on the location layer, or
     * when no fix has been received yet.
     */
    public boolean onLocationClicked(LatLng pLatLng) {
        if (destroyed) {
            return false;
        }
        if (locationClickListener != null && CalvevelLocationComponentHelper.onMapClick(map, pLatLng)) {
            if (myLocation != null) {
                return locationClickListener.onLocationLayerClickListener(myLocation);
            }
        }
        return false;
    }

    public void onSaveInstanceState(Bundle pBundle) {
        pBundle.putInt("CalvevelMapFragment.CameraMode", getLocationComponent().getCameraMode());
        pBundle.putInt("CalvevelMapFragment.LocationMarker.Render", renderMode);
        pBundle.putBoolean(TRACKING_DISMISS_KEY, isTrackingDismissed());
        pBundle.putBoolean(BEARING_DISMISS_KEY, isBearingDismissed());
        pBundle.putBoolean(LOCATION_ENABLED_KEY, isMyLocationEnabled());
    }

    /**
     * Starts the location component unless the manager is destroyed.
     */
    public void onStart() {
        LocationComponent locationComponent = getLocationComponent();
        // Skipped after onDestroy. onStop below still reaches the component.
        if (locationComponent != null && !destroyed) {
            locationComponent.onStart();
        }
    }

    /**
     * Stops the location component.
     */
    public void onStop() {
        LocationComponent locationComponent = getLocationComponent();
        if (locationComponent == null) {
            return;
        }
        locationComponent.onStop();
    }

    /**
     * Starts the location component once the style is loaded.
     */
    public void onStyleLoaded() {
        getLocationComponent().onStart();
    }

    /**
     * Stops the location component while the style is loading.
     */
    public void onStyleLoading() {
        getLocationComponent().onStop();
    }

    /**
     * ReInit the Layer.
     */
    public void reInitLayers() {
    }

    /**
     * Redraw the Layer.
     */
    public void redraw() {
    }

    /**
     * Apply a UserLocationSavedInstance of a CalvevelUserLocationManager
     *
     * @param pSavedInstance The state of the manager
     */
    public void restore(@Nullable UserLocationSavedInstance pSavedInstance) {
        if (pSavedInstance != null) {
            getLocationComponent().setLocationEngine(LocationEngineManager.INSTANCE.getLocationEngine());
            if (pSavedInstance.getLocationComponentOptions() != null) {
                getLocationComponent().applyStyle(pSavedInstance.getLocationComponentOptions());
            }
            if (pSavedInstance.getRenderMode() != null) {
                renderMode = pSavedInstance.getRenderMode();
                getLocationComponent().setRenderMode(renderMode);
            }
            if (pSavedInstance.getCameraMode() != null) {
                map.getStyle(style -> restoreCameraMode(pSavedInstance, style));
            }
            if (pSavedInstance.getOldCameraMode() != null) {
                oldCameraMode = pSavedInstance.getOldCameraMode();
            }
            setLocationEnabled(pSavedInstance.isLocationEnabled());
            if (pSavedInstance.isTracking()) {
                enableTracking();
            } else {
                disableTracking();
            }
            if (pSavedInstance.isBearing()) {
                enableBearing(pSavedInstance.isBearingWithCompassMode());
            } else {
                disableBearing();
            }
        }
    }

    /**
     * Save the state of the manager
     *
     * @return UserLocationSavedInstance the state of the manager
     */
    public UserLocationSavedInstance save() {
        // Stores the cached renderMode field, not a value read from the component.
        return new UserLocationSavedInstance.Builder()//
                .locationComponentOptions(getLocationComponent().getLocationComponentOptions())//
                .renderMode(renderMode)//
                .cameraMode(getLocationComponent().getCameraMode())//
                .oldCameraMode(oldCameraMode)//
                .isLocationEnabled(locationEnabled)//
                .isBearing(isBearing()) //
                .isBearingWithCompassMode(isBearingWithCompassMode())//
                .isTracking(isTracking()) //
                .build();
    }

    /**
     * Enables or disables the my location layer
     * <p>
     * When enabled, the TRACKING camera mode is applied to the LocationComponent.
     * </p>
     * <p>
     * This registers to the current {@link LocationEngine} with an interval of 1 second, a fastest interval
     * of 300 milliseconds and a smallest displacement of 10 meters.
     * </p>
     *
     * @param enabled to use my location
     */
    @SuppressLint("MissingPermission")
    public void setLocationEnabled(boolean enabled) {
        LocationComponent locationComponent = getLocationComponent();
        if (destroyed || locationComponent == null) {
            return;
        }
        this.locationEnabled = enabled;
        locationComponent.setLocationComponentEnabled(enabled);
        if (enabled) {
            changeCameraMode(CameraMode.TRACKING);
        }
        toggleLocationUpdates(enabled);
    }

    /**
     * Sets a callback when a LocationLayer is clicked.
     *
     * @param listener The callback that will be invoked when the location layer on
     *                 the map is clicked.
     */
    public void setOnLocationClickListener(OnLocationLayerClickListener listener) {
        this.locationClickListener = listener;
    }

    /**
     * Sets a callback for my location button mode change
     *
     * @param pTrackingModeListener the tracking mode callback
     */
    public void setOnMyLocationTrackingModeChangeListener(@Nullable MapController.OnMyLocationTrackingModeChangeListener pTrackingModeListener) {
        this.trackingModeListener = pTrackingModeListener;
    }

    /**
     * Toggle the marker bearing.
     * <p>
     * When enabled, the bearing camera mode and the compass render mode are applied.
     * </p>
     *
     * @param pIsFromUser True to use compass bearing, false to use GPS bearing, when the bearing gets enabled
     * @return true if the marker bearing has been enabled, false if it has been disabled
     */
    public boolean toggleLocationMarkerBearing(boolean pIsFromUser) {
        // Decides from the cached renderMode field; any value other than NORMAL counts as enabled.
        // Disabling changes only the render mode, not the camera bearing.
        if (renderMode == RenderMode.NORMAL) {
            enableBearing(pIsFromUser);
            enableLocationMarkerBearing();
            return true;
        } else {
            disableLocationMarkerBearing();
            return false;
        }
    }

    /*package-private*/
    void updateTrackingFlags(boolean cameraPositionTracking, boolean cameraPositionBearing, boolean fromMapGesture) {
        if (destroyed) {
            return;
        }
        boolean disableBearing = false;
        boolean disableTracking = false;
        if (cameraPositionTracking) {
            if (!isTrackingCameraMode() && isTrackingDismissed() && !fromMapGesture) {
                disableTracking = true;
            }
        }
        if (cameraPositionBearing) {
            if (!isGpsTrackingMode() && isBearingDismissed()) {
                disableBearing = true;
            }
        }
        int cameraMode = getLocationComponent().getCameraMode();
        if (disableTracking) {
            cameraMode = CameraModeHelper.getCameraModeWithoutTracking(cameraMode);
        }
        if (disableBearing) {
            cameraMode = CameraModeHelper.getCameraModeWithoutBearing(cameraMode);
        }
        changeCameraMode(cameraMode);
    }

    /**
     * Sets the current location engine on the location component again.
     */
    public void updateLocationEngine() {
        LocationComponent locationComponent = getLocationComponent();
        if (destroyed || locationComponent == null) {
            return;
        }
        locationComponent.setLocationEngine(LocationEngineManager.INSTANCE.getLocationEngine());
    }

    public void enableLocationMarkerBearing(boolean pCompassRenderMode) {
        setRenderMode(pCompassRenderMode ? RenderMode.COMPASS : RenderMode.NORMAL);
    }

    @Override
    public void onSuccess(LocationEngineResult result) {
        // A null result or null fix is ignored. Otherwise the current strategy decides whether
        // myLocation changes.
        if (result != null) {
            final Location lastLocation = result.getLastLocation();
            if (lastLocation != null) {
                strategy.applyLocation(lastLocation);
            }
        }
    }
}
