/*
 * Wraps a Mapbox MapboxMap behind the MapController interface, covering camera moves, annotation
 * managers, style selection from visual options and locale, user location, padding and the render
 * and style lifecycle. The constructor starts loading the initial style, and its completion runs
 * initUserLocation, which creates the user location manager whose ready signal posts the
 * CreationCallback. Location features therefore depend on that first load. attachToMapView and
 * detachFromMapView register and remove the MapView and MapboxMap listeners, whose events drive
 * fullyRendered, the render timeout, pending style callbacks and the saved style version. Camera
 * methods share one CameraPosition.Builder between beginCameraUpdate and endCameraUpdate, and
 * after destroy most operations return early on the destroyed flag.
 */
package com.calvevel.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.calvevel.common.model.GeoBounds;
import com.calvevel.common.model.LatLng;
import com.calvevel.map.data.BackgroundPOIRepository;
import com.calvevel.map.data.EventLegendRepositoryImpl;
import com.calvevel.map.data.MapLocaleRepository;
import com.calvevel.map.data.MapVisualOptionsRepository;
import com.calvevel.map.domain.EventLegendRepository;
import com.calvevel.map.domain.IMapLocaleRepository;
import com.calvevel.map.domain.interactor.GetStyleUrl;
import com.calvevel.map.domain.model.EventLegendDomain;
import com.calvevel.map.domain.model.Layer;
import com.calvevel.map.domain.model.Provider;
import com.calvevel.map.domain.model.Theme;
import com.calvevel.map.domain.model.VisualOptions;
import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI;
import com.calvevel.map.base.domain.model.poi.BackgroundPOI;
import com.calvevel.map.model.MapCameraSavedInstance;
import com.calvevel.map.model.MapControllerSavedInstance;
import com.calvevel.map.model.MapGestureSavedInstance;
import com.calvevel.map.model.MapSettingsSavedInstance;
import com.calvevel.map.base.domain.model.poi.TypeBackgroundPOI;
import com.calvevel.map.model.UserLocationSavedInstance;
import com.calvevel.map.utils.GetStyle;
import com.calvevel.map.utils.MapStyleExtensionsKt;
import com.calvevel.map.utils.VisualOptionsExtensionsKt;
import com.calvevel.services.domain.fetchevents.model.EventClientDomain;
import com.calvevel.utils.Logger;
import com.calvevel.utils.PermissionHelper;
import com.calvevel.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * Implements the MapView load, render and camera listener interfaces so that registerMapListeners
 * can pass this object itself to the MapView. It also implements MapPosition.PaddingGetter, which
 * is why builder.build(this) in animateTo, easeTo and moveTo can read the current overlay padding
 * while building a camera update.
 */
class MapControllerImpl implements MapController, MapView.OnDidFinishLoadingStyleListener,
    MapView.OnDidFinishRenderingFrameListener, MapView.OnDidFailLoadingMapListener,
    MapView.OnWillStartRenderingMapListener, MapView.OnDidFinishRenderingMapListener,
    MapView.OnWillStartLoadingMapListener, MapView.OnCameraDidChangeListener, MapPosition.PaddingGetter {

    /**
     * Receives the outcome computed by setMapFullyRendered. When one is set, setMapFullyRendered
     * calls it instead of fullyRenderedListener, so the two are never both notified by the same
     * call.
     */
    interface RenderStateListener {
        /**
         * Called when a full frame or full map render arrives while the map was not yet marked as
         * rendered, or when a style load completes before the first render.
         */
        void onMapRendered(@NonNull MapboxMap map);
        /**
         * Called when map loading fails before the first full render, or when
         * renderTimeoutRunnable fires after RENDER_TIMEOUT without a full render.
         */
        void onMapNotRendered(@NonNull MapboxMap map);
    }

    /**
     * Callback invoked when the controller has been fully created and configured.
     * Use this callback to safely access the controller with all its services ready.
     */
    public interface CreationCallback {
        /**
         * notifyReady delivers this through handler.post, so it runs on a later turn of the
         * handler's looper, after the user location manager has signalled that it is ready.
         */
        void onMapControllerReady();
    }

    /**
     * initUserLocation scans the loaded style for the first layer whose id starts with this prefix
     * and keeps that layer's max zoom in simpleTilesMaxZoom.
     */
    private final static String tileLayerPrefix = "simple-tiles_";
    /**
     * Base duration in milliseconds for animated moves, used by centerCamera,
     * animateCameraDefault, tilt and moveTo when no shorter duration applies. computeMoveDuration
     * also starts from this value.
     */
    private final static int DEFAULT_MOVE_DURATION = 600;
    /**
     * Upper bound applied by computeMoveDuration. For example, a jump from zoom 3 to zoom 15 gives
     * 600 + 12 * 300 = 4200, which is cut down to 3000.
     */
    private final static int MAX_MOVE_DURATION = 3000;
    /**
     * Duration chosen by the six-argument moveTo when the target zoom is at or below
     * simpleTilesMaxZoom.
     */
    private final static int SHORT_MOVE_DURATION = 50;
    /**
     * Added by computeMoveDuration for each whole zoom level between the current and target zoom.
     * For example, zoom 10 to 14 gives 600 + 4 * 300 = 1800 ms.
     */
    private final static int DURATION_PER_ZOOM = 300;
    /**
     * Milliseconds that scheduleRenderTimeout waits before onRenderTimeout reports a failed
     * render. Each reschedule removes the previous post, so the wait restarts from the latest
     * partial frame or render start.
     */
    private final static long RENDER_TIMEOUT = 6000L;
    /**
     * Static, so it is shared by every instance. It only gates extra Logger.d calls in the getters
     * and camera helpers.
     */
    static boolean debugEnabled = false;

    /**
     * Set by destroy, and only the constructor ever assigns false. Most public operations, the
     * metadata runnable and the camera helpers check it and return early.
     */
    private boolean destroyed;
    private final Context context;
    /**
     * True while an animated centerCamera, setBoundingBox or displayWholeStylePolyLines move is in
     * flight. It is cleared by their wrapper callbacks. displayWholeStylePolyLines reads it to
     * avoid starting a second move, and isAnimating exposes it.
     */
    private boolean animating;
    /**
     * True only between beginCameraUpdate and endCameraUpdate. While it is true, defaultCallback
     * keeps cameraBuilder, so a Mapbox callback that finishes synchronously inside an update
     * cannot null the builder while the update is still using it.
     */
    private boolean cameraUpdating;
    /**
     * Last reason passed to cameraMoveStartedListener. cameraChangedRunnable forwards it to
     * centerChangedListener together with the center and zoom.
     */
    private int cameraMoveState;
    private String pendingTimestamp;
    /**
     * Caller callback from an animated centerCamera or setBoundingBox. Its wrapper stores it here
     * instead of calling it, and cameraChangedRunnable calls onFinish on it once and then clears
     * it.
     */
    private CancelableCallback pendingCallback;
    /**
     * Four extra per-side offsets in left, top, right, bottom order. applyPadding adds them to the
     * padding it gives the camera. The array is filled in place with System.arraycopy, so its
     * length stays 4.
     */
    private int[] insets;
    /**
     * Created lazily by beginCameraUpdate and reused until defaultCallback drops it. Values set by
     * one update, such as padding from applyPadding, therefore carry into the next update built on
     * the same builder.
     */
    private CameraPosition.Builder cameraBuilder;
    /**
     * Null when the style has no layer with tileLayerPrefix. While it is null, the six-argument
     * moveTo uses DEFAULT_MOVE_DURATION.
     */
    private Float simpleTilesMaxZoom = null;

    /**
     * Holds the current padding. getPaddingLeft/Top/Right/Bottom read it, so the padding passed to
     * the camera and to getZoomFromBoundingBox comes from here.
     */
    private final MapMetaDataOverlay metaDataOverlay;
    /**
     * Null until the initial style load reaches initUserLocation. Methods that check for null
     * treat it as having no location, and several others call it directly, so they expect that
     * load to have completed.
     */
    private CalvevelUserLocationManager userLocationManager;
    private final MarkerManager markerManager;
    private final PolylinesManager polyLineManager;
    private final PolylineStyleLayerManager polyLineStyleLayerManager;
    private final PolygonManager polygonManager;
    private final GeoJsonManager geoJsonManager;
    private final MapVisualOptionsRepository visualOptionsRepository;
    private final EventLegendRepository eventLegendRepository;
    private final IMapLocaleRepository localeRepository;
    private final BackgroundPOIRepository backgroundPOIRepository;
    @NonNull
    private final List<OnUserLocationViewClickListener> userLocationClickListeners = new ArrayList<>();
    /**
     * Set only by markReady. isReady also requires destroyed to be false, and applyPadding throws
     * while this is false.
     */
    private boolean ready = false;
    /**
     * Set by setMapFullyRendered. While it is false, render events keep rescheduling the render
     * timeout and the first full frame reinitialises the layers.
     */
    private boolean fullyRendered = false;
    private double pendingZoom = -1.;
    /**
     * When set, handleStyleLoaded clears it and posts forceReloadStyle instead of marking the map
     * rendered or reinitialising layers.
     */
    private boolean styleReloadRequested;
    private boolean styleRefreshing;
    private OnMapCenterChangedListener centerChangedListener;
    private OnMapFullyRenderedListener fullyRenderedListener;
    @Keep
    @NonNull
    final MapboxMap mInternalMapController;
    @Nullable
    private RenderStateListener renderListener;
    @Nullable
    private StyleLoadingCallback pendingStyleCallback;

    private OnMapClickListener mapClickListener;
    private OnPolylineTouchedListener polylineTouchedListener;
    private MapboxMap.OnMapLongClickListener mapLongClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnMapCameraIdleListener cameraIdleListener;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the controller. All runnables below run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable metaDataUpdater = new Runnable() {
        @Override
        public void run() {
            // Skips the update once the controller is destroyed, because a post made before
            // destroy can still run afterwards.
            if (!destroyed) {
                CopyrightState copyrightState = CopyrightStateFactory.create(mInternalMapController);
                metaDataOverlay.updateCopyrights(copyrightState);
            }
        }
    };

    /**
     * Posted by onCameraDidChange on every camera change. Each post queues another run, so the
     * first run delivers pendingCallback and later runs only report the center, zoom and move
     * state.
     */
    private Runnable cameraChangedRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingCallback != null) {
                pendingCallback.onFinish();
                pendingCallback = null;
            }
            if (centerChangedListener != null) {
                CameraPosition cameraPosition = mInternalMapController.getCameraPosition();
                centerChangedListener.onMapChanged(LatLngUtils.toLatLng(cameraPosition.target), cameraPosition.zoom, cameraMoveState);
            }
        }
    };

    /**
     * Stored in a field so that the same instance can be passed to handler.removeCallbacks by
     * scheduleRenderTimeout, setMapFullyRendered and cancelPendingCallbacks.
     */
    private final Runnable renderTimeoutRunnable = () -> onRenderTimeout();


    void setTiltEnabled(boolean tiltEnabled) {
        mInternalMapController.getUiSettings().setTiltGesturesEnabled(tiltEnabled);
    }

    void setZoomEnabled(boolean zoomEnabled) {
        mInternalMapController.getUiSettings().setZoomGesturesEnabled(zoomEnabled);
    }

    /**
     * Until this is called, isReady stays false, restoreSavedInstance skips the bounds, zoom,
     * pitch and padding settings, and applyPadding throws.
     */
    void markReady() {
        this.ready = true;
    }

    /**
     * Cancels queued metadata and timeout posts before setting destroyed. It then stops the style
     * polyline and marker managers and destroys the location component if the manager exists. The
     * MapView listeners are removed separately, in detachFromMapView.
     */
    protected void destroy() {
        Logger.d("Destroying");
        cancelPendingCallbacks();
        this.destroyed = true;
        this.animating = false;
        this.polyLineStyleLayerManager.onDestroy();
        this.markerManager.onDestroy();
        if (this.userLocationManager != null) {
            this.userLocationManager.destroyComponent();
        }
    }

    /**
     * Does nothing before initUserLocation has created the manager.
     */
    void resumeUserLocation() {
        if (this.userLocationManager != null) {
            this.userLocationManager.startComponent();
        }
    }

    void pauseUserLocation() {
        if (this.userLocationManager != null) {
            this.userLocationManager.stopComponent();
        }
    }

    /**
     * One-shot: the listener is cleared after it is called, so a later render event does not
     * notify it again.
     */
    void notifyMapFullyRendered() {
        if (fullyRenderedListener != null) {
            fullyRenderedListener.onMapFullyRendered(this);
            fullyRenderedListener = null;
        }
    }

    /**
     * Forwards the bundle to the manager's initialize. If the manager does not exist yet, the
     * bundle is ignored.
     */
    void restoreUserLocation(Context context, @Nullable Bundle savedInstanceState) {
        if (userLocationManager != null) {
            userLocationManager.initialize(context, savedInstanceState);
        }
    }

    /**
     * Snapshots the camera, the gesture flags, the bounds, style, family, zoom and pitch limits,
     * the padding (left, top, right, bottom, matching restoreSavedInstance) and the insets.
     * Without a location manager, the location state defaults to RenderMode.NORMAL and
     * CameraMode.NONE.
     */
    MapControllerSavedInstance createSavedInstance() {
        UiSettings uiSettings = mInternalMapController.getUiSettings();
        return new MapControllerSavedInstance.Builder()
                .mapCameraSavedInstance(new MapCameraSavedInstance.Builder()
                        .cameraPosition(mInternalMapController.getCameraPosition())
                        .build())
                .mapGestureSavedInstance(new MapGestureSavedInstance.Builder()
                        .isZoomGestureEnabled(uiSettings.isZoomGesturesEnabled())
                        .isRotateGestureEnabled(uiSettings.isRotateGesturesEnabled())
                        .isTiltGestureEnabled(uiSettings.isTiltGesturesEnabled())
                        .isScrollGestureEnabled(uiSettings.isScrollGesturesEnabled())
                        .build())
                .mapSettingsSavedInstance(new MapSettingsSavedInstance.Builder()
                        .geoBounds(getBoundingBox())
                        .mapStyle(getMapStyle())
                        .mapFamily(MapStyleExtensionsKt.toMapStyleFamily(visualOptionsRepository.getVisualOptions()))
                        .zoomMax(mInternalMapController.getMaxZoomLevel())
                        .zoomMin(mInternalMapController.getMinZoomLevel())
                        .pitchMin(mInternalMapController.getMinPitch())
                        .pitchMax(mInternalMapController.getMaxPitch())
                        .padding(new int[]{getPaddingLeft(),
                                getPaddingTop(),
                                getPaddingRight(),
                                getPaddingBottom()})
                        .insets(this.insets)
                        .build())
                .userLocationSavedInstance((this.userLocationManager != null)
                    ? this.userLocationManager.saveState()
                    : new UserLocationSavedInstance.Builder()
                            .renderMode(RenderMode.NORMAL)
                            .cameraMode(CameraMode.NONE)
                            .build())
                .metaDataSavedInstance(this.metaDataOverlay.createSavedInstance())
                .build();
    }

    void saveUserLocation(Bundle outState) {
        if (userLocationManager != null) {
            userLocationManager.onSaveInstanceState(outState);
        }
    }

    /**
     * Builds a one-element list marking TypeBackgroundPOI.DEFAULT active. toggleBackgroundPOI
     * ignores it once the controller is destroyed.
     */
    public void enableDefaultBackgroundPOI() {
        List<ActiveBackgroundPOI> activeBackgroundPOIList = new ArrayList<>();
        activeBackgroundPOIList.add(new ActiveBackgroundPOI(TypeBackgroundPOI.DEFAULT, true));
        toggleBackgroundPOI(activeBackgroundPOIList);
    }

    void attachToMapView(MapView mapView) {
        registerMapListeners(mapView);
        mInternalMapController.removeOnMapClickListener(internalMapClickListener);
        mInternalMapController.addOnMapClickListener(internalMapClickListener);
        mInternalMapController.setOnInfoWindowClickListener(infoWindowClickListener);
        mInternalMapController.setInfoWindowAdapter(infoWindowAdapter);
        polyLineStyleLayerManager.onStop();
        mInternalMapController.removeOnCameraIdleListener(cameraIdleHandler);
        mInternalMapController.removeOnCameraMoveStartedListener(cameraMoveStartedListener);
        mInternalMapController.addOnCameraIdleListener(cameraIdleHandler);
        mInternalMapController.addOnCameraMoveStartedListener(cameraMoveStartedListener);
        checkStyleVersion();
    }

    /**
     * The handler posts and MapView listeners are removed even when initialized is false. The
     * MapboxMap-level listeners are removed only when it is true.
     */
    void detachFromMapView(MapView mapView, boolean initialized) {
        Logger.d("Pausing, initialized ? " + initialized);
        cancelPendingCallbacks();
        unregisterMapListeners(mapView);

        if (!initialized) {
            return;
        }

        mInternalMapController.removeOnMapClickListener(internalMapClickListener);
        mInternalMapController.setOnInfoWindowClickListener(null);
        polyLineStyleLayerManager.onStart();
        mInternalMapController.removeOnCameraIdleListener(cameraIdleHandler);
        mInternalMapController.removeOnCameraMoveStartedListener(cameraMoveStartedListener);
    }

    /**
     * Passing null lets setMapFullyRendered fall back to the one-shot fullyRenderedListener.
     */
    void setRenderListener(@Nullable RenderStateListener renderStateListener) {
        this.renderListener = renderStateListener;
    }

    @SuppressLint("MissingPermission")
    void restoreSavedInstance(@Nullable MapControllerSavedInstance savedInstance) {
        if (savedInstance == null) {
            return;
        }
        MapSettingsSavedInstance mapSettingsSavedInstance = savedInstance.getMapSettingsSavedInstance();
        if (mapSettingsSavedInstance != null && isReady()) {
            setBoundingBox(mapSettingsSavedInstance.getGeoBounds());
            mInternalMapController.setMaxZoomPreference(mapSettingsSavedInstance.getZoomMax());
            mInternalMapController.setMinZoomPreference(mapSettingsSavedInstance.getZoomMin());
            mInternalMapController.setMaxPitchPreference(mapSettingsSavedInstance.getPitchMax());
            mInternalMapController.setMinPitchPreference(mapSettingsSavedInstance.getPitchMin());
            this.insets = mapSettingsSavedInstance.getInsets();
            int[] padding = mapSettingsSavedInstance.getPadding();
            // Requires at least four entries, read as left, top, right, bottom. A shorter or null
            // array leaves the current padding unchanged.
            if (padding != null && padding.length >= 4) {
                setPadding(padding[0], padding[1], padding[2], padding[3], this.insets);
            }
        }
        MapGestureSavedInstance mapGestureSavedInstance = savedInstance.getMapGestureSavedInstance();
        if (mapGestureSavedInstance != null) {
            setRotateEnabled(mapGestureSavedInstance.isRotateGestureEnabled());
            setZoomEnabled(mapGestureSavedInstance.isZoomGestureEnabled());
            setScrollEnabled(mapGestureSavedInstance.isScrollGestureEnabled());
            setTiltEnabled(mapGestureSavedInstance.isTiltGestureEnabled());
        }
        MapCameraSavedInstance mapCameraSavedInstance = savedInstance.getMapCameraSavedInstance();
        if (mapCameraSavedInstance != null) {
            // Passes animated false, so applyCameraUpdate uses moveCamera. It also turns off
            // tracking when tracking is on, which is why the user location state is restored only
            // afterwards.
            animateCameraDefault(CameraUpdateFactory.newCameraPosition(mapCameraSavedInstance.getCameraPosition()), false, null);
        }
        if (userLocationManager != null) {
            userLocationManager.restoreState(savedInstance.getUserLocationSavedInstance());
        }
        this.metaDataOverlay.applySavedInstance(savedInstance.getMetaDataSavedInstance());
    }

    @Override
    public void addGeoJson(GeoJsonHolder.Builder builder, MapController.GeoJsonAddedListener listener) {
        this.geoJsonManager.add(this.context, builder, listener);
    }

    @Override
    public void addOnUserLocationViewClickListener(@NonNull OnUserLocationViewClickListener onUserLocationViewClickListener) {
        if (onUserLocationViewClickListener == null) {
            return;
        }
        if (userLocationClickListeners.isEmpty()) {
            userLocationManager.setLocationFilter(
                location -> notifyUserLocationClicked(location)
            );
        }
        if (!userLocationClickListeners.contains(onUserLocationViewClickListener)) {
            userLocationClickListeners.add(onUserLocationViewClickListener);
        }
    }

    @Override
    public void addPolygon(@NonNull CalvevelPolygon calvevelPolygon) {
        if (calvevelPolygon == null) {
            return;
        }
        polygonManager.add(calvevelPolygon);
    }

    @Override
    public void addPolyline(@NonNull CalvevelPolyline calvevelPolyline) {
        if (calvevelPolyline == null) {
            return;
        }
        polyLineManager.add(calvevelPolyline, calvevelPolyline.isUsingWhiteStroke());
    }

    @Override
    public void addStylePolyline(@NonNull CalvevelPolyline polyline, @Nullable Object tag, boolean animated, boolean displayPolyline) {
        if (destroyed) {
            return;
        }
        polyLineStyleLayerManager.addPolyline(polyline, tag, animated, displayPolyline);
    }

    @NonNull
    @Override
    public CalvevelMarker addViewMarker(LatLng latLng) {
        // Identical to addMarker(LatLng): both create a builder-based marker with a null tag.
        return addMarker(latLng, null);
    }

    @NonNull
    @Override
    public CalvevelMarker addMarker(LatLng latLng) {
        return addMarker(latLng, null);
    }

    /**
     * Projects the point to a screen pixel, queries the features rendered at that pixel and
     * returns the first one BackgroundPOIParser accepts. Returns null when none parses.
     */
    private BackgroundPOI findBackgroundPOIAt(com.mapbox.mapboxsdk.geometry.LatLng latLng) {
        Logger.d("Get Background POI at point");
        PointF pointF = mInternalMapController.getProjection().toScreenLocation(latLng);
        List<Feature> features = mInternalMapController.queryRenderedFeatures(pointF);
        BackgroundPOI backgroundPOI = null;
        for (Feature feature : features) {
            backgroundPOI = BackgroundPOIParser.parse(feature);
            if (backgroundPOI != null) {
                break;
            }
        }
        return backgroundPOI;
    }

    /**
     * Sends a programmatic click through the same pipeline as a real tap. Returns false once the
     * controller is destroyed.
     */
    private boolean dispatchMapClick(LatLng latLng) {
        return (!destroyed)
            ? internalMapClickListener.onMapClick(LatLngUtils.toNativeLatLng(latLng))
            : false;
    }

    /**
     * Converts a pixel position in the map view to a geographic coordinate through the current
     * projection.
     */
    private LatLng screenToLatLng(float x, float y) {
        return LatLngUtils.toLatLng(mInternalMapController.getProjection().fromScreenLocation(new PointF(x, y)));
    }

    /**
     * Uses the bounding-box padding from the dimension resource and hands the callback straight to
     * the full setBoundingBox.
     */
    protected void setBoundingBoxDefault(GeoBounds geoBounds, boolean animated, CancelableCallback cancelableCallback) {
        setBoundingBox(geoBounds, context.getResources().getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding), animated, cancelableCallback);
    }

    @Override
    public void animateTo(MapPosition.Builder builder) {
        animateTo(builder, null);
    }

    @Override
    public void animateTo(MapPosition.Builder builder, @Nullable CancelableCallback cancelableCallback) {
        if (!prepareCameraMove(builder, true, cancelableCallback)) {
            return;
        }
        int duration = builder.getDuration();

        if (duration <= 0) {
            Logger.d("Move Camera");
            mInternalMapController.moveCamera(builder.build(this), toMapboxCallback(cancelableCallback));
        }
        else {
            Logger.d("Animate Camera");
            mInternalMapController.animateCamera(builder.build(this), duration, toMapboxCallback(cancelableCallback));
        }
        updateOverlayPadding(builder);
    }

    /**
     * A positive duration eases the camera directly through the map, which bypasses
     * applyCameraUpdate and so leaves tracking unchanged. A zero or negative duration goes through
     * moveCameraWithCallback, where the animated flag has no effect because applyCameraUpdate
     * animates only when msDuration is above zero.
     */
    void easeCameraTo(LatLng target,
                      double zoom,
                      double bearing,
                      double tilt,
                      boolean animated,
                      int msDuration,
                      @Nullable CancelableCallback cancelableCallback) {

        beginCameraUpdate();
        this.cameraBuilder.bearing(bearing).tilt(tilt).target(LatLngUtils.toNativeLatLng(target)).zoom(zoom);

        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(this.cameraBuilder.build());

        if (msDuration > 0) {
            MapboxMap.CancelableCallback mbxCallback = (cancelableCallback != null)
                    ? toMapboxCallback(cancelableCallback)
                    : defaultCallback;

            if (!destroyed) {
                if (debugEnabled) {
                    Logger.d("Ease Camera");
                }
                // The false argument turns off the easing interpolator for this ease. easeTo
                // passes true instead.
                mInternalMapController.easeCamera(cameraUpdate, msDuration, false, mbxCallback);
            }
        }
        else {
            moveCameraWithCallback(cameraUpdate, animated, msDuration, cancelableCallback);
        }
        endCameraUpdate();
    }

    @Override
    public void center(LatLng latLng) {
        center(latLng, false, null);
    }

    @Override
    public void center(LatLng latLng, boolean animated) {
        center(latLng, animated, null);
    }

    @Override
    public void center(LatLng latLng, boolean animated, CancelableCallback cancelableCallback) {
        center(latLng, getZoom(), animated, cancelableCallback);
    }

    @Override
    public void center(LatLng latLng, double zoom) {
        center(latLng, zoom, false);
    }

    @Override
    public void center(LatLng latLng, double zoom, boolean animated) {
        center(latLng, zoom, animated, null);
    }

    @Override
    public void center(LatLng latLng, double zoom, boolean animated, CancelableCallback cancelableCallback) {
        // Every center overload ends here, and ignoreTouch is false, so centering turns off
        // user-location tracking.
        centerCamera(latLng, zoom, animated, false, cancelableCallback);
    }

    @Override
    public boolean centerMyLocation() {
        LatLng myLatLng = getMyLatLng();
        boolean success = myLatLng != null;
        if (success) {
            double defaultZoom = getZoom();
            if (defaultZoom <= 12) {
                defaultZoom = 14;
            }
            center(myLatLng, defaultZoom, true);
        }
        return success;
    }

    @Override
    public boolean centerMyLocation(double zoom, CancelableCallback cancelableCallback) {
        return centerMyLocation(zoom, true, cancelableCallback);
    }

    @Override
    public boolean centerMyLocation(double zoom, boolean animated, CancelableCallback cancelableCallback) {
        LatLng myLatLng = getMyLatLng();
        boolean success = myLatLng != null;

        if (success) {
            centerCamera(myLatLng, zoom, animated, true, cancelableCallback);
        }
        else if (cancelableCallback != null) {
            cancelableCallback.onCancel();
        }
        return success;
    }

    @Override
    public void centerOnPolyline(boolean animated, int duration, @Nullable CancelableCallback callback) {
        moveTo(polyLineStyleLayerManager.getBounds().getCenter(), getZoom(), getBearing(), getTilt(), animated, duration, callback);
    }

    @Override
    public void clear() {
        if (destroyed) {
            return;
        }
        Logger.d("Clearing Controller");
        this.polygonManager.clear();
        this.polyLineManager.clear();
        this.geoJsonManager.clear();
        this.markerManager.clear();
        this.polyLineStyleLayerManager.clear();
        Logger.d("Remove Annotations");
        mInternalMapController.removeAnnotations();
    }

    @Override
    public void clearAllPOIBackground() {
        backgroundPOIRepository.clearAllBackgroundPOI(mInternalMapController);
    }

    @Override
    public void clearGeoJson() {
        if (!destroyed) {
            this.geoJsonManager.removeAll();
        }
    }

    @Override
    public void clearMarkers() {
        if (!destroyed) {
            this.markerManager.clear();
        }
    }

    @Override
    public void clearOnUserLocationViewClickListeners() {
        this.userLocationClickListeners.clear();
        if (userLocationManager != null) {
            userLocationManager.setLocationFilter(null);
        }
    }

    @Override
    public void clearPolygons() {
        if (!destroyed) {
            this.polygonManager.removeAll();
        }
    }

    @Override
    public void clearPolylines() {
        if (!destroyed) {
            this.polyLineManager.removeAll();
        }
    }

    @Override
    public void clearStylePolyline() {
        if (!destroyed) {
            polyLineStyleLayerManager.clear();
        }
    }

    @Override
    public void deselectMarker(@NonNull CalvevelMarker calvevelMarker) {
        markerManager.deselect(calvevelMarker);
    }

    /**
     * A non-null builder means an earlier update has not yet been dropped by defaultCallback, so
     * running transitions are cancelled before that builder is reused. Otherwise a fresh builder
     * is created.
     */
    private void beginCameraUpdate() {
        this.cameraUpdating = true;
        if (this.cameraBuilder != null) {
            mInternalMapController.cancelTransitions();
        }
        else {
            cameraBuilder = new CameraPosition.Builder();
        }
    }

    /**
     * Reopens the window in which defaultCallback may drop cameraBuilder.
     */
    private void endCameraUpdate() {
        this.cameraUpdating = false;
    }

    @Override
    public void disableBearing() {
        userLocationManager.disableBearing();
        refreshBearingState();
    }

    @Override
    public void disableBikePathStyle() {
        disableBikePathStyle(null);
    }

    @Override
    public void disableBikePathStyle(@Nullable StyleLoadingCallback styleLoadingCallback) {
        this.visualOptionsRepository.setLayer(Layer.NEUTRAL);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void disableLocationMarkerBearing() {
        userLocationManager.resetRenderMode();
    }

    @Override
    public void disableTracking() {
        userLocationManager.disableTracking();
        refreshBearingState();
    }

    @Override
    public void disableTrafficStyle() {
        disableTrafficStyle(null);
    }

    @Override
    public void disableTrafficStyle(@Nullable StyleLoadingCallback styleLoadingCallback) {
        this.visualOptionsRepository.setLayer(Layer.NEUTRAL);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void disableTransportStyle() {
        disableTransportStyle(null);
    }

    @Override
    public void disableTransportStyle(@Nullable StyleLoadingCallback styleLoadingCallback) {
        this.visualOptionsRepository.setLayer(Layer.NEUTRAL);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public boolean dispatchClickEvent(float x, float y, float x1, float y1) {
        return dispatchMapClick(screenToLatLng(x1, y1));
    }

    @Override
    public void displayCalvevelLogo() {
        this.metaDataOverlay.displayCalvevelLogo();
    }

    @Override
    public void displayStylePolyLines(boolean zoomOnStylePolyline) {
        displayStylePolyLines(zoomOnStylePolyline, zoomOnStylePolyline);
    }

    @Override
    public void displayStylePolyLines(boolean zoomOnStylePolyline, boolean updatePitchAndBearing) {
        // Starts from the current zoom, to which displayStylePolylines adds 2.
        displayStylePolylines(zoomOnStylePolyline, updatePitchAndBearing, getZoom(), null);
    }

    @Override
    public void displayWholeGeoJsons() {
        displayWholeGeoJsons(context.getResources().getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding), false, null);
    }

    @Override
    public void displayWholeGeoJsons(int padding, boolean animated, CancelableCallback cancelableCallback) {
        GeoBounds geoBounds = this.geoJsonManager.getBounds();
        if (!geoBounds.isEmpty()) {
            double zoomFromBoundingBox = getZoomFromBoundingBox(geoBounds, padding);
            center(geoBounds.getCenter(), zoomFromBoundingBox, animated, cancelableCallback);
        }
    }

    @Override
    public void displayWholePolyLines() {
        displayWholePolyLines(false, null);
    }

    @Override
    public void displayWholePolyLines(int padding) {
        displayWholePolyLines(padding, false, null);
    }

    @Override
    public void displayWholePolyLines(boolean animated, CancelableCallback cancelableCallback) {
        displayWholePolyLines(context.getResources().getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding), animated, cancelableCallback);
    }

    @Override
    public void displayWholePolyLines(int padding, boolean animated) {
        displayWholePolyLines(padding, animated, null);
    }

    @Override
    public void displayWholePolygons() {
        displayWholePolygons(context.getResources().getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding));
    }

    @Override
    public void displayWholePolygons(int padding) {
        GeoBounds geoBounds = polygonManager.getBounds();
        if (!geoBounds.isEmpty()) {
            setBoundingBox(geoBounds, padding, false);
        }
    }

    @Override
    public void displayWholeStylePolyLines(boolean zoomOnStylePolyline, boolean updatePitchAndBearing, @Nullable CancelableCallback cancelableCallback) {
        displayWholeStylePolyLines(true, zoomOnStylePolyline, updatePitchAndBearing, cancelableCallback);
    }

    @Override
    public void displayWholeStylePolyLines(boolean animated, boolean zoomOnStylePolyline, boolean updatePitchAndBearing, @Nullable CancelableCallback cancelableCallback) {
        if (destroyed) {
            return;
        }

        GeoBounds geoBounds = polyLineStyleLayerManager.getBounds();
        if (!geoBounds.isEmpty()) {
            // The current insets act as the fitting padding, on top of the overlay padding that
            // getZoomFromBoundingBox adds.
            double targetZoom = getZoomFromBoundingBox(geoBounds, insets);
            if (getBoundingBox().equals(geoBounds)) {
                if (cancelableCallback != null) {
                    displayStylePolylines(zoomOnStylePolyline, updatePitchAndBearing, targetZoom, cancelableCallback);
                }
                this.animating = false;
            }
            else {
                if (!animating) {
                    this.animating = true;
                    moveTo(geoBounds.getCenter(), targetZoom, 0, 0, animated, new CancelableCallback() {
                        @Override
                        public void onCancel() {
                            animating = false;
                            if (cancelableCallback != null) {
                                cancelableCallback.onCancel();
                            }
                        }

                        @Override
                        public void onFinish() {
                            animating = false;
                            displayStylePolylines(zoomOnStylePolyline, updatePitchAndBearing, targetZoom, cancelableCallback);
                        }
                    });
                }
                else {
                    displayStylePolylines(zoomOnStylePolyline, updatePitchAndBearing, targetZoom, cancelableCallback);
                }
            }
        }
        else if (cancelableCallback != null) {
            this.animating = false;
            cancelableCallback.onCancel();
        }
    }

    /**
     * The zoom passed on is two levels above the target. For example, a fitted zoom of 11.5 is
     * passed as 13.5.
     */
    private void displayStylePolylines(boolean enableZoom, boolean enableZComputing, double targetZoom, @Nullable CancelableCallback cancelableCallback) {
        if (destroyed) {
            return;
        }
        polyLineStyleLayerManager.displayPolylines(targetZoom + 2, enableZoom, enableZComputing, cancelableCallback);
    }

    @Override
    public void displayWholePolyLines(int padding, boolean animated, CancelableCallback cancelableCallback) {
        GeoBounds geoBounds = polyLineManager.getBounds();
        if (!geoBounds.isEmpty()) {
            double zoomFromBoundingBox = getZoomFromBoundingBox(geoBounds, padding);
            moveTo(geoBounds.getCenter(), zoomFromBoundingBox, 0, 0, animated, cancelableCallback);
        }
    }

    @Override
    public void easeTo(MapPosition.Builder position) {
        easeTo(position, null);
    }

    @Override
    public void easeTo(MapPosition.Builder position, @Nullable CancelableCallback cancelableCallback) {
        if (!prepareCameraMove(position, true, cancelableCallback)) {
            return;
        }
        int duration = position.getDuration();

        if (duration <= 0) {
            Logger.d("Move Camera");
            mInternalMapController.moveCamera(position.build(this), toMapboxCallback(cancelableCallback));
        }
        else {
            Logger.d("Ease Camera");
            mInternalMapController.easeCamera(position.build(this), duration, true, toMapboxCallback(cancelableCallback));
        }
        updateOverlayPadding(position);
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @SuppressLint("MissingPermission")
    @Override
    public void enableBearing() {
        enableBearing(true);
        refreshBearingState();
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @SuppressLint("MissingPermission")
    @Override
    public void enableBearing(boolean useCompass) {
        // Calls the location manager without a null check, so the initial style load must have
        // completed.
        userLocationManager.setBearingTracking(useCompass);
        refreshBearingState();
    }

    @Override
    public void enableBikePathStyle() {
        enableBikePathStyle(null);
    }

    @Override
    public void enableBikePathStyle(StyleLoadingCallback styleLoadingCallback) {
        this.visualOptionsRepository.setLayer(Layer.BICYCLE);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void enableLocationMarkerBearing() {
        userLocationManager.setRenderModeTracking();
    }

    @Override
    public void enableLocationMarkerBearing(boolean enableBearingWithCompassMode) {
        // The flag picks the manager's compass-based render mode or its other mode.
        userLocationManager.setRenderModeByFlag(enableBearingWithCompassMode);
    }

    @Override
    public void enableTrafficStyle() {
        enableTrafficStyle(null);
    }

    @Override
    public void enableTrafficStyle(@Nullable StyleLoadingCallback styleLoadingCallback) {
        this.visualOptionsRepository.setLayer(Layer.TRAFFIC);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void enableTransportStyle() {
        enableTransportStyle(null);
    }

    @Override
    public void enableTransportStyle(@Nullable StyleLoadingCallback styleLoadingCallback) {
        this.visualOptionsRepository.setLayer(Layer.TRANSPORTS);
        loadStyle(styleLoadingCallback);
    }

    @Nullable
    @Override
    public Object fetchPolylineBelowThePoint(LatLng latLng, boolean shouldReturnUniquePolyline) {
        return polyLineStyleLayerManager.fetchPolylineOnTheArea(new com.mapbox.mapboxsdk.geometry.LatLng(latLng.getLatitude(), latLng.getLongitude()), shouldReturnUniquePolyline);
    }

    @Nullable
    @Override
    public CalvevelMarker findMarkerById(long id) {
        return markerManager.findById(id);
    }

    @Nullable
    @Override
    public CalvevelMarker findMarkerByTag(Object tag) {
        return markerManager.findByTag(tag);
    }

    @Deprecated
    @Override
    public void forceUpdateMarkers() {
        Logger.d("Force update markers");
        moveCameraWithCallback(CameraUpdateFactory.newCameraPosition(mInternalMapController.getCameraPosition()), false, 0, null);
    }

    @NonNull
    @Override
    public ArrayList<GeoJsonHolder> getAllGeoJsonHolders() {
        return this.geoJsonManager.getAllHolders();
    }

    @NonNull
    @Override
    public List<CalvevelMarker> getAllMarkers() {
        return markerManager.getAllMarkers();
    }

    @Override
    public double getBearing() {
        if (debugEnabled) {
            Logger.d("Get Bearing");
        }
        return mInternalMapController.getCameraPosition().bearing;
    }

    @Override
    @Nullable
    public GeoBounds getBoundingBox() {
        if (destroyed) {
            return null;
        }
        if (debugEnabled) {
            Logger.d("Get BoundingBox");
        }
        return LatLngUtils.toGeoBounds(mInternalMapController.getProjection().getVisibleRegion(false).latLngBounds);
    }

    @Nullable
    @Override
    public GeoBounds getBoundingBox(int left, int top, int right, int bottom) {
        // The full-view bottom-right corner gives the view size in pixels. For a 1080 by 1920 view
        // with insets 100, 200, 100, 300, the corners are (100, 200), (980, 200), (100, 1620) and
        // (980, 1620).
        if (destroyed) {
            return null;
        }
        if (debugEnabled) {
            Logger.d("Get BoundingBox with insets");
        }
        // The visible region with the given insets: the screen corners moved in by the offsets.
        com.mapbox.mapboxsdk.maps.Projection projection = mInternalMapController.getProjection();
        PointF nearRight = projection.toScreenLocation(projection.getVisibleRegion(true).nearRight);
        return LatLngUtils.toGeoBounds(new com.mapbox.mapboxsdk.geometry.LatLngBounds.Builder()
                .include(projection.fromScreenLocation(new PointF(left, top)))
                .include(projection.fromScreenLocation(new PointF(nearRight.x - right, top)))
                .include(projection.fromScreenLocation(new PointF(left, nearRight.y - bottom)))
                .include(projection.fromScreenLocation(new PointF(nearRight.x - right, nearRight.y - bottom)))
                .build());
    }

    @Override
    public LatLng getCenter() {
        if (debugEnabled) {
            Logger.d("Get Center");
        }
        return LatLngUtils.toLatLng(mInternalMapController.getCameraPosition().target);
    }

    @Override
    public MapStyle.Family getMapFamily() {
        return MapStyleExtensionsKt.toMapStyleFamily(this.visualOptionsRepository.getVisualOptions());
    }

    @Override
    public Locale getMapLocale() {
        return this.localeRepository.getMapLocale();
    }

    @MapStyle.Style
    @Override
    public int getMapStyle() {
        return MapStyleExtensionsKt.toMapStyle(this.visualOptionsRepository.getVisualOptions());
    }

    @Override
    public double getMetersByPixelAtLatitude() {
        double result = 0;
        LatLng center = getCenter();
        if (center != null) {
            result = mInternalMapController.getProjection().getMetersPerPixelAtLatitude(center.getLatitude());
        }
        return result;
    }

    @Nullable
    @UiThread
    @Override
    public LatLng getMyLatLng() {
        Location myLocation = getMyLocation();
        return myLocation == null ? null : new LatLng(myLocation);
    }

    @Nullable
    @UiThread
    @Override
    public Location getMyLocation() {
        return this.userLocationManager != null ? this.userLocationManager.getLastKnownLocation() : null;
    }

    @Override
    public int getPaddingBottom() {
        return this.metaDataOverlay.getPaddingBottom();
    }

    @Override
    public int getPaddingLeft() {
        return this.metaDataOverlay.getPaddingLeft();
    }

    @Override
    public int getPaddingRight() {
        return this.metaDataOverlay.getPaddingRight();
    }

    @Override
    public int getPaddingTop() {
        return this.metaDataOverlay.getPaddingTop();
    }

    @Keep
    @Override
    public String getRouteReferenceLayer(Style style) {
        return this.polyLineStyleLayerManager.getRouteReferenceLayer(style);
    }

    @Override
    public double getTilt() {
        if (debugEnabled) {
            Logger.d("Get Tilt");
        }
        return mInternalMapController.getCameraPosition().tilt;
    }

    @UiThread
    @Override
    public GeoBounds getVisibleBoundingBox() {
        if (debugEnabled) {
            Logger.d("Get Visible BoundingBox");
        }
        // Passes true, so the padding is ignored and the box covers the whole map view.
        return LatLngUtils.toGeoBounds(mInternalMapController.getProjection().getVisibleRegion(true).latLngBounds);
    }

    @Override
    public VisualOptions getVisualOptions() {
        return this.visualOptionsRepository.getVisualOptions();
    }

    @Override
    public double getZoom() {
        if (debugEnabled) {
            Logger.d("Get Zoom");
        }
        return mInternalMapController.getCameraPosition().zoom;
    }

    @Override
    public double getZoomFromBoundingBox(GeoBounds geoBounds) {
        return getZoomFromBoundingBox(geoBounds, context.getResources().getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding));
    }

    @Override
    public double getZoomFromBoundingBox(GeoBounds geoBounds, int padding) {
        return getZoomFromBoundingBox(geoBounds, new int[]{padding, padding, padding, padding});
    }


    @Override
    public double getZoomFromBoundingBox(GeoBounds geoBounds, int[] padding) {
        double result = 18;
        try {
            int leftBound = getPaddingLeft() + padding[0];
            int topBound = getPaddingTop() + padding[1];
            int rightBound = getPaddingRight() + padding[2];
            int bottomBound = getPaddingBottom() + padding[3];
            if (debugEnabled) {
                Logger.d("Get Zoom from Bounding box");
            }
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(LatLngUtils.toLatLngBounds(geoBounds), leftBound, topBound, rightBound, bottomBound);
            CameraPosition cameraPosition = update.getCameraPosition(mInternalMapController);
            if (cameraPosition != null) {
                result = cameraPosition.zoom;
            }
        }
        catch (InvalidLatLngBoundsException e) {
            Logger.w("The following Bounding box is not valid " + geoBounds.toString());
        }
        return result;
    }

    @Override
    public void hideCalvevelLogo() {
        this.metaDataOverlay.hideCalvevelLogo();
    }

    @Override
    public void hideScale() {
        this.metaDataOverlay.hideScale();
    }

    @Override
    public boolean isAnimating() {
        return animating;
    }

    @Override
    public boolean isBearing() {
        return userLocationManager.isBearingActive();
    }

    @Override
    public boolean isBearingWithCompassMode() {
        return userLocationManager.isBearingCompass();
    }

    @Override
    public boolean isBearingWithGPSMode() {
        return userLocationManager.isBearingGps();
    }

    @Override
    public boolean isBikePathStyleEnabled() {
        return VisualOptionsExtensionsKt.isBikePathEnabled(this.visualOptionsRepository.getVisualOptions());
    }

    @Override
    public boolean isMapFullyRendered() {
        return fullyRendered;
    }

    @Override
    public boolean isMappFullyRendered() {
        return isMapFullyRendered();
    }

    @Override
    public boolean isMyLocationEnabled() {
        return userLocationManager != null && userLocationManager.isLocationEnabled();
    }

    @Override
    public boolean isPublicTransportStyleEnabled() {
        return VisualOptionsExtensionsKt.isTransportEnabled(this.visualOptionsRepository.getVisualOptions());
    }

    @Override
    public boolean isReady() {
        return this.ready && !this.destroyed;
    }

    @Override
    public boolean isTracking() {
        return this.userLocationManager != null && this.userLocationManager.isTracking();
    }

    @Override
    public boolean isTrafficStyleEnabled() {
        return VisualOptionsExtensionsKt.isTrafficEnabled(this.visualOptionsRepository.getVisualOptions());
    }

    @Override
    public boolean isUsingPhotoStyle() {
        return VisualOptionsExtensionsKt.isUsingPhoto(this.visualOptionsRepository.getVisualOptions());
    }

    @Override
    public boolean isUsingStandardStyle() {
        return VisualOptionsExtensionsKt.isUsingStandard(this.visualOptionsRepository.getVisualOptions());
    }

    /**
     * For a new style, the location manager is told before the destroyed check, so it is notified
     * even after destroy. Markers are refreshed only while the controller is alive.
     */
    void refreshAfterMapChange(boolean isNewStyle) {
        if (isNewStyle && this.userLocationManager != null) {
            this.userLocationManager.onStyleLoaded();
        }
        if (this.destroyed) {
            return;
        }
        this.markerManager.refresh();
    }

    @NonNull
    @Override
    public PointF latLngToPixels(LatLng latLng) {
        com.mapbox.mapboxsdk.geometry.LatLng nativeLatLng = LatLngUtils.toNativeLatLng(latLng);
        return mInternalMapController.getProjection().toScreenLocation(nativeLatLng);
    }

    @Override
    public void loadStyle(StyleLoadingCallback styleLoadingCallback) {
        if (this.destroyed) {
            return;
        }

        // Runs before the URL comparison, so the location manager is told a load is starting even
        // when the style turns out unchanged.
        stopUserLocation();

        VisualOptions visualOptions = this.visualOptionsRepository.getVisualOptions();
        Locale mapLocale = this.localeRepository.getMapLocale();
        String styleUrl = new GetStyleUrl().invoke(this.context, visualOptions.getTheme(), visualOptions.getLayer(), visualOptions.getProvider(), mapLocale, visualOptions.getClient());
        Logger.d("Loading style " + styleUrl);
        GetStyle.invoke(getMapboxMap(), style -> {
            if (!styleUrl.equals(style.getUrl())) {
                // A second loadStyle before completion overwrites this field, so only the latest
                // callback is notified.
                MapControllerImpl.this.pendingStyleCallback = styleLoadingCallback;
                Logger.d("Set style on MapboxMap");
                MapControllerImpl.this.mInternalMapController.setStyle(
                        new Style.Builder().fromUrl(styleUrl),
                        MapControllerImpl.this::onStyleFinishedLoading);
            }
            else {
                MapControllerImpl.this.backgroundPOIRepository.refreshBackgroundPOI(MapControllerImpl.this.mInternalMapController);
                // When the repository reports a background change under the same URL, the polyline
                // and marker layers are rebuilt and the flag is cleared, so the next same-URL load
                // skips this step.
                if (isBackgroundStyleChanged()) {
                    polyLineStyleLayerManager.changeLayer();
                    markerManager.refreshSymbolLayer();
                    MapControllerImpl.this.clearBackgroundStyleChanged();
                }
                if (styleLoadingCallback != null) {
                    styleLoadingCallback.onStyleLoaded();
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Reads the flag kept by the visual options repository. clearBackgroundStyleChanged resets it
     * after the layers are rebuilt.
     */
    private boolean isBackgroundStyleChanged() {
        return this.visualOptionsRepository.getHasBackgroundStyleChanged();
    }

    @Override
    public void locateCalvevelLogo(@MapMetaDataOverlay.LOGO_LOCATION int logo_location) {
        this.metaDataOverlay.setLogoLocation(logo_location);
    }

    @Override
    public void moveTo(MapPosition.Builder position) {
        moveTo(position, null);
    }

    @Override
    public void moveTo(MapPosition.Builder position, @Nullable CancelableCallback cancelableCallback) {
        if (!prepareCameraMove(position, false, cancelableCallback)) {
            return;
        }
        Logger.d("Move Camera");
        mInternalMapController.moveCamera(position.build(this), toMapboxCallback(cancelableCallback));
        updateOverlayPadding(position);
    }

    @Override
    public void moveTo(LatLng target, double zoom, double bearing, double tilt, boolean animated, @Nullable CancelableCallback cancelableCallback) {
        // For example, with simpleTilesMaxZoom at 8, a target zoom of 7 uses 50 ms and 12 uses 600
        // ms. A null maximum gives 600 ms.
        Float maxZoom = this.simpleTilesMaxZoom;
        // Short animation when the target zoom is served by the simple tiles.
        moveTo(target, zoom, bearing, tilt, animated,
                maxZoom != null && zoom <= maxZoom ? SHORT_MOVE_DURATION : DEFAULT_MOVE_DURATION,
                cancelableCallback);
    }

    @Override
    public void moveTo(LatLng target, double zoom, double bearing, double tilt, boolean animated, int msDuration, @Nullable CancelableCallback cancelableCallback) {
        if (cancelableCallback != null && animated && target.isApproximatelyEqual(getCenter(), 5)
                && zoom == getZoom() && bearing == getBearing() && tilt == getTilt()) {
            cancelableCallback.onFinish();
            return;
        }
        beginCameraUpdate();
        this.cameraBuilder.bearing(bearing).tilt(tilt).target(LatLngUtils.toNativeLatLng(target)).zoom(zoom);
        moveCameraWithCallback(CameraUpdateFactory.newCameraPosition(this.cameraBuilder.build()), animated, msDuration, cancelableCallback);
        endCameraUpdate();
    }

    @Override
    public void onCameraDidChange(boolean animated) {
        this.handler.post(cameraChangedRunnable);
        LatLng center = getCenter();
        if (center != null) {
            this.metaDataOverlay.updateScaleForMap(mInternalMapController, center.getLatitude());
        }
    }

    @Override
    public void onDidFailLoadingMap(String errorMessage) {
        if (!this.fullyRendered) {
            setMapFullyRendered(false);
        }
    }

    @Override
    public void onDidFinishLoadingStyle() {
        if (userLocationManager != null) {
            userLocationManager.runPendingTasks();
        }
        saveStyleTimestamp();
        this.polyLineStyleLayerManager.onStop();
    }

    @Override
    public void onDidFinishRenderingFrame(boolean fully) {
        if (fully) {
            this.handler.removeCallbacks(metaDataUpdater);
            this.handler.postDelayed(metaDataUpdater, 1000L);
            if (!this.fullyRendered) {
                reinitLayers();
                setMapFullyRendered(true);
            }
        }
        else if (!this.fullyRendered || this.pendingStyleCallback != null) {
            scheduleRenderTimeout();
        }
    }

    @Override
    public void onDidFinishRenderingMap(boolean fully) {
        if (fully) {
            if (!this.fullyRendered) {
                setMapFullyRendered(true);
            }
        }
        else {
            this.handler.removeCallbacks(metaDataUpdater);
            if (!this.fullyRendered) {
                scheduleRenderTimeout();
            }
        }
    }

    @Override
    public void onWillStartLoadingMap() {
        this.markerManager.onWillStartLoadingMap();
        this.polyLineStyleLayerManager.erasePolylines();
    }

    @Override
    public void onWillStartRenderingMap() {
        this.handler.removeCallbacks(metaDataUpdater);
        if (!this.fullyRendered) {
            scheduleRenderTimeout();
        }
    }

    @Override
    public void reInitSimplifiedPolyLineLayers() {
        this.polyLineStyleLayerManager.reInitSimplifiedPolyLineLayers();
    }

    @Override
    public void refreshBackgroundPOI() {
        if (!destroyed) {
            this.backgroundPOIRepository.refreshBackgroundPOI(this.mInternalMapController);
        }
    }

    @Override
    public void refreshMarkerSymbolLayer() {
        if (!destroyed) {
            this.markerManager.refreshSymbolLayer();
        }
    }

    /**
     * Turns off tracking unless ignoreTracking is set. The wrapper maps both Mapbox cancel and
     * finish to the caller's onFinish, and only a finish also runs defaultCallback. The map
     * animates only when animated is true and msDuration is positive; otherwise it moves
     * instantly.
     */
    private void applyCameraUpdate(CameraUpdate cameraUpdate, boolean animated, int msDuration, boolean ignoreTracking, CancelableCallback cancelableCallback) {

        if (!ignoreTracking && isTracking()) {
            disableTracking();
        }

        MapboxMap.CancelableCallback mbxCallback = (cancelableCallback != null)
                ? new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
                cancelableCallback.onFinish();
            }

            @Override
            public void onFinish() {
                cancelableCallback.onFinish();
                defaultCallback.onFinish();
            }
        }
                : defaultCallback;

        if (destroyed) {
            return;
        }

        if (animated && msDuration > 0) {
            Logger.d("Animate Camera");
            mInternalMapController.animateCamera(cameraUpdate, msDuration, mbxCallback);
        }
        else {  // no animation
            Logger.d("Move Camera");
            mInternalMapController.moveCamera(cameraUpdate, mbxCallback);
        }
    }

    /**
     * Replaces the whole visual options set with the one derived from the style constant. Theme,
     * layer and any other option are all overwritten.
     */
    private void applyMapStyle(@MapStyle.Style int mapStyle) {
        final VisualOptions visualOptions = MapStyleExtensionsKt.toVisualOptions(mapStyle);
        this.visualOptionsRepository.setVisualOptions(visualOptions);
    }

    /**
     * Throws when markReady has not run. Nothing happens when all four paddings and all four
     * insets already match. Otherwise each camera side is the inset plus the padding, for example
     * 16 + 40 = 56 on the left, while the overlay stores the padding without the inset.
     */
    private void applyPadding(int newLeftBound, int newTopBound, int newRightBound, int newBottomBound, int[] insets, boolean animated) {
        if (!this.ready) {
            throw new IllegalArgumentException("MapController is not ready");
        }
        if (this.getPaddingTop() == newTopBound &&
                this.getPaddingBottom() == newBottomBound &&
                this.getPaddingLeft() == newLeftBound &&
                this.getPaddingRight() == newRightBound &&
                this.insets[0] == insets[0] &&
                this.insets[1] == insets[1] &&
                this.insets[2] == insets[2] &&
                this.insets[3] == insets[3]
            ) {
            return;
        }

        // Copies this.insets.length values, which is four, into the existing array. The caller's
        // array is therefore not kept, and passing this.insets itself only copies it onto itself.
        System.arraycopy(insets, 0, this.insets, 0, this.insets.length);

        if (debugEnabled) {
            Logger.d("Update padding");
        }
        this.beginCameraUpdate();
        cameraBuilder.padding(insets[0] + newLeftBound, insets[1] + newTopBound, insets[2] + newRightBound, insets[3] + newBottomBound);

        // Tracking is sampled before the padding move, and if it was on, restartUserLocation
        // enables it again after the move.
        boolean wasTracking = isTracking();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraBuilder.build());
        if (animated) {
            mInternalMapController.easeCamera(cameraUpdate, defaultCallback);
        }
        else {
            mInternalMapController.moveCamera(cameraUpdate, defaultCallback);
        }
        metaDataOverlay.setPadding(newLeftBound, newTopBound, newRightBound, newBottomBound);

        if (wasTracking) {
            restartUserLocation();
        }
        this.endCameraUpdate();
    }

    /**
     * The style must be applied before the theme, because applyMapStyle replaces every visual
     * option and would overwrite a theme set earlier.
     */
    private void applyStyleAndFamily(@MapStyle.Style int mapStyle, MapStyle.Family mapFamily) {
        applyMapStyle(mapStyle);
        Theme theme = MapStyleExtensionsKt.toTheme(mapFamily);
        this.visualOptionsRepository.setTheme(theme);
    }

    private void cancelPendingCallbacks() {
        handler.removeCallbacks(metaDataUpdater);
        handler.removeCallbacks(renderTimeoutRunnable);
    }

    /**
     * The flag stops overlapping version requests. The success paths clear it, directly or via
     * forceReloadStyle. onRequestFailure clears it too, so a later call can check again.
     */
    private void checkStyleVersion() {
        if (styleRefreshing) {
            return;
        }
        this.styleRefreshing = true;
        MapServicesDownloadManager.INSTANCE.getMapStyleVersioning(new MapServicesDownloadManager.Callback<String>() {
            @Override
            public void onRequestSuccess(String version) {
                if (version != null) {
                    PreferencesHelper preferencesHelper = PreferencesHelper.getInstance(MapControllerImpl.this.context);
                    String timestamp = preferencesHelper.getTimestampMapStyle();
                    // A missing stored timestamp or a different version triggers the cache clear
                    // and reload, but only when a Mapbox instance exists. The new version is
                    // written to preferences only later, by saveStyleTimestamp.
                    if (timestamp == null || !timestamp.equals(version)) {
                        if (Mapbox.hasInstance()) {
                            MapControllerImpl.this.pendingTimestamp = version;
                            Logger.d("Style updated, request clean cache");
                            OfflineManager offlineManager = OfflineManager.getInstance(MapControllerImpl.this.context);
                            offlineManager.clearAmbientCache(null);
                            // Returns without clearing styleRefreshing here, because
                            // forceReloadStyle clears it.
                            MapControllerImpl.this.forceReloadStyle();
                            return;
                        }
                    }
                }
                else {
                    Logger.w("timestamp is null");
                }
                MapControllerImpl.this.styleRefreshing = false;
            }

            @Override
            public void onRequestFailure(@NonNull Throwable error) {
                Logger.e(error.getMessage());
                MapControllerImpl.this.styleRefreshing = false;
            }
        });
    }

    /**
     * The already-there check runs only when a callback is given, and it needs an exact zoom, an
     * equal target and bearing and tilt both 0. Animated moves get a duration from
     * computeMoveDuration and a wrapper that hands the callback to pendingCallback. Non-animated
     * moves pass the callback straight to applyCameraUpdate.
     */
    private void centerCamera(LatLng latlng,
                              double zoomLevel,
                              boolean animated,
                              boolean ignoreTouch,
                              CancelableCallback cancelableCallback) {

        if (destroyed) {
            return;
        }
        if (debugEnabled) {
            Logger.d("Center, get Camera position");
        }
        this.beginCameraUpdate();
        CameraPosition cameraPosition = mInternalMapController.getCameraPosition();
        boolean isAlreadyThere = false;
        if (cancelableCallback != null) {
            isAlreadyThere = (zoomLevel == cameraPosition.zoom) && latlng.equals(LatLngUtils.toLatLng(cameraPosition.target)) && cameraPosition.bearing == 0 && cameraPosition.tilt == 0;
        }

        int duration = animated ? DEFAULT_MOVE_DURATION : 0;

        if (isAlreadyThere) {
            animating = false;
            endCameraUpdate();
            // No camera call is made on this path, so defaultCallback will not run and the builder
            // has to be dropped here.
            cameraBuilder = null;
            cancelableCallback.onFinish();
            return;
        }
        CancelableCallback moveCallback = cancelableCallback;
        if (animated) {
            this.animating = true;
            duration = computeMoveDuration(latlng, zoomLevel);
            moveCallback = new CancelableCallback() {
                @Override
                public void onCancel() {
                    animating = false;
                    if (cancelableCallback != null) {
                        pendingCallback = cancelableCallback;
                    }
                }

                @Override
                public void onFinish() {
                    animating = false;
                    if (cancelableCallback != null) {
                        pendingCallback = cancelableCallback;
                    }
                }
            };
        }
        else {
            this.animating = false;
        }

        cameraBuilder.target(LatLngUtils.toNativeLatLng(latlng)).zoom(zoomLevel);
        UiSettings uiSettings = mInternalMapController.getUiSettings();
        // Tilt and bearing are reset to 0 only while their gestures are disabled. Otherwise the
        // builder keeps whatever tilt and bearing it already holds.
        if (!uiSettings.isTiltGesturesEnabled()) {
            cameraBuilder.tilt(0);
        }
        if (!uiSettings.isRotateGesturesEnabled()) {
            cameraBuilder.bearing(0);
        }

        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraBuilder.build());
        applyCameraUpdate(cameraUpdate, animated, duration, ignoreTouch, moveCallback);
        this.endCameraUpdate();
    }

    /**
     * Under one level of zoom change, the base 600 ms is doubled to 1200 ms only when the target
     * lies outside the current padded box. Otherwise each whole level adds 300 ms; a change of 2.7
     * levels adds 2 * 300, giving 1200 ms. The result is capped at 3000 ms.
     */
    private int computeMoveDuration(LatLng targetCenter, double targetZoom) {
        int targetMoveDuration = DEFAULT_MOVE_DURATION;
        double actualZoom = getZoom();
        double zoomDelta = Math.abs(actualZoom - targetZoom);
        if (zoomDelta < 1) {
            GeoBounds currentBounds = getBoundingBox();
            if (currentBounds != null && !currentBounds.contains(targetCenter)) {
                targetMoveDuration *= 2;
            }
        }
        else {
            targetMoveDuration += ((int) zoomDelta) * DURATION_PER_ZOOM;
        }
        if (targetMoveDuration > MAX_MOVE_DURATION) {
            targetMoveDuration = MAX_MOVE_DURATION;
        }
        return targetMoveDuration;
    }

    /**
     * Unlike loadStyle, setStyle is called even when the URL is unchanged. Completion goes through
     * onStyleLoaded2, which passes true to handleStyleLoaded so the version check that started
     * this reload is not triggered again.
     */
    private void forceReloadStyle() {
        if (destroyed) {
            return;
        }

        stopUserLocation();

        this.styleRefreshing = false;
        Logger.d("Force reload style");
        VisualOptions visualOptions = this.visualOptionsRepository.getVisualOptions();
        Locale mapLocale = this.localeRepository.getMapLocale();
        String styleUrl = new GetStyleUrl().invoke(this.context, visualOptions.getTheme(), visualOptions.getLayer(), visualOptions.getProvider(), mapLocale, visualOptions.getClient());
        this.mInternalMapController.setStyle(
                new Style.Builder().fromUrl(styleUrl),
                style -> this.onStyleLoaded2(style));
    }

    /**
     * A requested reload takes priority and is posted rather than run inline. Otherwise the first
     * load marks the map rendered, and later loads rebuild the layers. The location manager is
     * told in every case, and only non-initial loads recheck the style version.
     */
    private void handleStyleLoaded(boolean isInitialLoading) {
        if (this.styleReloadRequested) {
            Logger.d("Style loaded, reload requested");
            this.styleReloadRequested = false;
            this.handler.post(() -> forceReloadStyle());
        }
        else if (!this.fullyRendered) {
            Logger.d("map is not fully rendered, performMapInitFinished");
            setMapFullyRendered(true);
        }
        else {
            Logger.d("reInitLayer");
            reinitLayers();
        }

        if (this.userLocationManager != null) {
            this.userLocationManager.onStyleLoaded();
        }

        if (!isInitialLoading) {
            checkStyleVersion();
        }
    }

    /**
     * The scan resets simpleTilesMaxZoom for each layer and stops at the first matching one, so it
     * ends null when no layer matches. The location manager is created after the destroyed check,
     * and its ready signal posts the creation callback.
     */
    private void initUserLocation(MapView mapView, MapboxMap mapboxMap, int cameraMode, CreationCallback creationCallback, Style style) {
        for (com.mapbox.mapboxsdk.style.layers.Layer layer : mInternalMapController.getStyle().getLayers()) {
            this.simpleTilesMaxZoom = null;
            if (layer.getId().startsWith(tileLayerPrefix)) {
                this.simpleTilesMaxZoom = layer.getMaxZoom();
                break;
            }
        }

        if (destroyed) {
            return;
        }

        // Init user location manager
        userLocationManager = new CalvevelUserLocationManager(mapView, mapboxMap, style, cameraMode,
                () -> MapControllerImpl.this.notifyReady(creationCallback));

        userLocationManager.startComponent();
    }

    /**
     * Same mapping as in applyCameraUpdate: Mapbox cancel becomes the caller's onFinish, and only
     * finish also runs defaultCallback. Without a caller callback, defaultCallback is used
     * directly.
     */
    private MapboxMap.CancelableCallback toMapboxCallback(@Nullable CancelableCallback cancelableCallback) {
        return (cancelableCallback != null)
            ? new MapboxMap.CancelableCallback() {
                @Override
                public void onCancel() {
                    cancelableCallback.onFinish();
                }

                @Override
                public void onFinish() {
                    cancelableCallback.onFinish();
                    defaultCallback.onFinish();
                }
            }
            : defaultCallback;
    }

    /**
     * Never sets ignoreTracking, so every move made through here turns off tracking when it is on.
     */
    private void moveCameraWithCallback(CameraUpdate cameraUpdate, boolean animated, int msDuration, CancelableCallback cancelableCallback) {
        applyCameraUpdate(cameraUpdate, animated, msDuration, false, cancelableCallback);
    }

    /**
     * Posting makes the ready callback run after the current handler message rather than inside
     * the location manager's callback.
     */
    private void notifyReady(CreationCallback creationCallback) {
        handler.post(creationCallback::onMapControllerReady);
    }

    /**
     * Records the outcome and cancels the timeout. It notifies renderListener if set, otherwise
     * the one-shot fullyRenderedListener. A pending style callback gets an error on failure, or
     * onStyleLoaded with the queued posts cancelled on success, and is then cleared. Any pending
     * style version is saved in both cases.
     */
    private synchronized void setMapFullyRendered(boolean wasRendered) {
        this.fullyRendered = wasRendered;
        this.handler.removeCallbacks(renderTimeoutRunnable);
        if (this.renderListener != null) {
            if (wasRendered) {
                this.renderListener.onMapRendered(this.mInternalMapController);
            }
            else {
                this.renderListener.onMapNotRendered(this.mInternalMapController);
            }
        }
        else if (this.fullyRenderedListener != null) {
            this.fullyRenderedListener.onMapFullyRendered(this);
            this.fullyRenderedListener = null;
        }

        final StyleLoadingCallback styleLoadingCallback = this.pendingStyleCallback;
        if (styleLoadingCallback != null) {
            if (!wasRendered) {
                styleLoadingCallback.onStyleLoadingError();
            }
            else {
                this.cancelPendingCallbacks();
                this.pendingStyleCallback.onStyleLoaded();
                this.polyLineStyleLayerManager.onStop();
            }
            this.pendingStyleCallback = null;
        }
        saveStyleTimestamp();
    }

    /**
     * Tells the location manager a style load is starting. This does nothing before the manager
     * exists.
     */
    private void stopUserLocation() {
        if (this.userLocationManager != null) {
            this.userLocationManager.onStartLoadingMap();
        }
    }

    /**
     * Posts a CameraIdleNotifier rather than calling the listener inline, so the listener set when
     * the post runs is the one notified.
     */
    private void onCameraIdle2() {
        handler.post(new CameraIdleNotifier(this));
    }

    /**
     * Reads cameraIdleListener at run time, so a listener cleared before the post runs is not
     * called.
     */
    private class CameraIdleNotifier implements Runnable{

        private final MapControllerImpl controller;

        CameraIdleNotifier(MapControllerImpl controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            if (controller.cameraIdleListener != null) {
                controller.cameraIdleListener.onCameraIdle();
            }
        }
    }

    /**
     * Passes true so handleStyleLoaded skips the style version check after a forced reload.
     */
    private void onStyleLoaded2(Style style) {
        this.handleStyleLoaded(true);
    }

    /**
     * Returns false after destroy, or after finishing the callback when an animated move targets
     * the current position. Otherwise it turns off tracking when the target is not the user's
     * position and returns true.
     */
    private boolean prepareCameraMove(MapPosition.Builder positionBuilder, boolean animated, @Nullable CancelableCallback cancelableCallback) {

        if (this.destroyed) {
            return false;
        }
        if (cancelableCallback != null && animated && positionBuilder.isAlreadyThere(getCenter(), getZoom(), getBearing(), getTilt())) {
            cancelableCallback.onFinish();
            return false;
        }
        else if (!positionBuilder.isMyPosition(this.getMyLatLng()) && isTracking()) {
            this.disableTracking();
        }
        return true;
    }

    /**
     * Rebuilds the location layers and shows the component if enabled, then refreshes background
     * POIs and rebuilds the polyline and marker layers on the current style.
     */
    private void reinitLayers() {
        if (userLocationManager != null) {
            userLocationManager.reinitLayers();
            userLocationManager.showComponentIfEnabled();
        }
        Logger.d("Reinit layer");
        this.backgroundPOIRepository.refreshBackgroundPOI(this.mInternalMapController);
        this.polyLineStyleLayerManager.reInitPolyLineLayers();
        this.markerManager.reInitLayers();
    }

    private void clearBackgroundStyleChanged() {
        this.visualOptionsRepository.setHasBackgroundStyleChanged(false);
    }

    /**
     * Reports a failed render through setMapFullyRendered, which also fails any pending style
     * callback.
     */
    private void onRenderTimeout() {
        setMapFullyRendered(false);
    }

    /**
     * handleStyleLoaded may already have marked the map rendered, and setMapFullyRendered then
     * completes and clears pendingStyleCallback. The local copy is therefore null in that case,
     * and the callback is not notified twice.
     */
    private void onStyleFinishedLoading(Style style) {
        this.handleStyleLoaded(false);
        StyleLoadingCallback pendingStyleCallback = this.pendingStyleCallback;
        if (pendingStyleCallback != null) {
            pendingStyleCallback.onStyleLoaded();
            this.pendingStyleCallback = null;
        }
    }

    /**
     * Passes no callback, so nothing is notified when the style loads or fails.
     */
    private void loadDefaultStyle() {
        loadStyle(null);
    }

    private void refreshBearingState() {
        // Intentionally empty.
    }

    /**
     * Removes this object first, so repeated registration does not add duplicate listeners.
     */
    private void registerMapListeners(MapView mapView) {
        unregisterMapListeners(mapView);
        mapView.addOnDidFinishLoadingStyleListener(this);
        mapView.addOnDidFinishRenderingFrameListener(this);
        mapView.addOnWillStartLoadingMapListener(this);
        mapView.addOnWillStartRenderingMapListener(this);
        mapView.addOnDidFinishRenderingMapListener(this);
        mapView.addOnDidFailLoadingMapListener(this);
        mapView.addOnCameraDidChangeListener(this);
    }

    /**
     * Enables tracking on the location manager directly, which expects the manager to exist.
     */
    private void restartUserLocation() {
        userLocationManager.enableTracking();
        refreshBearingState();
    }

    /**
     * Writes the version once and clears it, so later style or render events do not write it
     * again.
     */
    private void saveStyleTimestamp() {
        if (this.pendingTimestamp != null) {
            PreferencesHelper preferencesHelper = PreferencesHelper.getInstance(context);
            preferencesHelper.setTimestampMapStyle(pendingTimestamp);
            this.pendingTimestamp = null;
        }
    }

    /**
     * The removal keeps at most one timeout queued, and each call restarts the full RENDER_TIMEOUT
     * wait.
     */
    private void scheduleRenderTimeout() {
        this.handler.removeCallbacks(renderTimeoutRunnable);
        this.handler.postDelayed(renderTimeoutRunnable, RENDER_TIMEOUT);
    }

    /**
     * A null view is ignored, which lets detach run before any view was attached.
     */
    private void unregisterMapListeners(MapView mapView) {
        if (mapView == null) {
            return;
        }
        mapView.removeOnDidFinishLoadingStyleListener(this);
        mapView.removeOnDidFinishRenderingFrameListener(this);
        mapView.removeOnWillStartLoadingMapListener(this);
        mapView.removeOnWillStartRenderingMapListener(this);
        mapView.removeOnDidFinishRenderingMapListener(this);
        mapView.removeOnDidFailLoadingMapListener(this);
        mapView.removeOnCameraDidChangeListener(this);
    }

    /**
     * Each side the builder leaves null keeps the overlay's current value. For example, a builder
     * with only a top of 120 changes just the top padding.
     */
    private void updateOverlayPadding(@NonNull MapPosition.Builder positionBuilder) {
        final Integer newLeft = positionBuilder.getPaddingLeft();
        final Integer newTop = positionBuilder.getPaddingTop();
        final Integer newRight = positionBuilder.getPaddingRight();
        final Integer newBottom = positionBuilder.getPaddingBottom();

        if (debugEnabled) {
            Logger.d("Update MetaDataOverlay padding");
        }
        metaDataOverlay.setPadding(newLeft != null ? newLeft : getPaddingLeft(),
                newTop != null ? newTop : getPaddingTop(),
                newRight != null ? newRight : getPaddingRight(),
                newBottom != null ? newBottom : getPaddingBottom());
    }

    /**
     * Offers the tap in order to the location manager, the marker manager, the map click listener,
     * the polyline listener and the polygon legend. Without a click or polyline listener, the
     * marker result is returned without looking up a POI.
     */
    private final MapboxMap.OnMapClickListener internalMapClickListener = new MapboxMap.OnMapClickListener() {

        @Override
        public boolean onMapClick(@NonNull com.mapbox.mapboxsdk.geometry.LatLng latLng) {
            if (userLocationManager != null && userLocationManager.handleMapClick(latLng)) {
                return true;
            }
            boolean markerHandledClick = markerManager.handleMapClick(latLng);

            if (mapClickListener == null && polylineTouchedListener == null) {
                return markerHandledClick;
            }
            BackgroundPOI poiClicked = findBackgroundPOIAt(latLng);
            if (!markerHandledClick && mapClickListener != null) {
                markerHandledClick = mapClickListener.onMapClick(LatLngUtils.toLatLng(latLng), poiClicked);
            }
            if (!markerHandledClick && polylineTouchedListener != null) {
                Object polyline = fetchPolylineBelowThePoint(new LatLng(latLng.getLatitude(), latLng.getLongitude()), false);
                if (polyline != null) {
                    markerHandledClick = polylineTouchedListener.onPolylineTouched(polyline);
                }
            }
            // A legend found under the tap is reported and returns true at once, so onPostMapClick
            // and onMapClickConsumed are skipped for that tap.
            if (polygonClickListener != null) {
                EventLegendDomain eventLegendDomain = eventLegendRepository.getEventLegend(mInternalMapController, latLng);
                if (eventLegendDomain != null) {
                    polygonClickListener.onPolygonClick(eventLegendDomain);
                    return true;
                }
            }
            // Unconsumed taps get the post-click call with the tapped POI, while consumed taps
            // only get onMapClickConsumed.
            if (!markerHandledClick && mapClickListener != null) {
                mapClickListener.onPostMapClick(LatLngUtils.toLatLng(latLng), poiClicked);
            }
            else if (mapClickListener != null) {
                mapClickListener.onMapClickConsumed();
            }

            return markerHandledClick;
        }
    };

    /**
     * An info window whose marker is not found in the manager is treated as consumed by returning
     * true.
     */
    private final MapboxMap.OnInfoWindowClickListener infoWindowClickListener = new MapboxMap.OnInfoWindowClickListener() {
        @Override
        public boolean onInfoWindowClick(@NonNull Marker marker) {
            CalvevelMarker calvevelMarker = markerManager.findByMarker(marker);
            return (calvevelMarker != null)
                ? calvevelMarker.notifyInfoWindowClick()
                : true;
        }
    };

    /**
     * Builds the window from the matching marker. It returns null when the manager does not know
     * the marker.
     */
    private final MapboxMap.InfoWindowAdapter infoWindowAdapter = new MapboxMap.InfoWindowAdapter() {
        @Nullable
        @Override
        public View getInfoWindow(@NonNull Marker marker) {
            CalvevelMarker calvevelMarker = markerManager.findByMarker(marker);
            return (calvevelMarker != null) ? calvevelMarker.createInfoWindowView() : null;
        }
    };

    /**
     * Every listener is called, because |= does not short-circuit. The event is consumed if any
     * one of them returns true. A null location consumes nothing.
     */
    private boolean notifyUserLocationClicked(Location location) {
        if (location == null) {
            return false;
        }
        LatLng latLng = new LatLng(location);
        boolean shouldConsumeEvent = false;
        Logger.e(this.userLocationClickListeners.size());
        for (OnUserLocationViewClickListener listener : this.userLocationClickListeners) {
            shouldConsumeEvent |= listener.onUserLocationCLicked(latLng);
        }
        return shouldConsumeEvent;
    }

    /**
     * Finishing outside an update drops cameraBuilder, so the next update starts from a fresh
     * builder. Cancelling leaves the builder in place, and beginCameraUpdate then cancels
     * transitions before reusing it.
     */
    private MapboxMap.CancelableCallback defaultCallback = new MapboxMap.CancelableCallback() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
            if (!cameraUpdating) {
                cameraBuilder = null;
            }
        }
    };

    /**
     * A new move removes any queued cameraChangedRunnable runs, so center reports from the
     * previous move are not delivered after this one starts.
     */
    private final MapboxMap.OnCameraMoveStartedListener cameraMoveStartedListener = new MapboxMap.OnCameraMoveStartedListener() {
        @Override
        public void onCameraMoveStarted(int reason) {
            handler.removeCallbacks(cameraChangedRunnable);
            // Every reason, known or not, is kept as the current move state.
            cameraMoveState = reason;
        }

    };

    /**
     * Forwards to onCameraIdle2 so the listener runs through a handler post.
     */
    private final MapboxMap.OnCameraIdleListener cameraIdleHandler = new MapboxMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            onCameraIdle2();
        }
    };

    /**
     * Sets up the repositories and managers and builds the first style URL from the initial
     * options and locale; a null locale keeps the repository's own locale. Loading that style then
     * runs initUserLocation. insets starts at zeros, which applyPadding compares against.
     */
    MapControllerImpl(@NonNull Context context,
                      MapView mapView,
                      @NonNull MapboxMap mapboxMap,
                      @NonNull MapMetaDataOverlay metaDataOverlay,
                      VisualOptions initialVisualOptions,
                      @Nullable Locale locale,
                      int markerOptimizationLayerId,
                      int cameraMode,
                      @NonNull CreationCallback creationCallback) {

        this.context = context;
        this.insets = new int[]{0, 0, 0, 0};
        this.mInternalMapController = mapboxMap;
        this.metaDataOverlay = metaDataOverlay;
        this.visualOptionsRepository = new MapVisualOptionsRepository();
        this.visualOptionsRepository.setVisualOptions(initialVisualOptions);
        this.eventLegendRepository = new EventLegendRepositoryImpl();
        this.localeRepository = new MapLocaleRepository();
        if (locale != null) {
            this.localeRepository.setMapLocale(locale);
        }
        this.backgroundPOIRepository = new BackgroundPOIRepository();
        this.markerManager = new MarkerManager(mapboxMap, markerOptimizationLayerId);
        this.polyLineManager = new PolylinesManager(mapboxMap);
        this.polyLineStyleLayerManager = new PolylineStyleLayerManager(mapboxMap);
        this.polygonManager = new PolygonManager(mapboxMap);
        this.geoJsonManager = new GeoJsonManager(mapboxMap);
        this.destroyed = false;

        String styleUrl = new GetStyleUrl().invoke(context,
                                                initialVisualOptions.getTheme(),
                                                initialVisualOptions.getLayer(),
                                                initialVisualOptions.getProvider(),
                                                this.localeRepository.getMapLocale(),
                                                initialVisualOptions.getClient());

        this.mInternalMapController.setStyle(
                new Style.Builder().fromUrl(styleUrl),
                style -> MapControllerImpl.this.initUserLocation(mapView, mapboxMap, cameraMode, creationCallback, style));
   }

    /**
     * Selecting the active layer again sets NEUTRAL. For example, traffic while traffic is on
     * gives NEUTRAL, and traffic while transports is on gives TRAFFIC.
     */
    private void toggleLayer(Layer layer) {
        if (this.visualOptionsRepository.getVisualOptions().getLayer() == layer) {
            this.visualOptionsRepository.setLayer(Layer.NEUTRAL);
        }
        else {
            this.visualOptionsRepository.setLayer(layer);
        }
    }

    @NonNull
    @Override
    public CalvevelMarker addMarker(LatLng latLng, @Nullable final Object tag) {
        return addMarker(CalvevelMarker.newBuilder(latLng).tag(tag));
    }

    @Override
    public void addStylePolyline(@NonNull CalvevelPolyline polyline, boolean pos3D) {
        addStylePolyline(polyline, null, false, pos3D);
    }

    @NonNull
    @Override
    public CalvevelMarker addViewMarker(LatLng latLng, @Nullable final Object tag) {
        return addMarker(CalvevelMarker.newBuilder(latLng).tag(tag));
    }

    @NonNull
    @Override
    public CalvevelMarker addMarker(@NonNull CalvevelMarker.Builder builder) {
        return markerManager.addMarker(context, mInternalMapController, builder);
    }

    @Override
    public boolean removeStylePolyline(@NonNull CalvevelPolyline polyline) {
        return polyline != null && polyLineStyleLayerManager.remove(polyline);
    }

    @Override
    public void reloadStyle() {
        loadDefaultStyle();
    }

    @Override
    public void removeGeoJson(GeoJsonHolder geoJsonHolder) {
        this.geoJsonManager.remove(geoJsonHolder);
    }

    @Override
    public boolean removeMarker(@NonNull CalvevelMarker marker) {
        return marker != null && markerManager.remove(marker);
    }

    @Override
    public void removeOnUserLocationViewClickListener(@NonNull OnUserLocationViewClickListener onUserLocationViewClickListener) {
        if (onUserLocationViewClickListener == null) {
            return;
        }
        if (this.userLocationClickListeners.remove(onUserLocationViewClickListener)
            && this.userLocationClickListeners.isEmpty()) {

            if (userLocationManager != null) {
                userLocationManager.setLocationFilter(null);
            }
        }
    }

    @Override
    public boolean removePolygon(@NonNull CalvevelPolygon calvevelPolygon) {
        return calvevelPolygon != null && this.polygonManager.remove(calvevelPolygon);
    }

    @Override
    public boolean removePolyline(@NonNull CalvevelPolyline calvevelPolyline) {
        return calvevelPolyline != null && this.polyLineManager.remove(calvevelPolyline);
    }

    @Override
    public void resetCameraPivot() {
        Logger.d("Reset Camera pivot");
        mInternalMapController.getUiSettings().setFocalPoint(null);
    }

    @Override
    public void selectMarker(@NonNull CalvevelMarker marker) {
        markerManager.select(marker);
    }

    @Override
    public boolean selectPolyline(String polylineTag) {
        return polyLineStyleLayerManager.selectMatching(polylineTag);
    }

    @Override
    public void setBoundingBox(GeoBounds geoBounds) {
        setBoundingBox(geoBounds, context.getResources().getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding), false);
    }

    @Override
    public void setBoundingBox(GeoBounds geoBounds, boolean animated) {
        setBoundingBox(geoBounds, context.getResources().getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding), animated);
    }

    @Override
    public void setBoundingBox(LatLng[] points, int padding, boolean animated) {
        GeoBounds.Builder builder = new GeoBounds.Builder();
        for (LatLng point : points) {
            builder.addPoint(point.getLatitude(), point.getLongitude());
        }
        setBoundingBox(builder.build(), padding, animated);
    }

    @Override
    public void setBoundingBox(GeoBounds geoBounds, int padding, boolean animated) {
        setBoundingBox(geoBounds, padding, animated, null);
    }

    @Override
    public void setBoundingBox(GeoBounds geoBounds, int padding, boolean animated, CancelableCallback callback) {
        if (geoBounds == null || geoBounds.isNullOrEmpty()) {
            Logger.e("Set with a bounding box NULL!");
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        if (geoBounds.isApproximatelyEqual(getBoundingBox(), 7)) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }

        final CancelableCallback finalCallback = callback;
        if (animated) {
            this.animating = true;
            callback = new CancelableCallback() {
                @Override
                public void onCancel() {
                    animating = false;
                    if (finalCallback != null) {
                        pendingCallback = finalCallback;
                    }
                }

                @Override
                public void onFinish() {
                    animating = false;
                    if (finalCallback != null) {
                        pendingCallback = finalCallback;
                    }
                }
            };
        }
        else {
            animating = false;
        }
        animateCameraDefault(CameraUpdateFactory.newLatLngBounds(LatLngUtils.toLatLngBounds(geoBounds), padding), animated, callback);
    }

    @Override
    public void setCameraPivot(PointF pointF) {
        mInternalMapController.getUiSettings().setFocalPoint(pointF);
    }

    @Override
    public void setClient(EventClientDomain client) {
        this.visualOptionsRepository.setClient(client);
    }

    @Deprecated
    @Override
    public void setCopyrightsBottom(int bottom) {
        this.metaDataOverlay.setContainerBottom(bottom);
    }

    @Deprecated
    @Override
    public void setCopyrightsLeft(int left) {
        this.metaDataOverlay.setContainerLeft(left);
    }

    @Deprecated
    @Override
    public void setCopyrightsRight(int right) {
        this.metaDataOverlay.setContainerRight(right);
    }

    @Deprecated
    @Override
    public void setCopyrightsTop(int top) {
        this.metaDataOverlay.setContainerTop(top);
    }

    @Override
    public void setFamily(@NonNull MapStyle.Family mapStyle, @Nullable StyleLoadingCallback styleLoadingCallback) {
        Theme theme = MapStyleExtensionsKt.toTheme(mapStyle);
        this.visualOptionsRepository.setTheme(theme);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void setInfoWindowClickListener(@Nullable CalvevelMarker.InfoWindowEventListener infoWindowClickListener) {
        markerManager.setInfoWindowClickListener(infoWindowClickListener);
    }

    @Override
    public void setLayer(Layer layer) {
        setLayer(layer, null);
    }

    @Override
    public void setLayer(Layer layer, @Nullable StyleLoadingCallback styleLoadingCallback) {
        this.visualOptionsRepository.setLayer(layer);
        loadStyle(styleLoadingCallback);
    }

    @Deprecated
    @Override
    public void setLogoBottom(int bottom) {
        this.metaDataOverlay.setContainerBottom(bottom);
    }

    @Deprecated
    @Override
    public void setLogoLeft(int left) {
        this.metaDataOverlay.setContainerLeft(left);
    }

    @Deprecated
    @Override
    public void setLogoRight(int right) {
        this.metaDataOverlay.setContainerRight(right);
    }

    @Deprecated
    @Override
    public void setLogoTop(int top) {
        this.metaDataOverlay.setContainerTop(top);
    }

    @Override
    public void setMapLocale(Locale locale) {
        setMapLocale(locale, null);
    }

    @Override
    public void setMapLocale(Locale locale, @Nullable StyleLoadingCallback styleLoadingCallback) {
        this.localeRepository.setMapLocale(locale);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void setMapMetaDataOverlayBottom(int bottom) {
        this.metaDataOverlay.setContainerBottom(bottom);
    }

    @Override
    public void setMapMetaDataOverlayLeft(int left) {
        this.metaDataOverlay.setContainerLeft(left);
    }

    @Override
    public void setMapMetaDataOverlayRight(int right) {
        this.metaDataOverlay.setContainerRight(right);
    }

    @Override
    public void setMapMetaDataOverlayTop(int top) {
        this.metaDataOverlay.setContainerTop(top);
    }

    @Override
    public void setMaxTilt(double tilt) {
        mInternalMapController.setMaxPitchPreference(tilt);
    }

    @UiThread
    @Override
    public void setMyLocationEnabled(boolean enableLocation) {
        boolean hasPermission = PermissionHelper.checkForFineLocationPermission(context)
                || PermissionHelper.checkForCoarseLocationPermission(context);
        if (!hasPermission) {
            return;
        }
        if (userLocationManager != null) {
            userLocationManager.setLocationComponentEnabled(enableLocation);
        }
    }

    @UiThread
    @Override
    public void setOnMapCameraIdleListener(@Nullable OnMapCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    @UiThread
    @Override
    public void setOnMapCenterChangedListener(@Nullable OnMapCenterChangedListener listener) {
        centerChangedListener = listener;
    }

    @UiThread
    @Override
    public void setOnMapClickListener(@Nullable OnMapClickListener listener) {
        mapClickListener = listener;
    }

    @Override
    public void setOnMapFullyRenderedListener(@Nullable OnMapFullyRenderedListener renderListener) {
        this.fullyRenderedListener = renderListener;
        if (this.isMapFullyRendered() && this.fullyRenderedListener != null) {
            renderListener.onMapFullyRendered(this);
        }
    }

    @UiThread
    @Override
    public void setOnMapLongClickListener(@Nullable OnMapLongClickListener listener) {

        if (mapLongClickListener != null) {
            mInternalMapController.removeOnMapLongClickListener(mapLongClickListener);
        }
        if (listener == null) {
            mapLongClickListener = null;
        }
        else {
            mapLongClickListener = new MapboxMap.OnMapLongClickListener() {
                @Override
                public boolean onMapLongClick(@NonNull com.mapbox.mapboxsdk.geometry.LatLng point) {
                    return listener.onMapLongClick(LatLngUtils.toLatLng(point));
                }
            };
            mInternalMapController.addOnMapLongClickListener(mapLongClickListener);
        }
    }

    @Override
    public void setOnMyLocationTrackingModeChangeListener(@Nullable OnMyLocationTrackingModeChangeListener listener) {
        if (userLocationManager != null) {
            userLocationManager.setTrackingModeListener(listener);
        }
    }

    @UiThread
    @Override
    public void setOnPolygonClickListener(@Nullable OnPolygonClickListener onPolygonClickListener) {
        this.polygonClickListener = onPolygonClickListener;
    }

    @Override
    public void setOnPolylineTouchedListener(OnPolylineTouchedListener onPolylineTouchedListener) {
        this.polylineTouchedListener = onPolylineTouchedListener;
    }

    @Override
    public void setOnTapListener(@Nullable CalvevelMarker.OnTapListener tapListener) {
        markerManager.setOnTapListener(tapListener);
    }

    @Override
    public void setPadding(int newLeftBound, int newTopBound, int newRightBound, int newBottomBound) {
        setPadding(newLeftBound, newTopBound, newRightBound, newBottomBound, this.insets);
    }

    @Override
    public void setPadding(int newLeftBound, int newTopBound, int newRightBound, int newBottomBound, int all) {
        setPadding(newLeftBound, newTopBound, newRightBound, newBottomBound, new int[]{all, all, all, all});
    }

    @Override
    public void setPadding(int newLeftBound, int newTopBound, int newRightBound, int newBottomBound, int[] insets) {
        applyPadding(newLeftBound, newTopBound, newRightBound, newBottomBound, insets, true);
    }

    @Deprecated
    @Override
    public void setPadding(int newLeftBound, int newTopBound, int newRightBound, int newBottomBound, int[] insets, boolean adaptZoom) {
        setPadding(newLeftBound, newTopBound, newRightBound, newBottomBound, insets);
    }

    @Deprecated
    @Override
    public void setPadding(int newLeftBound, int newTopBound, int newRightBound, int newBottomBound, int all, boolean adaptZoom) {
        setPadding(newLeftBound, newTopBound, newRightBound, newBottomBound, all);
    }

    @Deprecated
    @Override
    public void setPadding(int newLeftBound, int newTopBound, int newRightBound, int newBottomBound, boolean adaptZoom) {
        setPadding(newLeftBound, newTopBound, newRightBound, newBottomBound, this.insets);
    }

    @Override
    public void setPaddingWithNoAnimation(int newLeftBound, int newTopBound, int newRightBound, int newBottomBound, int[] insets) {
        applyPadding(newLeftBound, newTopBound, newRightBound, newBottomBound, insets, false);
    }

    @Override
    public void setProvider(Provider provider) {
        this.visualOptionsRepository.setProvider(provider);
    }

    @Override
    public void setStyle(@MapStyle.Style int mapStyle) {
        applyMapStyle(mapStyle);
        loadDefaultStyle();
    }

    @Override
    public void setStyle(int mapStyle, @Nullable StyleLoadingCallback styleLoadingCallback) {
        applyMapStyle(mapStyle);
        loadStyle(styleLoadingCallback);
    }

    @Deprecated
    @Override
    public void setStyle(@MapStyle.Style int mapStyle, @Nullable final Runnable finalRunnable) {
        applyMapStyle(mapStyle);
        StyleLoadingCallback styleLoadingCallback = (finalRunnable != null)
            ? new StyleLoadingCallback() {
                @Override
                public void onStyleLoaded() {
                    finalRunnable.run();
                }

                @Override
                public void onStyleLoadingError() {
                }
            }
            : null;

        loadStyle(styleLoadingCallback);
    }

    @Override
    public void setStyle(@MapStyle.Style int mapStyle, @NonNull MapStyle.Family mapFamily) {
        // Sets the style and then the family's theme before reloading without a callback.
        applyStyleAndFamily(mapStyle, mapFamily);
        loadDefaultStyle();
    }

    @Override
    public void setStyle(@MapStyle.Style int mapStyle, @NonNull MapStyle.Family mapFamily, @Nullable StyleLoadingCallback styleLoadingCallback) {
        applyStyleAndFamily(mapStyle, mapFamily);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void setTheme(Theme theme) {
        setTheme(theme, null);
    }

    @Override
    public void setTheme(Theme theme, @Nullable StyleLoadingCallback styleLoadingCallback) {
        this.visualOptionsRepository.setTheme(theme);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void setVisualOptions(Theme theme, Layer layer) {
        setVisualOptions(theme, layer, null);
    }

    @Override
    public void setVisualOptions(VisualOptions visualOptions) {
        setVisualOptions(visualOptions, null);
    }

    @Override
    public void setVisualOptions(Theme theme, Layer layer, @Nullable StyleLoadingCallback styleLoadingCallback) {
        this.visualOptionsRepository.setVisualOptions(theme, layer);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void setVisualOptions(VisualOptions visualOptions, @Nullable StyleLoadingCallback styleLoadingCallback) {
        this.visualOptionsRepository.setVisualOptions(visualOptions);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void showScale() {
        this.metaDataOverlay.displayScale();
    }

    @Override
    public void showScaleAndAutoHideAfter(@IntRange(from = 0) int delay) {
        this.metaDataOverlay.displayScale(delay);
    }

    @Override
    public void tilt(double tilt) {
        beginCameraUpdate();
        moveCameraWithCallback(CameraUpdateFactory.newCameraPosition(this.cameraBuilder.tilt(tilt).build()), true, DEFAULT_MOVE_DURATION, null);
        endCameraUpdate();
    }

    @Override
    @SuppressLint("MissingPermission")
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public boolean toggleBearing(boolean useCompass) {
        // The active check depends on the requested mode. For example, asking for compass while
        // GPS bearing is active enables compass bearing and returns true.
        boolean active = useCompass ? isBearingWithCompassMode() : isBearingWithGPSMode();
        if (active) {
            disableBearing();
        }
        else {
            enableBearing(useCompass);
        }
        return !active;
    }

    @Override
    public boolean toggleLocationMarkerBearing(boolean useCompass) {
        return userLocationManager.handleRenderModeReset(useCompass);
    }

    @Override
    @SuppressLint("MissingPermission")
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public boolean toggleTracking() {
        boolean active = isTracking();
        if (active) {
            disableTracking();
        }
        else {
            enableTracking();
        }
        return !active;
    }


    @Override
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void enableTracking() {
        restartUserLocation();
    }

    @Override
    public boolean toggleTrafficStyle() {
        return toggleTrafficStyle(null);
    }

    @Override
    public boolean toggleTrafficStyle(@Nullable StyleLoadingCallback styleLoadingCallback) {
        toggleLayer(Layer.TRAFFIC);
        loadStyle(styleLoadingCallback);
        return VisualOptionsExtensionsKt.isTrafficEnabled(this.visualOptionsRepository.getVisualOptions());
    }

    @Override
    public boolean toggleTransportStyle() {
        return toggleTransportStyle(null);
    }

    @Override
    public boolean toggleTransportStyle(@Nullable StyleLoadingCallback styleLoadingCallback) {
        toggleLayer(Layer.TRANSPORTS);
        loadStyle(styleLoadingCallback);
        return VisualOptionsExtensionsKt.isTransportEnabled(this.visualOptionsRepository.getVisualOptions());
    }

    @Override
    public void toggleCalvevelLogo() {
        this.metaDataOverlay.toggleCalvevelLogo();
    }

    @Override
    public void toggleBackgroundPOI(List<ActiveBackgroundPOI> activePOIList) {
        if (this.destroyed) {
            return;
        }
        this.backgroundPOIRepository.toggleBackgroundPOI(this.mInternalMapController, activePOIList);
    }

    @Override
    public void updateLocationEngine() {
        userLocationManager.refreshLocationEngine();
    }

    @Override
    public void updateMarkerIcon(CalvevelMarker marker) {
        markerManager.updateIcon(marker);
    }

    @Override
    public void useStandardStyle() {
        useStandardStyle(null);
    }

    @Override
    public void useStandardStyle(@Nullable StyleLoadingCallback styleLoadingCallback) {
        if (isUsingStandardStyle()) {
            return;
        }
        this.visualOptionsRepository.setVisualOptions(new VisualOptions());
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void usePhotoStyle() {
        usePhotoStyle(null);
    }

    @Override
    public void usePhotoStyle(StyleLoadingCallback styleLoadingCallback) {
        if (isUsingPhotoStyle()) {
            return;
        }
        this.visualOptionsRepository.setTheme(Theme.SATELLITE);
        loadStyle(styleLoadingCallback);
    }

    @Override
    public void zoom(double zoomLevel) {
        zoom(zoomLevel, false);
    }

    @Override
    public void zoom(double zoomLevel, boolean animated) {
        zoom(zoomLevel, animated, null);
    }

    @Override
    public void zoom(double zoomLevel, boolean animated, @Nullable CancelableCallback cancelableCallback) {
        CameraUpdate update = CameraUpdateFactory.zoomTo((float) zoomLevel);
        animateCameraDefault(update, animated, cancelableCallback);
    }

    @Override
    public void zoomIn() {
        zoomIn(true);
    }

    @Override
    public void zoomIn(boolean animated) {
        Logger.d("Zoom, animate ? " + animated);
        if (animated) {
            mInternalMapController.animateCamera(CameraUpdateFactory.zoomIn());
        }
        else {
            mInternalMapController.moveCamera(CameraUpdateFactory.zoomIn());
        }
    }

    @Override
    public void zoomOut() {
        zoomOut(true);
    }

    @Override
    public void zoomOut(boolean animated) {
        Logger.d("ZoomOut, animate ? " + animated);
        if (animated) {
            mInternalMapController.animateCamera(CameraUpdateFactory.zoomOut());
        }
        else {
            mInternalMapController.moveCamera(CameraUpdateFactory.zoomOut());
        }
    }

    /**
     * Uses the fixed DEFAULT_MOVE_DURATION. The animated flag alone decides between animateCamera
     * and moveCamera.
     */
    private void animateCameraDefault(CameraUpdate cameraUpdate, boolean animated, CancelableCallback cancelableCallback) {
        moveCameraWithCallback(cameraUpdate, animated, DEFAULT_MOVE_DURATION, cancelableCallback);
    }

    @Override
    public String toString() {
        return "MapState\n{\n" +
                "    center      = " + getCenter() + ",\n" +
                "    zoom        = " + getZoom() + ",\n" +
                "    tilt        = " + getTilt() + ",\n" +
                "    bearing     = " + getBearing() + ",\n" +
                "    boundingBox = " + getBoundingBox() + "\n}";
    }

    @Nullable
    LocationComponent getLocationComponent() {
        return (destroyed)
                ? null
                : this.userLocationManager.getLocationComponent();
    }

    void setRotateEnabled(boolean rotateEnabled) {
        mInternalMapController.getUiSettings().setRotateGesturesEnabled(rotateEnabled);
    }

    MapboxMap getMapboxMap() {
        return mInternalMapController;
    }

    void setScrollEnabled(boolean scrollEnabled) {
        mInternalMapController.getUiSettings().setScrollGesturesEnabled(scrollEnabled);
    }

    @VisibleForTesting
    public Collection<CalvevelPolyline> getPolylines() {
        return this.polyLineStyleLayerManager.getCalvevelStylesPolylines();
    }

}
