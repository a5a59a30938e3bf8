/*
 * Wraps a MapLibre map and its MapView behind the MapController interface. It turns the library's
 * camera, click and render events into the module's own listeners and types, and drives marker,
 * polyline, polygon, GeoJSON and background-POI helpers on the same map. The constructor resolves
 * a style URL from visual options and sets the style; the first style callback creates the user
 * location manager. The host attaches and detaches listeners with onResumeMap and onPauseMap,
 * enables padding and style reloads with markReady, and stops work with onDestroy. A shared
 * Handler defers camera, metadata and render-timeout work, and style version checks force a reload
 * when the remote timestamp changes.
 */
package com.calvevel.map.base.presentation;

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
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;

import com.calvevel.common.model.EventClient;
import com.calvevel.common.model.GeoBounds;
import com.calvevel.map.R;
import com.calvevel.map.base.data.repository.BackgroundPOIRepositoryImpl;
import com.calvevel.map.base.data.repository.EventLegendRepositoryImpl;
import com.calvevel.map.base.data.repository.MapLocaleRepositoryImpl;
import com.calvevel.map.base.domain.model.EventLegendDomain;
import com.calvevel.map.base.domain.model.instances.MapCameraSavedInstance;
import com.calvevel.map.base.domain.model.instances.MapControllerSavedInstance;
import com.calvevel.map.base.domain.model.instances.MapGestureSavedInstance;
import com.calvevel.map.base.domain.model.instances.MapSettingsSavedInstance;
import com.calvevel.map.base.domain.model.instances.UserLocationSavedInstance;
import com.calvevel.map.base.domain.model.map.MapPosition;
import com.calvevel.map.base.domain.model.map.CalvevelMarker;
import com.calvevel.map.base.domain.model.map.CalvevelPolygon;
import com.calvevel.map.base.domain.model.map.CalvevelPolyline;
import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI;
import com.calvevel.map.base.domain.model.poi.BackgroundPOI;
import com.calvevel.map.base.domain.model.poi.TypeBackgroundPOI;
import com.calvevel.map.base.domain.repository.EventLegendRepository;
import com.calvevel.map.base.domain.repository.MapLocaleRepository;
import com.calvevel.map.base.domain.usecase.GetStyleUrlImpl;
import com.calvevel.map.base.domain.usecase.interfaces.GetMapStyleVersion;
import com.calvevel.map.base.domain.usecase.interfaces.MapVersionCallback;
import com.calvevel.map.base.presentation.interfaces.CancelableCallback;
import com.calvevel.map.base.presentation.interfaces.OnUserLocationViewClickListener;
import com.calvevel.map.base.presentation.layer.GeoJsonHolder;
import com.calvevel.map.base.presentation.layer.GeoJsonLayer;
import com.calvevel.map.base.presentation.layer.CalvevelUserLocationManager;
import com.calvevel.map.base.presentation.layer.MarkerSymbolLayer;
import com.calvevel.map.base.presentation.layer.MetaDataHolder;
import com.calvevel.map.base.presentation.layer.PolygonLayer;
import com.calvevel.map.base.presentation.layer.PolylineLayer;
import com.calvevel.map.base.presentation.layer.PolylineStyleLayerManager;
import com.calvevel.map.base.presentation.views.MapMetaDataOverlay;
import com.calvevel.map.base.utils.LatLngUtils;
import com.calvevel.map.base.utils.MapUtils;
import com.calvevel.map.base.utils.helpers.BackgroundPOIHelper;
import com.calvevel.map.base.utils.helpers.CopyrightsHelper;
import com.calvevel.map.visualoptions.domain.model.VisualOptions;
import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions;
import com.calvevel.utils.Logger;
import com.calvevel.utils.PermissionHelper;
import com.calvevel.utils.PreferencesHelper;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.maplibre.android.annotations.Marker;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.geometry.VisibleRegion;
import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.location.modes.CameraMode;
import org.maplibre.android.location.modes.RenderMode;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Projection;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.UiSettings;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.geojson.Feature;

/**
 * Implements the MapView listener interfaces itself, so the same instance can be registered in
 * addMapViewListeners and removed in removeMapViewListeners. It also acts as the PaddingGetter
 * handed to MapPosition.Builder.build in moveTo, easeTo and animateTo.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MapControllerImpl implements MapController, MapView.OnDidFinishLoadingStyleListener,
        MapView.OnDidFinishRenderingFrameListener, MapView.OnDidFailLoadingMapListener,
        MapView.OnWillStartRenderingMapListener, MapView.OnDidFinishRenderingMapListener,
        MapView.OnWillStartLoadingMapListener, MapView.OnCameraDidChangeListener, MapPosition.PaddingGetter {

    /**
     * Static switch shared by every instance; when true, the getters and the padding code log each
     * call through Logger.
     */
    public static boolean sDebugLogs = false;

    /**
     * If a partial render is not followed by a fully rendered frame within 6000 ms,
     * onRenderTimeout reports the load as failed; each new partial frame restarts this countdown.
     */
    private static final long RENDER_TIMEOUT_MS = 6000L;
    /**
     * Base duration in milliseconds for animated camera moves. computeAnimationDuration adds
     * ZOOM_DURATION_STEP per whole zoom level of change and caps the sum at
     * MAX_ANIMATION_DURATION, so a jump of 3.7 levels gives 600 + 3 × 300 = 1500 ms.
     */
    private static final int DEFAULT_ANIMATION_DURATION = 600;
    private static final int ZOOM_DURATION_STEP = 300;
    private static final int MAX_ANIMATION_DURATION = 3000;
    /**
     * Used by the six-argument moveTo when the target zoom is at or below the max zoom of the
     * layer found through simpleTilesPrefix.
     */
    private static final int SHORT_ANIMATION_DURATION = 50;

    @NonNull
    private final Context context;
    @Keep
    @NonNull
    public final MapLibreMap mInternalMapController;
    @NonNull
    private final MapMetaDataOverlay metaDataOverlay;
    @NonNull
    private final EventClient eventClient;

    @NonNull
    private final EventLegendRepository eventLegendRepository;
    @NonNull
    private final MapLocaleRepository mapLocaleRepository;
    @NonNull
    private final BackgroundPOIRepositoryImpl backgroundPOIRepository;


    /**
     * Each layer helper is built in the constructor on the same map and lives as long as the
     * controller; the marker helper also resolves info windows and gets the first chance at map
     * clicks after the location view.
     */
    @NonNull
    private final MarkerSymbolLayer markerSymbolLayer;
    @NonNull
    private final PolylineLayer polylineLayer;
    @NonNull
    private final PolylineStyleLayerManager polylineStyleLayerManager;
    @NonNull
    private final PolygonLayer polygonLayer;
    @NonNull
    private final GeoJsonLayer geoJsonLayer;


    /**
     * Set once in onDestroy and never cleared; most public methods check it first and return
     * without touching the map.
     */
    private boolean destroyed;
    @NonNull
    private final GetVisualOptions getVisualOptions;
    @NonNull
    private final GetMapStyleVersion getMapStyleVersion;

    /**
     * Caller callback of a finished or cancelled animated centring, parked by
     * wrapCallbackResettingAnimating; cameraChangedRunnable calls its onFinish once on the next
     * camera change and clears it.
     */
    @Nullable
    private CancelableCallback pendingCallback;

    @Nullable
    private OnMapClickListener userMapClickListener;
    @Nullable
    private OnMapCameraIdleListener userCameraIdleListener;

    @Nullable
    private OnPolylineTouchedListener polylineTouchedListener;

    @Nullable
    private MapLibreMap.OnMapLongClickListener longClickListener;

    @Nullable
    private OnPolygonClickListener polygonClickListener;

    /**
     * Reused across camera operations, so a new operation starts from the bearing, tilt, target
     * and zoom set by the last one. beginCameraOperation creates it when null, and
     * clearPendingCallback drops it when a move finishes outside an operation.
     */
    @Nullable
    private CameraPosition.Builder cameraPositionBuilder;
    /**
     * True only between beginCameraOperation and endCameraOperation; while true,
     * clearPendingCallback keeps cameraPositionBuilder.
     */
    private boolean cameraOperationInProgress;
    private boolean styleVersionCheckRunning;
    /**
     * Set by reloadStyle while a version check runs; the next non-reload style load consumes it
     * and posts forceReloadStyle.
     */
    private boolean styleReloadPending;
    @Nullable
    private CalvevelUserLocationManager userLocationManager;
    @Nullable
    private OnMapCenterChangedListener mapCenterChangedListener;
    @Nullable
    private OnMapFullyRenderedListener mapFullyRenderedListener;
    @Nullable
    private StyleLoadingListener styleLoadingListener;
    @Nullable
    private StyleLoadingCallback styleLoadingCallback;

    /**
     * Last reason passed to onCameraMoveStarted, forwarded to the center-changed listener with
     * each position report.
     */
    private int cameraMoveReason;
    /**
     * Max zoom of the first style layer whose id starts with simpleTilesPrefix, found in
     * onInitialStyleLoaded; stays null when no layer matches.
     */
    private Float simpleTilesMaxZoom = null;

    @NonNull
    private final List<OnUserLocationViewClickListener> userLocationViewClickListeners = new ArrayList<>();

    /**
     * Set only by markReady. applyPadding throws and reloadStyle, loadStyle and forceReloadStyle
     * return early until then.
     */
    private boolean mapReady = false;
    /**
     * Result of the latest performMapInitFinished2 call; render callbacks use it to run the
     * init-finished path only until the first success.
     */
    private boolean mapFullyRendered = false;

    /**
     * Style timestamp waiting to be persisted
     */
    private String pendingStyleTimestamp;

    private final String simpleTilesPrefix = "simple-tiles_";

    /**
     * Extra insets in left, top, right, bottom order. applyPadding adds them to the overlay
     * padding to form the camera padding, and displayWholeStylePolyLines uses them as fit margins.
     */
    private int[] paddingInsets = {0, 0, 0, 0};

    /**
     * True when a camera animation is currently running.
     */
    private boolean animating = false;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the constructing
     * thread; every deferred runnable below runs there.
     */
    private final Handler handler = new Handler();

    private final Runnable updateMetaDataRunnable = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }

            final MetaDataHolder metaDataholder = CopyrightsHelper.onMapChanged(mInternalMapController);
            metaDataOverlay.updateWith(metaDataholder);
        }
    };

    /**
     * Posted from onCameraDidChange and removed when a new move starts. It gives the parked
     * pendingCallback its onFinish once, then reports the current target, zoom and move reason to
     * the center-changed listener.
     */
    private final Runnable cameraChangedRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingCallback != null) {
                pendingCallback.onFinish();
                pendingCallback = null;
            }
            if (mapCenterChangedListener != null) {

                final CameraPosition cameraPosition = mInternalMapController.getCameraPosition();

                mapCenterChangedListener.onMapChanged(LatLngUtils.toLatLng(cameraPosition.target), cameraPosition.zoom,
                        cameraMoveReason);
            }
        }
    };

    /**
     * Held in a field so scheduleRenderTimeout and performMapInitFinished2 remove the same
     * instance they posted.
     */
    private final Runnable renderTimeoutRunnable = this::onRenderTimeout;

    /**
     * Click pipeline: the user location view gets first refusal, then markers. Only when a user
     * click listener or polyline listener is set does it look up a background POI, ask the user
     * listener, and look for a style polyline at the point. A polygon event legend at the point
     * ends the click as consumed and skips onPostMapClick and onMapClickConsumed.
     */
    private final MapLibreMap.OnMapClickListener internalMapClickListener = new MapLibreMap.OnMapClickListener() {
        @Override
        public boolean onMapClick(@NonNull LatLng point) {
            if (userLocationManager != null) {
                final boolean userLocationConsumed = userLocationManager.onLocationClicked(point);
                if (userLocationConsumed) {
                    return true;
                }
            }
            boolean consumed = markerSymbolLayer.onMapClick(point);
            if (userMapClickListener == null && polylineTouchedListener == null) {
                return consumed;
            }

            // Looked up once and given to both user callbacks; null when no rendered feature at
            // the point parses as a background POI.
            final BackgroundPOI backgroundPOI = findBackgroundPOI(point);

            if (!consumed && userMapClickListener != null) {
                consumed = userMapClickListener.onMapClick(LatLngUtils.toLatLng(point), backgroundPOI);
            }

            if (!consumed && polylineTouchedListener != null) {
                // Runs only when neither markers nor the user listener consumed the click, and
                // uses the non-strict lookup.
                final Object calvevelPolyline = fetchPolylineBelowThePoint(
                        new com.calvevel.common.model.LatLng(point.getLatitude(), point.getLongitude()), false);
                if (calvevelPolyline != null) {
                    consumed = polylineTouchedListener.onPolylineTouched(calvevelPolyline);
                }
            }

            if (polygonClickListener != null) {
                final EventLegendDomain eventLegendDomain =
                        eventLegendRepository.getEventLegend(mInternalMapController, point);

                if (eventLegendDomain != null) {
                    polygonClickListener.onPolygonClick(eventLegendDomain);
                    return true;
                }
            }

            // Second notification for the user listener, telling whether anything consumed the
            // click.
            if (userMapClickListener != null) {
                if (!consumed) {
                    userMapClickListener.onPostMapClick(LatLngUtils.toLatLng(point), backgroundPOI);
                } else {
                    userMapClickListener.onMapClickConsumed();
                }
            }
            return consumed;
        }
    };

    private final MapLibreMap.OnInfoWindowClickListener infoWindowClickListener = new MapLibreMap.OnInfoWindowClickListener() {
        @Override
        public boolean onInfoWindowClick(@NonNull Marker marker) {
            final CalvevelMarker calvevelMarker = markerSymbolLayer.findMarkerByNativeMarker(marker);
            // A native marker with no matching CalvevelMarker counts as handled.
            return (calvevelMarker == null) || calvevelMarker.onInfoWindowClick();
        }
    };

    /**
     * Returns null for native markers that no wrapper marker owns, otherwise the view built by
     * that marker's inflateInfoWindow.
     */
    private final MapLibreMap.InfoWindowAdapter infoWindowAdapter = new MapLibreMap.InfoWindowAdapter() {
        @Override
        @Nullable
        public View getInfoWindow(@NonNull Marker marker) {
            View infoWindow = null;
            final CalvevelMarker calvevelMarker = markerSymbolLayer.findMarkerByNativeMarker(marker);
            if (calvevelMarker != null) {
                infoWindow = calvevelMarker.inflateInfoWindow();
            }
            return infoWindow;
        }
    };

    /**
     * Default callback for camera moves. When a move finishes outside a begin/end pair it drops
     * cameraPositionBuilder, so the next operation starts from a fresh builder; a cancel leaves
     * the state untouched.
     */
    private final MapLibreMap.CancelableCallback clearPendingCallback = new MapLibreMap.CancelableCallback() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
            if (!cameraOperationInProgress) {
                cameraPositionBuilder = null;
            }
        }
    };

    /**
     * Removes any queued camera-change dispatch, then records the reason. Every branch of the
     * switch stores the given value, so unknown reasons pass through unchanged.
     */
    private final MapLibreMap.OnCameraMoveStartedListener cameraMoveStartedListener = new MapLibreMap.OnCameraMoveStartedListener() {
        @Override
        public void onCameraMoveStarted(int reason) {

            handler.removeCallbacks(cameraChangedRunnable);

            switch (reason) {
                case REASON_API_GESTURE:
                    cameraMoveReason = REASON_API_GESTURE;
                    break;
                case REASON_DEVELOPER_ANIMATION:
                    cameraMoveReason = REASON_DEVELOPER_ANIMATION;
                    break;
                case REASON_API_ANIMATION:
                    cameraMoveReason = REASON_API_ANIMATION;
                    break;
                default:
                    cameraMoveReason = reason;
                    break;
            }
        }
    };

    /**
     * Method reference held in a field so onPauseMap and onResumeMap remove the same object they
     * added.
     */
    private final MapLibreMap.OnCameraIdleListener cameraIdleListener = this::postCameraIdle;

    /**
     * Builds the helpers, resolves GetVisualOptions and GetMapStyleVersion from the Hilt entry
     * point, waits for the visual options, then starts loading the style. The user location
     * manager is only created in the style callback, so the location methods do nothing until the
     * first style has loaded.
     */
    MapControllerImpl(@NonNull Context context, MapView mapView, @NonNull MapLibreMap
            calvevelMap,
                      @NonNull MapMetaDataOverlay
                              metaDataOverlay,
                      @Nullable Locale mapLocale, int zOrderCount, @NonNull final EventClient client, int renderMode) {
        this.context = context;
        this.mInternalMapController = calvevelMap;
        this.metaDataOverlay = metaDataOverlay;
        this.eventClient = client;

        this.eventLegendRepository = new EventLegendRepositoryImpl();
        this.mapLocaleRepository = new MapLocaleRepositoryImpl();
        if (mapLocale != null) {
            this.mapLocaleRepository.setMapLocale(mapLocale);
        }
        this.backgroundPOIRepository = new BackgroundPOIRepositoryImpl();

        this.markerSymbolLayer = new MarkerSymbolLayer(this.mInternalMapController, zOrderCount);
        this.polylineLayer = new PolylineLayer(this.mInternalMapController);
        this.polylineStyleLayerManager = new PolylineStyleLayerManager(this.mInternalMapController);
        this.polygonLayer = new PolygonLayer(this.mInternalMapController);
        this.geoJsonLayer = new GeoJsonLayer(this.mInternalMapController);

        destroyed = false;

        // The dependencies come from the application-level Hilt graph through
        // MapControllerEntryPoint at the end of this class.
        final MapControllerEntryPoint entryPoint = EntryPointAccessors.fromApplication(context.getApplicationContext(),
                MapControllerEntryPoint.class);
        this.getVisualOptions = entryPoint.getVisualOptions();
        this.getMapStyleVersion = entryPoint.getMapStyleVersion();

        // Blocks the calling thread until the visual options are available.
        final VisualOptions visualOptions = getVisualOptions.blocking(client);

        final String styleURL = new GetStyleUrlImpl().invoke(context, visualOptions.getTheme(), visualOptions.getLayer(),
                visualOptions.getProvider(), mapLocaleRepository.getMapLocale(), visualOptions.getClient());

        calvevelMap.setStyle(new Style.Builder().fromUrl(styleURL),
                (style) -> onInitialStyleLoaded(mapView, calvevelMap, renderMode, style));

    }

    /**
     * Package-level hook for the host; does nothing after onDestroy.
     */
    void initMarkerStyleLayer() {
        if (destroyed) {
            return;
        }
        markerSymbolLayer.initMarkerSymbolStyleLayer();
    }

    /**
     * Holds the controller weakly, so a queued idle event does not keep a discarded controller
     * alive. It reads userCameraIdleListener when it runs, so a listener cleared in the meantime
     * is skipped.
     */
    private static class CameraIdleRunnable implements Runnable {

        @NonNull
        private final WeakReference<MapControllerImpl> controllerWeakReference;

        CameraIdleRunnable(@NonNull MapControllerImpl controller) {
            controllerWeakReference = new WeakReference<>(controller);
        }

        @Override
        public void run() {
            final MapControllerImpl controller = controllerWeakReference.get();
            if (controller == null || controller.userCameraIdleListener == null) {
                return;
            }
            controller.userCameraIdleListener.onCameraIdle();
        }
    }

    /**
     * Defers the user idle callback to a later handler turn instead of calling it from inside the
     * map's idle dispatch.
     */
    private void postCameraIdle() {
        handler.post(new CameraIdleRunnable(this));
    }

    /**
     * Queued metadata and timeout work is cancelled and MapView listeners are detached in every
     * case. The click, info window and camera listeners are removed only when mapReady reports
     * that the map was initialised.
     */
    void onPauseMap(MapView mapView, boolean mapReady) {
        Logger.d("Pausing, initialized ? " + mapReady);

        removePendingCallbacks();
        removeMapViewListeners(mapView);

        if (!mapReady) {
            return;
        }

        mInternalMapController.removeOnMapClickListener(this.internalMapClickListener);
        mInternalMapController.setOnInfoWindowClickListener(null);

        polylineStyleLayerManager.onPause();

        mInternalMapController.removeOnCameraIdleListener(this.cameraIdleListener);
        mInternalMapController.removeOnCameraMoveStartedListener(this.cameraMoveStartedListener);
    }

    /**
     * Each listener is removed before it is added, so repeated resumes never register it twice.
     * The info window adapter is set here but not cleared on pause. The method ends with a style
     * version check, which returns at once if one is already running.
     */
    void onResumeMap(MapView mapView) {

        addMapViewListeners(mapView);

        mInternalMapController.removeOnMapClickListener(this.internalMapClickListener);
        mInternalMapController.addOnMapClickListener(this.internalMapClickListener);

        mInternalMapController.setOnInfoWindowClickListener(this.infoWindowClickListener);
        mInternalMapController.setInfoWindowAdapter(infoWindowAdapter);

        polylineStyleLayerManager.onResume();

        mInternalMapController.removeOnCameraIdleListener(this.cameraIdleListener);
        mInternalMapController.removeOnCameraMoveStartedListener(this.cameraMoveStartedListener);

        mInternalMapController.addOnCameraIdleListener(this.cameraIdleListener);
        mInternalMapController.addOnCameraMoveStartedListener(this.cameraMoveStartedListener);

        checkStyleVersion();
    }

    /**
     * Accepts null so onPauseMap can run before a view exists.
     */
    private void removeMapViewListeners(MapView mapView) {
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
     * Removing first keeps registration idempotent across repeated resumes.
     */
    private void addMapViewListeners(MapView mapView) {
        removeMapViewListeners(mapView);

        mapView.addOnDidFinishLoadingStyleListener(this);
        mapView.addOnDidFinishRenderingFrameListener(this);
        mapView.addOnWillStartLoadingMapListener(this);
        mapView.addOnWillStartRenderingMapListener(this);
        mapView.addOnDidFinishRenderingMapListener(this);
        mapView.addOnDidFailLoadingMapListener(this);
        mapView.addOnCameraDidChangeListener(this);
    }

    /**
     * Listener work is deferred to cameraChangedRunnable, while the scale bar is updated at once
     * from the latitude of the current center.
     */
    @Override
    public void onCameraDidChange(boolean animated) {
        handler.post(cameraChangedRunnable);

        final LatLng latLng = LatLngUtils.toNativeLatLng(getCenter());
        if (latLng != null) {
            metaDataOverlay.updateScale(mInternalMapController, latLng.getLatitude());
        }
    }

    /**
     * A load failure before the first successful render ends initialisation as failed; after
     * success it is ignored.
     */
    @Override
    public void onDidFailLoadingMap(String errorMessage) {
        if (!mapFullyRendered) {
            performMapInitFinished2(false);
        }
    }

    /**
     * Removing before posting keeps at most one timeout queued, and each call restarts the 6000 ms
     * window.
     */
    private void scheduleRenderTimeout() {
        handler.removeCallbacks(renderTimeoutRunnable);
        handler.postDelayed(renderTimeoutRunnable, RENDER_TIMEOUT_MS);
    }

    private void onRenderTimeout() {
        performMapInitFinished2(false);
    }

    /**
     * Re-adds controller-owned layers to a freshly applied style: the user location layers first,
     * then a redraw, background POIs, style polylines and marker symbols.
     */
    private void reInitLayers() {
        if (userLocationManager != null) {
            userLocationManager.reInitLayers();
            userLocationManager.redraw();
        }
        Logger.d("Reinit layer");

        backgroundPOIRepository.refreshBackgroundPOI(mInternalMapController);

        polylineStyleLayerManager.reInitPolyLineLayers();
        markerSymbolLayer.reInitLayers();
    }

    /**
     * A full render completes initialisation once. A partial render cancels any pending metadata
     * refresh and, before initialisation completes, restarts the render timeout.
     */
    @Override
    public void onDidFinishRenderingMap(boolean fully) {
        if (fully) {
            if (!mapFullyRendered) {
                performMapInitFinished2(true);
            }
        } else {
            handler.removeCallbacks(updateMetaDataRunnable);
            if (!mapFullyRendered) {
                scheduleRenderTimeout();
            }
        }
    }

    /**
     * Each fully rendered frame reschedules the metadata refresh 1000 ms later; the first one also
     * re-adds layers and completes initialisation. Partial frames restart the timeout while not
     * initialised, or while a loadStyle callback is still waiting.
     */
    @Override
    public void onDidFinishRenderingFrame(boolean fully, double frameEncodingTime, double frameRenderingTime) {
        if (fully) {
            handler.removeCallbacks(updateMetaDataRunnable);
            handler.postDelayed(updateMetaDataRunnable, 1000);
            if (!mapFullyRendered) {
                reInitLayers();
                performMapInitFinished2(true);
            }
        } else {
            if (!mapFullyRendered) {
                scheduleRenderTimeout();
            } else if (this.styleLoadingCallback != null) {
                this.scheduleRenderTimeout();
            }
        }
    }

    /**
     * Stops marker animations and erases drawn style polylines before the map loads new content.
     */
    @Override
    public void onWillStartLoadingMap() {
        markerSymbolLayer.cancelAnimations();
        polylineStyleLayerManager.erasePolylines();
    }

    @Override
    public void onWillStartRenderingMap() {
        handler.removeCallbacks(updateMetaDataRunnable);
        if (!mapFullyRendered) {
            scheduleRenderTimeout();
        }
    }

    /**
     * Single completion point for style loading and rendering, reached from render callbacks, the
     * timeout, load failures and style loads. It records success, cancels the timeout, then
     * notifies the style loading listener or, when none is set, the one-shot fully-rendered
     * listener. A waiting loadStyle callback gets exactly one result and is cleared, and a pending
     * style timestamp is persisted whether or not loading succeeded.
     */
    private synchronized void performMapInitFinished2(boolean success) {
        this.mapFullyRendered = success;
        handler.removeCallbacks(renderTimeoutRunnable);

        if (this.styleLoadingListener != null) {
            if (success) {
                this.styleLoadingListener.onMapStyleLoadingFinished(this.mInternalMapController);
            } else {
                this.styleLoadingListener.onMapStyleLoadingError(this.mInternalMapController);
            }
        } else if (this.mapFullyRenderedListener != null) {
            this.mapFullyRenderedListener.onMapFullyRendered(this);
            this.mapFullyRenderedListener = null;
        }

        if (this.styleLoadingCallback != null) {
            if (!success) {
                this.styleLoadingCallback.onStyleLoadingError();
            } else {
                // On success the queued metadata and timeout work is cancelled before the caller
                // hears that the style is ready, and style polylines resume afterwards.
                removePendingCallbacks();
                this.styleLoadingCallback.onStyleLoaded();
                polylineStyleLayerManager.onResume();
            }
            this.styleLoadingCallback = null;
        }

        persistPendingStyleTimestamp();
    }

    /**
     * Stores the timestamp of a version-triggered reload as soon as the style finishes loading,
     * and resumes the style polyline manager.
     */
    @Override
    public void onDidFinishLoadingStyle() {
        persistPendingStyleTimestamp();
        polylineStyleLayerManager.onResume();
    }

    void onStartMap() {
        if (userLocationManager != null) {
            userLocationManager.onStart();
        }
    }

    void onStopMap() {
        if (userLocationManager != null) {
            userLocationManager.onStop();
        }
    }

    /**
     * Wraps a caller callback so the animating flag clears on both finish and cancel. The caller
     * is not called here: it is parked in pendingCallback, which cameraChangedRunnable later
     * finishes, so a cancel also reaches the caller as onFinish. A null callback only resets the
     * flag.
     */
    @NonNull
    private CancelableCallback wrapCallbackResettingAnimating(CancelableCallback callback) {
        return new CancelableCallback() {
            @Override
            public void onCancel() {
                animating = false;
                if (callback != null) {
                    pendingCallback = callback;
                }
            }

            @Override
            public void onFinish() {
                animating = false;
                if (callback != null) {
                    pendingCallback = callback;
                }
            }
        };
    }

    /**
     * Adapts the module callback to the MapLibre one. A cancel is reported to the caller as
     * onFinish, and a finish also runs clearPendingCallback; with no callback, the shared
     * clearPendingCallback is used directly.
     */
    private MapLibreMap.CancelableCallback wrapCancelableCallback(@Nullable CancelableCallback callback) {
        if (callback != null) {
            return new MapLibreMap.CancelableCallback() {
                @Override
                public void onCancel() {
                    callback.onFinish();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                    clearPendingCallback.onFinish();
                }
            };
        }

        return clearPendingCallback;
    }

    /**
     * Returns false after destroy, or when an animated move with a callback targets the current
     * center, zoom, bearing and tilt; in that case the callback finishes at once. Any other move
     * whose destination is not the user's position turns location tracking off first.
     */
    private boolean prepareMoveTo(MapPosition.Builder destination, boolean animate,
                                  @Nullable CancelableCallback callback) {
        if (destroyed) {
            return false;
        }
        if (callback != null) {
            if (animate) {
                if (destination.isAlreadyThere(getCenter(), getZoom(), getBearing(), getTilt())) {
                    callback.onFinish();
                    return false;
                }
            }
        }

        if (!destination.isMyPosition(getMyLatLng()) && isTracking()) {
            disableTracking();
        }

        return true;
    }

    /**
     * Sends synthetic clicks through the same pipeline as real map taps; returns false after
     * destroy.
     */
    private boolean dispatchMapClick(LatLng point) {
        if (!destroyed) {
            return internalMapClickListener.onMapClick(point);
        }
        return false;
    }

    private void applyCameraUpdate(CameraUpdate update, boolean animate,
                                   int duration, CancelableCallback callback) {
        dispatchCameraUpdate(update, animate, duration, false, callback);
    }

    private void applyCameraUpdateDefault(CameraUpdate update, boolean animate,
                                          @Nullable CancelableCallback callback) {
        applyCameraUpdate(update, animate, DEFAULT_ANIMATION_DURATION, callback);
    }

    /**
     * Tracking is dropped unless stayTracking is set, which lets centring on the user's own
     * location keep following it. The update runs inside getStyle, so it waits for a loaded style.
     * When animate is false or duration is not positive, the camera moves instantly.
     */
    private void dispatchCameraUpdate(CameraUpdate update, boolean animate, int duration,
                                      boolean stayTracking, CancelableCallback callback) {
        if (!stayTracking && isTracking()) {
            disableTracking();
        }

        final MapLibreMap.CancelableCallback cancelableCallback =
                wrapCancelableCallback(callback);

        // Checked after tracking has been handled, so a destroyed controller still turns tracking
        // off but issues no camera call.
        if (destroyed) {
            return;
        }

        if (animate && duration > 0) {
            Logger.d("Animate Camera");
            mInternalMapController.getStyle(
                    style -> animateCameraWithStyle(update, duration, cancelableCallback, style));
        } else {
            Logger.d("Move Camera");
            mInternalMapController.getStyle(
                    style -> moveCameraWithStyle(update, cancelableCallback, style));
        }
    }

    /**
     * The style argument only marks that a style is loaded; the camera animates over duration
     * milliseconds.
     */
    private void animateCameraWithStyle(CameraUpdate update, int duration,
                                        MapLibreMap.CancelableCallback cancelableCallback,
                                        @SuppressWarnings("unused") Style style) {
        mInternalMapController.animateCamera(update, duration, cancelableCallback);
    }

    private void moveCameraWithStyle(CameraUpdate update, MapLibreMap.CancelableCallback cancelableCallback,
                                     @SuppressWarnings("unused") Style style) {
        mInternalMapController.moveCamera(update, cancelableCallback);
    }

    /**
     * Shows the style polylines for two zoom levels above the given zoom, so zoom 11.5 is passed
     * on as 13.5; nothing happens after destroy.
     */
    private void displayPolylines(boolean animate, boolean resize, double zoom,
                                  @Nullable CancelableCallback callback) {
        if (destroyed) {
            return;
        }
        polylineStyleLayerManager.displayPolylines(zoom + 2, animate, resize, callback);
    }

    /**
     * Copies the builder's padding to the overlay side by side; a side the builder leaves null
     * keeps the overlay's current value.
     */
    private void applyPaddingFromBuilder(@NonNull MapPosition.Builder destination) {

        final Integer paddingLeft = destination.getPaddingLeft();
        final Integer paddingTop = destination.getPaddingTop();
        final Integer paddingRight = destination.getPaddingRight();
        final Integer paddingBottom = destination.getPaddingBottom();

        if (sDebugLogs) {
            Logger.d("Update MetaDataOverlay padding");
        }

        metaDataOverlay.setPadding(
                paddingLeft != null ? paddingLeft : getPaddingLeft(),
                paddingTop != null ? paddingTop : getPaddingTop(),
                paddingRight != null ? paddingRight : getPaddingRight(),
                paddingBottom != null ? paddingBottom : getPaddingBottom()
        );
    }

    /**
     * Padding is stored only on the overlay; these four getters also serve
     * MapPosition.PaddingGetter.
     */
    @Override
    public int getPaddingLeft() {
        return metaDataOverlay.getPaddingLeft();
    }

    @Override
    public int getPaddingTop() {
        return metaDataOverlay.getPaddingTop();
    }

    @Override
    public int getPaddingRight() {
        return metaDataOverlay.getPaddingRight();
    }

    @Override
    public int getPaddingBottom() {
        return metaDataOverlay.getPaddingBottom();
    }

    /**
     * Throws before markReady, and returns early when padding and insets are both unchanged.
     * Otherwise it stores the insets and re-centres on the current target with camera padding
     * equal to inset plus padding per side. It then eases or moves there, stores the plain padding
     * on the overlay, and re-enables tracking if it was on. For example, left 10 with inset 16
     * gives camera padding 26, while the overlay keeps 10.
     */
    private void applyPadding(int left, int top, int right, int bottom, int[] insets,
                              boolean animate) {

        if (!mapReady) {
            throw new IllegalArgumentException("MapController is not ready");
        }

        if (getPaddingTop() == top && getPaddingBottom() == bottom
                && getPaddingLeft() == left && getPaddingRight() == right
                && paddingInsets[0] == insets[0] && paddingInsets[1] == insets[1]
                && paddingInsets[2] == insets[2] && paddingInsets[3] == insets[3]) {
            return;
        }

        // Copies into the existing array rather than keeping the caller's; insets needs at least
        // four entries, since all four are read above.
        System.arraycopy(insets, 0, paddingInsets, 0, paddingInsets.length);

        if (sDebugLogs) {
            Logger.d("Update padding");
        }

        // Guarantees that cameraPositionBuilder is non-null, and cancels any running transition if
        // the builder already existed.
        beginCameraOperation();

        cameraPositionBuilder.target(LatLngUtils.toNativeLatLng(getCenter()));
        cameraPositionBuilder.padding(insets[0] + left, insets[1] + top,
                insets[2] + right, insets[3] + bottom);

        boolean wasTracking = isTracking();

        final CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build());
        if (animate) {
            mInternalMapController.easeCamera(update, clearPendingCallback);
        } else {
            mInternalMapController.moveCamera(update, clearPendingCallback);
        }

        metaDataOverlay.setPadding(left, top, right, bottom);

        // Tracking state is sampled before the camera call and switched back on afterwards when it
        // was active.
        if (wasTracking) {
            startTracking();
        }

        endCameraOperation();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void moveTo(MapPosition.Builder builder) {
        moveTo(builder, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void easeTo(MapPosition.Builder builder) {
        easeTo(builder, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void animateTo(MapPosition.Builder builder) {
        animateTo(builder, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void moveTo(MapPosition.Builder destination, @Nullable final CancelableCallback callback) {

        // animate is false here, so a callback for an unchanged position is not finished early and
        // the camera still moves.
        if (!prepareMoveTo(destination, false, callback)) {
            return;
        }

        Logger.d("Move Camera");
        mInternalMapController.moveCamera(destination.build(this), wrapCancelableCallback(callback));

        applyPaddingFromBuilder(destination);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void easeTo(MapPosition.Builder destination, @Nullable final CancelableCallback callback) {

        if (!prepareMoveTo(destination, true, callback)) {
            return;
        }

        final int duration = destination.getDuration();

        // A non-positive builder duration falls back to an instant move; otherwise the camera
        // eases for that duration with the interpolator flag set to true.
        if (duration <= 0) {
            Logger.d("Move Camera");
            mInternalMapController.moveCamera(destination.build(this), wrapCancelableCallback(callback));
        } else {
            Logger.d("Ease Camera");
            mInternalMapController.easeCamera(destination.build(this), duration, true,
                    wrapCancelableCallback(callback));
        }

        applyPaddingFromBuilder(destination);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void animateTo(MapPosition.Builder destination, @Nullable final CancelableCallback callback) {

        if (!prepareMoveTo(destination, true, callback)) {
            return;
        }

        final int duration = destination.getDuration();

        // Same duration rules as easeTo, but it uses animateCamera instead of easing.
        if (duration <= 0) {
            Logger.d("Move Camera");
            mInternalMapController.moveCamera(destination.build(this), wrapCancelableCallback(callback));
        } else {
            Logger.d("Animate Camera");
            mInternalMapController.animateCamera(destination.build(this), duration, wrapCancelableCallback(callback));
        }

        applyPaddingFromBuilder(destination);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOnUserLocationViewClickListener(@NonNull OnUserLocationViewClickListener listener) {
        // The location manager's click hook is installed only when the list is empty at the time
        // of adding and the manager already exists; a listener that is already present is not
        // added again.
        if (listener != null) {
            if (userLocationViewClickListeners.isEmpty()) {
                if (userLocationManager != null) {
                    userLocationManager.setOnLocationClickListener(this::onUserLocationClicked);
                }
            }
            if (!userLocationViewClickListeners.contains(listener)) {
                userLocationViewClickListeners.add(listener);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeOnUserLocationViewClickListener(@NonNull final OnUserLocationViewClickListener listener) {
        if (listener != null) {
            // The hook is removed only when this call takes out the last listener.
            if (userLocationViewClickListeners.remove(listener)
                    && userLocationViewClickListeners.isEmpty()) {
                if (userLocationManager != null) {
                    userLocationManager.setOnLocationClickListener(null);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearOnUserLocationViewClickListeners() {
        userLocationViewClickListeners.clear();
        if (userLocationManager != null) {
            userLocationManager.setOnLocationClickListener(null);
        }
    }

    /**
     * Every listener is called even after one consumes the click, because each result is ORed in
     * after its call; a null location counts as not consumed.
     */
    private boolean onUserLocationClicked(Location location) {
        if (location == null) {
            return false;
        }

        final LatLng latLng = new LatLng(location);
        boolean consumed = false;
        Logger.e(userLocationViewClickListeners.size());
        for (final OnUserLocationViewClickListener listener : userLocationViewClickListeners) {
            boolean b = listener.onUserLocationCLicked(LatLngUtils.toLatLng(latLng));

            consumed = consumed || b;
        }
        return consumed;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void disableLocationMarkerBearing() {
        if (userLocationManager != null) {
            userLocationManager.disableLocationMarkerBearing();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void enableLocationMarkerBearing() {
        if (userLocationManager != null) {
            userLocationManager.enableLocationMarkerBearing();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean toggleLocationMarkerBearing(boolean compassMode) {
        if (userLocationManager == null) {
            return false;
        }

        return userLocationManager.toggleLocationMarkerBearing(compassMode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void enableLocationMarkerBearing(boolean compassMode) {
        if (userLocationManager != null) {
            userLocationManager.enableLocationMarkerBearing(compassMode);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disableBearing() {
        if (userLocationManager != null) {
            userLocationManager.disableBearing();
        }
        onTrackingChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isBearing() {
        if (userLocationManager == null) {
            return false;
        }
        return userLocationManager.isBearing();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isBearingWithCompassMode() {
        if (userLocationManager == null) {
            return false;
        }
        return userLocationManager.isBearingWithCompassMode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isBearingWithGPSMode() {
        if (userLocationManager == null) {
            return false;
        }
        return userLocationManager.isBearingWithGPSMode();
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public void enableBearing() {
        enableBearing(true);
        onTrackingChanged();
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public void enableBearing(boolean compassMode) {
        if (userLocationManager != null) {
            userLocationManager.enableBearing(compassMode);
        }
        onTrackingChanged();
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public boolean toggleBearing(boolean compassMode) {
        // Checks only the mode that matches compassMode. Toggling compass while GPS bearing is on
        // therefore enables compass bearing instead of disabling. Returns the new state.
        final boolean wasBearing = compassMode ? isBearingWithCompassMode() : isBearingWithGPSMode();
        if (wasBearing) {
            disableBearing();
        } else {
            enableBearing(compassMode);
        }
        return !wasBearing;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public boolean toggleTracking() {
        // Returns true when tracking was just switched on.
        final boolean wasTracking = isTracking();
        if (wasTracking) {
            disableTracking();
        } else {
            enableTracking();
        }
        return !wasTracking;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTracking() {
        // False without a location manager, which is the case until the first style has loaded.
        return userLocationManager != null && userLocationManager.isTracking();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isMyLocationEnabled() {
        return userLocationManager != null && userLocationManager.isMyLocationEnabled();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disableTracking() {
        if (userLocationManager != null) {
            userLocationManager.disableTracking();
        }
        onTrackingChanged();
    }

    /**
     * {@inheritDoc}
     */
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public void enableTracking() {
        // Also switches on the location display, through startTracking.
        startTracking();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    @UiThread
    public Location getMyLocation() {
        if (userLocationManager != null) {
            return userLocationManager.getMyLocation();
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void forceUpdateMarkers() {
        // Re-applies the current camera position as an instant move, which also turns tracking
        // off.
        Logger.d("Force update markers");
        final CameraPosition cameraPosition = mInternalMapController.getCameraPosition();
        applyCameraUpdate(CameraUpdateFactory.newCameraPosition(cameraPosition), false, 0, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getMetersByPixelAtLatitude() {
        // Returns 0.0 when the center cannot be converted to a native point.
        double metersPerPixelAtCenter = 0.0;
        final LatLng center = LatLngUtils.toNativeLatLng(getCenter());
        if (center != null) {
            metersPerPixelAtCenter = mInternalMapController.getProjection().getMetersPerPixelAtLatitude(center.getLatitude());
        }
        return metersPerPixelAtCenter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @UiThread
    @Nullable
    public com.calvevel.common.model.LatLng getMyLatLng() {
        // Null while there is no location manager or no known location.
        final Location location = getMyLocation();
        if (location == null) {
            return null;
        }
        return new com.calvevel.common.model.LatLng(location);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public com.calvevel.common.model.LatLng getCenter() {
        if (sDebugLogs) {
            Logger.d("Get Center");
        }
        return LatLngUtils.toLatLng(mInternalMapController.getCameraPosition().target);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getZoom() {
        if (sDebugLogs) {
            Logger.d("Get Zoom");
        }
        return mInternalMapController.getCameraPosition().zoom;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getBearing() {
        if (sDebugLogs) {
            Logger.d("Get Bearing");
        }
        return mInternalMapController.getCameraPosition().bearing;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getTilt() {
        if (sDebugLogs) {
            Logger.d("Get Tilt");
        }
        return mInternalMapController.getCameraPosition().tilt;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public GeoBounds getBoundingBox() {
        // Returns null after destroy. The false argument tells the projection not to ignore
        // padding; getVisibleBoundingBox passes true instead.
        if (destroyed) {
            return null;
        }

        if (sDebugLogs) {
            Logger.d("Get BoundingBox");
        }

        final Projection projection = mInternalMapController.getProjection();
        final VisibleRegion region = projection.getVisibleRegion(false);
        final LatLngBounds bounds = region.latLngBounds;
        return LatLngUtils.toGeoBounds(bounds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public GeoBounds getBoundingBox(int left, int top, int right, int bottom) {
        if (destroyed) {
            return null;
        }

        if (sDebugLogs) {
            Logger.d("Get BoundingBox with insets");
        }

        final Projection projection = mInternalMapController.getProjection();
        final VisibleRegion region = projection.getVisibleRegion(false);
        final LatLngBounds bounds = region.latLngBounds;
        return LatLngUtils.toGeoBounds(bounds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @UiThread
    public GeoBounds getVisibleBoundingBox() {
        if (sDebugLogs) {
            Logger.d("Get Visible BoundingBox");
        }

        final Projection projection = mInternalMapController.getProjection();
        final VisibleRegion region = projection.getVisibleRegion(true);
        final LatLngBounds bounds = region.latLngBounds;
        return LatLngUtils.toGeoBounds(bounds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public PointF latLngToPixels(com.calvevel.common.model.LatLng coordinate) {
        final LatLng nativeCoordinate = LatLngUtils.toNativeLatLng(coordinate);
        return mInternalMapController.getProjection().toScreenLocation(nativeCoordinate);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setPadding(int left, int top, int right, int bottom, boolean animate) {
        // Reuses the stored insets and always animates through applyPadding, whatever animate is.
        setPadding(left, top, right, bottom, paddingInsets);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setPadding(int left, int top, int right, int bottom, int margin, boolean animate) {
        setPadding(left, top, right, bottom, margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setPadding(int left, int top, int right, int bottom, int[] margin, boolean animate) {
        setPadding(left, top, right, bottom, margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom, this.paddingInsets);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom, int margin) {
        // A single margin becomes the same inset on all four sides.
        setPadding(left, top, right, bottom, new int[]{margin, margin, margin, margin});
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom, int[] margin) {
        applyPadding(left, top, right, bottom, margin, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPaddingWithNoAnimation(int left, int top, int right, int bottom, int[] insets) {
        applyPadding(left, top, right, bottom, insets, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void tilt(double angle) {
        // Starts from the shared builder, so fields left from an earlier operation are applied
        // again along with the new tilt. It animates for DEFAULT_ANIMATION_DURATION and turns
        // tracking off.
        beginCameraOperation();
        applyCameraUpdate(CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.tilt(angle).build()), true,
                DEFAULT_ANIMATION_DURATION, null);
        endCameraOperation();
    }

    /**
     * With a positive duration it eases directly, without the easing interpolator, and leaves
     * tracking as it is. Otherwise it goes through applyCameraUpdate, which drops tracking and
     * moves instantly because the duration is not positive.
     */
    void easeCameraTo(LatLng center, double zoom, double bearing, double tilt, boolean animate,
                      int duration, @Nullable CancelableCallback callback) {
        beginCameraOperation();
        cameraPositionBuilder.bearing(bearing)
                .tilt(tilt)
                .target(center)
                .zoom(zoom);
        final CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build());
        if (duration > 0) {
            final MapLibreMap.CancelableCallback cancelableCallback =
                    wrapCancelableCallback(callback);

            if (!destroyed) {
                if (sDebugLogs) {
                    Logger.d("Ease Camera");
                }
                mInternalMapController.easeCamera(update, duration, false, cancelableCallback);
            }
        } else {
            applyCameraUpdate(update, animate, duration, callback);
        }
        endCameraOperation();
    }

    /**
     * When a builder already exists, any running transition is cancelled before the next operation
     * reuses that builder.
     */
    private void beginCameraOperation() {
        cameraOperationInProgress = true;
        if (cameraPositionBuilder != null) {
            mInternalMapController.cancelTransitions();
        } else {
            cameraPositionBuilder = new CameraPosition.Builder();
        }
    }

    private void endCameraOperation() {
        cameraOperationInProgress = false;
    }

    /**
     * Location display is switched on before tracking is enabled; both steps are skipped without a
     * location manager.
     */
    private void startTracking() {
        if (userLocationManager != null) {
            userLocationManager.setLocationEnabled(true);
            userLocationManager.enableTracking();
        }
        onTrackingChanged();
    }

    private void onTrackingChanged() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Also reads the bounding box, which prints as null after destroy.
        return "MapState\n" +
                "{\n    " +
                "center      = " + getCenter() + ",\n    " +
                "zoom        = " + getZoom() + ",\n    " +
                "tilt        = " + getTilt() + ",\n    " +
                "bearing     = " + getBearing() + ",\n    " +
                "boundingBox = " + getBoundingBox() +
                "\n}";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {

        // Polygon, polyline and GeoJSON helpers forget their items without touching map objects,
        // while markers and style polylines are cleared normally; removeAnnotations then removes
        // every native annotation at once.
        if (destroyed) {
            return;
        }

        Logger.d("Clearing Controller");

        polygonLayer.clearWithoutRemovingFromMap();
        polylineLayer.clearWithoutRemovingFromMap();
        geoJsonLayer.clearWithoutRemovingFromMap();
        markerSymbolLayer.clear();
        polylineStyleLayerManager.clear();

        Logger.d("Remove Annotations");
        mInternalMapController.removeAnnotations();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public CalvevelMarker addMarker(com.calvevel.common.model.LatLng position) {
        return addMarker(position, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public CalvevelMarker addMarker(com.calvevel.common.model.LatLng position, @Nullable Object data) {
        return addMarker(CalvevelMarker.newBuilder(position).tag(data));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public CalvevelMarker addMarker(@NonNull CalvevelMarker.Builder builder) {
        // Every marker overload, including addViewMarker, ends here.
        return markerSymbolLayer.addMarker(context, mInternalMapController, builder);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public CalvevelMarker addViewMarker(com.calvevel.common.model.LatLng position) {
        return addMarker(position, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public CalvevelMarker addViewMarker(com.calvevel.common.model.LatLng position, @Nullable Object data) {
        return addMarker(CalvevelMarker.newBuilder(position).tag(data));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateMarkerIcon(CalvevelMarker marker) {
        markerSymbolLayer.updateIcon(marker);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void selectMarker(@NonNull CalvevelMarker marker) {
        markerSymbolLayer.select(marker);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deselectMarker(@NonNull CalvevelMarker marker) {
        markerSymbolLayer.deselect(marker);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeMarker(@NonNull CalvevelMarker marker) {
        // A null marker returns false.
        return marker != null && markerSymbolLayer.remove(marker);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearMarkers() {
        if (!destroyed) {
            markerSymbolLayer.clear();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public CalvevelMarker findMarkerByTag(Object tag) {
        return markerSymbolLayer.findMarkerByTag(tag);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public CalvevelMarker findMarkerById(long id) {
        return markerSymbolLayer.findMarkerById(id);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public List<CalvevelMarker> getAllMarkers() {
        return markerSymbolLayer.getCalvevelMarkers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshMarkerSymbolLayer() {
        if (!destroyed) {
            markerSymbolLayer.changeLayer();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setInfoWindowClickListener(@Nullable CalvevelMarker.InfoWindowEventListener listener) {
        markerSymbolLayer.setInfoWindowListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnTapListener(@Nullable CalvevelMarker.OnTapListener onTapListener) {
        markerSymbolLayer.setOnTapListener(onTapListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPolyline(@NonNull CalvevelPolyline polyline) {
        // Null is ignored; the stroke flag comes from the polyline itself.
        if (polyline == null) {
            return;
        }
        polylineLayer.add(polyline, polyline.isUsingWhiteStroke());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addStylePolyline(@NonNull CalvevelPolyline polyline, boolean animate) {
        addStylePolyline(polyline, null, false, animate);
    }

    @Override
    public void addStylePolyline(@NonNull CalvevelPolyline polyline, @Nullable Object tag, boolean animate, boolean singleSelection) {
        if (destroyed) {
            return;
        }
        polylineStyleLayerManager.addPolyline(polyline, tag, animate, singleSelection);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public Object fetchPolylineBelowThePoint(com.calvevel.common.model.LatLng point, boolean strict) {
        // Converts the point to a native LatLng and asks the style polyline manager for a line
        // there; the internal click listener calls it with strict set to false.
        return polylineStyleLayerManager.fetchPolylineOnTheArea(new LatLng(point.getLatitude(), point.getLongitude()),
                strict);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean selectPolyline(@Nullable String id) {
        return polylineStyleLayerManager.select(id);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removePolyline(@NonNull CalvevelPolyline polyline) {
        return polyline != null && polylineLayer.remove(polyline);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeStylePolyline(@NonNull CalvevelPolyline polyline) {
        return polyline != null && polylineStyleLayerManager.remove(polyline);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearPolylines() {

        if (destroyed) {
            return;
        }

        polylineLayer.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearStylePolyline() {

        if (destroyed) {
            return;
        }

        polylineStyleLayerManager.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reInitSimplifiedPolyLineLayers() {
        polylineStyleLayerManager.reInitSimplifiedPolyLineLayers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPolygon(@NonNull CalvevelPolygon polygon) {
        if (polygon == null) {
            return;
        }
        polygonLayer.add(polygon);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removePolygon(@NonNull CalvevelPolygon polygon) {
        return polygon != null && polygonLayer.remove(polygon);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearPolygons() {

        if (destroyed) {
            return;
        }

        polygonLayer.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholePolygons(int padding) {
        // Empty bounds do nothing; otherwise the camera fits the polygons without animation.
        final GeoBounds boundingBox = polygonLayer.getBounds();
        if (!boundingBox.isEmpty()) {
            setBoundingBox(boundingBox, padding, false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholeGeoJsons() {
        displayWholeGeoJsons(context.getResources().getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding),
                false, null);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholeGeoJsons(int padding, boolean animate, CancelableCallback callback) {
        // Centres on the middle of the GeoJSON bounds at the zoom that fits them; empty bounds do
        // nothing and the callback is never called.
        final GeoBounds boundingBox = geoJsonLayer.getBounds();
        if (!boundingBox.isEmpty()) {
            final double zoom = getZoomFromBoundingBox(boundingBox);
            center(boundingBox.getCenter(), zoom, animate, callback);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholePolyLines(int padding) {
        displayWholePolyLines(padding, false, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholePolyLines() {
        displayWholePolyLines(false, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholePolyLines(int padding, boolean animate) {
        displayWholePolyLines(padding, animate, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholePolyLines(boolean animate, CancelableCallback callback) {
        displayWholePolyLines(context.getResources()
                .getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding),
                animate, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholePolyLines(int padding, boolean animate, CancelableCallback callback) {
        // Moves with bearing and tilt reset to 0; empty bounds do nothing and the callback is
        // never called.
        final GeoBounds boundingBox = polylineLayer.getBounds();
        if (!boundingBox.isEmpty()) {
            final double zoom = getZoomFromBoundingBox(boundingBox);
            moveTo(boundingBox.getCenter(), zoom, 0, 0, animate, callback);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholeStylePolyLines(boolean animate, boolean singleSelection, @Nullable CancelableCallback callback) {
        displayWholeStylePolyLines(animate, singleSelection, singleSelection, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholeStylePolyLines(final boolean animate, final boolean salientOnly,
                                           final boolean longestOnly, @Nullable final CancelableCallback callback) {
        // Four outcomes. When the view already shows exactly the polylines' bounds, only the
        // display step runs, and only if a callback was given. When no animation is running, the
        // camera moves first and the display step runs on finish. When one is already running, the
        // display step runs straight away at the fitted zoom. Empty bounds cancel the callback.
        if (destroyed) {
            return;
        }

        final GeoBounds boundingBox = polylineStyleLayerManager.getBounds();
        if (!boundingBox.isEmpty()) {
            // The fit uses paddingInsets as margins on top of the overlay padding.
            final double zoom = getZoomFromBoundingBox(boundingBox, paddingInsets);

            // getBoundingBox would return null after destroy, but this method has already returned
            // in that case.
            if (getBoundingBox().equals(boundingBox)) {
                if (callback != null) {
                    final double zoomWithMargin = zoom + 2;
                    polylineStyleLayerManager.displayPolylines(zoomWithMargin, salientOnly, longestOnly, callback);
                }

                animating = false;
                return;
            }

            if (!animating) {
                animating = true;

                // animating stays true until this callback runs, so a second call meanwhile takes
                // the no-move branch below.
                moveTo(boundingBox.getCenter(), zoom, 0, 0, animate, new CancelableCallback() {
                    @Override
                    public void onCancel() {
                        animating = false;

                        if (callback != null) {
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        animating = false;
                        displayPolylines(salientOnly, longestOnly, zoom, callback);
                    }
                });

                return;
            }

            displayPolylines(salientOnly, longestOnly, zoom, callback);
            return;
        }

        if (callback != null) {
            animating = false;
            callback.onCancel();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayStylePolyLines(boolean salientOnly) {
        displayStylePolyLines(salientOnly, salientOnly);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayStylePolyLines(boolean salientOnly, boolean longestOnly) {
        // Passes the current camera zoom, which displayPolylines raises by 2.
        final double zoom = getZoom();
        displayPolylines(salientOnly, longestOnly, zoom, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAnimating() {
        return animating;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnMapFullyRenderedListener(@Nullable final OnMapFullyRenderedListener listener) {
        // A listener set after the first full render is called at once and stays registered. The
        // next performMapInitFinished2 without a style loading listener, or notifyFullyRendered,
        // calls it again and clears it.
        this.mapFullyRenderedListener = listener;

        if (isMapFullyRendered() && listener != null) {
            listener.onMapFullyRendered(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isMapFullyRendered() {
        return mapFullyRendered;
    }

    /**
     * When set, it takes precedence over the fully-rendered listener in performMapInitFinished2.
     */
    void setStyleLoadingListener(@Nullable final StyleLoadingListener listener) {
        this.styleLoadingListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @UiThread
    public void setOnMapCameraIdleListener(@Nullable final OnMapCameraIdleListener listener) {
        this.userCameraIdleListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @UiThread
    public void setOnMapCenterChangedListener(@Nullable final OnMapCenterChangedListener listener) {
        this.mapCenterChangedListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnMyLocationTrackingModeChangeListener(@Nullable final OnMyLocationTrackingModeChangeListener listener) {
        if (userLocationManager != null) {
            userLocationManager.setOnMyLocationTrackingModeChangeListener(listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @UiThread
    public void setOnMapClickListener(@Nullable final OnMapClickListener onMapClickListener) {
        this.userMapClickListener = onMapClickListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @UiThread
    public void setOnMapLongClickListener(@Nullable final OnMapLongClickListener listener) {

        // Only one wrapped listener is registered at a time: the previous one is removed first,
        // and null just clears it. The wrapper converts the native point and returns the user's
        // result.
        if (longClickListener != null) {
            mInternalMapController.removeOnMapLongClickListener(longClickListener);
        }

        if (listener == null) {
            longClickListener = null;
            return;
        }

        longClickListener = point -> listener.onMapLongClick(LatLngUtils.toLatLng(point));

        mInternalMapController.addOnMapLongClickListener(longClickListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnPolylineTouchedListener(final OnPolylineTouchedListener listener) {
        this.polylineTouchedListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @UiThread
    public void setOnPolygonClickListener(@Nullable OnPolygonClickListener onPolygonClickListener) {
        this.polygonClickListener = onPolygonClickListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void centerOnPolyline(boolean animate, int margin, @Nullable CancelableCallback callback) {
        // Fits the style polyline bounds with margin on every side, then centres on them.
        final GeoBounds bounds = polylineStyleLayerManager.getBounds();
        center(bounds.getCenter(), getZoomFromBoundingBox(bounds, margin), animate, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void zoom(double zoom) {
        zoom(zoom, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void zoom(final double zoom, final boolean animate) {
        zoom(zoom, animate, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void zoom(final double zoom, boolean animate, CancelableCallback callback) {
        // Goes through applyCameraUpdateDefault, so an animated zoom lasts
        // DEFAULT_ANIMATION_DURATION and tracking is turned off.
        applyCameraUpdateDefault(CameraUpdateFactory.zoomTo((float) zoom), animate, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void zoomIn() {
        zoomIn(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void zoomIn(boolean animate) {
        Logger.d("Zoom, animate ? " + animate);
        if (animate) {
            // Calls the map directly, so unlike zoom, tracking is left as it is and no callback is
            // involved.
            mInternalMapController.animateCamera(CameraUpdateFactory.zoomIn());
        } else {
            mInternalMapController.moveCamera(CameraUpdateFactory.zoomIn());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void zoomOut() {
        zoomOut(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void zoomOut(boolean animate) {
        Logger.d("ZoomOut, animate ? " + animate);
        if (animate) {
            mInternalMapController.animateCamera(CameraUpdateFactory.zoomOut());
        } else {
            mInternalMapController.moveCamera(CameraUpdateFactory.zoomOut());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void center(com.calvevel.common.model.LatLng center) {
        center(center, false, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void center(com.calvevel.common.model.LatLng newCenter, double newZoom) {
        center(newCenter, newZoom, false);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void center(com.calvevel.common.model.LatLng newCenter, double newZoom, boolean animate) {
        center(newCenter, newZoom, animate, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void center(com.calvevel.common.model.LatLng newCenter, double newZoom, boolean animate,
                       CancelableCallback callback) {
        centerInternal(newCenter, newZoom, animate, false, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void center(com.calvevel.common.model.LatLng newCenter, boolean animate) {
        center(newCenter, animate, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void center(com.calvevel.common.model.LatLng newCenter, boolean animate, @Nullable CancelableCallback callback) {
        // Keeps the current zoom.
        center(newCenter, getZoom(), animate, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean centerMyLocation() {
        // Zooms in to 14 when the current zoom is 12 or less and otherwise keeps it: at 10 it goes
        // to 14, at 15 it stays at 15. Tracking is dropped because this path does not set
        // stayTracking.
        final LatLng idleMyLocation = LatLngUtils.toNativeLatLng(getMyLatLng());
        boolean myLocationAvailable = idleMyLocation != null;
        if (myLocationAvailable) {
            final double currentZoom = getZoom();
            final double idleZoom = currentZoom <= 12.0 ? 14.0 : currentZoom;

            center(LatLngUtils.toLatLng(idleMyLocation), idleZoom, true);
        }

        return myLocationAvailable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean centerMyLocation(double newZoom, CancelableCallback callback) {
        return centerMyLocation(newZoom, true, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean centerMyLocation(double newZoom, boolean animate, CancelableCallback callback) {
        final com.calvevel.common.model.LatLng myLocation = getMyLatLng();
        final boolean myLocationAvailable = myLocation != null;
        if (myLocationAvailable) {
            // stayTracking is true, so tracking survives the move; without a known location, the
            // callback finishes at once.
            centerInternal(myLocation, newZoom, animate, true, callback);
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }

        return myLocationAvailable;
    }

    /**
     * Short-circuits only when a callback exists and the camera already matches the center and
     * zoom with zero bearing and tilt; it then finishes the callback and drops the builder.
     * Animated centring sets animating and computes a duration, and its wrapped callback resets
     * the flag. Bearing and tilt are zeroed only when the matching gesture is disabled; otherwise
     * the builder keeps them from earlier operations.
     */
    private void centerInternal(com.calvevel.common.model.LatLng newCenter, double newZoom, boolean animate,
                                boolean stayTracking, @Nullable CancelableCallback callback) {

        if (destroyed) {
            return;
        }

        if (sDebugLogs) {
            Logger.d("Center, get Camera position");
        }

        beginCameraOperation();

        final CameraPosition mapCameraPosition = mInternalMapController.getCameraPosition();

        if (callback != null) {
            // the camera is already at the requested position
            if (newZoom == mapCameraPosition.zoom
                    && newCenter.equals(LatLngUtils.toLatLng(mapCameraPosition.target))
                    && mapCameraPosition.bearing == 0 && mapCameraPosition.tilt == 0) {
                animating = false;
                endCameraOperation();
                cameraPositionBuilder = null;
                callback.onFinish();
                return;
            }
        }

        final int duration;
        final CancelableCallback cb;
        if (animate) {
            animating = true;
            duration = computeAnimationDuration(LatLngUtils.toNativeLatLng(newCenter), newZoom);
            // Both cancel and finish reach the caller later as onFinish, through pendingCallback.
            cb = wrapCallbackResettingAnimating(callback);
        } else {
            animating = false;
            duration = 0;
            cb = callback;
        }

        cameraPositionBuilder.target(LatLngUtils.toNativeLatLng(newCenter)).zoom(newZoom);

        final UiSettings uiSettings = mInternalMapController.getUiSettings();
        if (!uiSettings.isTiltGesturesEnabled()) {
            cameraPositionBuilder.tilt(0.0);
        }

        if (!uiSettings.isRotateGesturesEnabled()) {
            cameraPositionBuilder.bearing(0.0);
        }

        dispatchCameraUpdate(CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build())
                , animate, duration, stayTracking, cb);
        endCameraOperation();
    }

    /**
     * Under one zoom level of change it returns 600 ms, or 1200 ms when the target lies outside
     * the current bounding box. Otherwise it returns 600 ms plus 300 per whole level, capped at
     * 3000: going from zoom 4 to 13.5 gives 600 + 9 × 300 = 3300, clipped to 3000.
     */
    private int computeAnimationDuration(LatLng newCenter, double newZoom) {

        final double zoomGap = Math.abs(this.getZoom() - newZoom);
        if (zoomGap < 1) {
            final GeoBounds boundingBox = this.getBoundingBox();
            return ((boundingBox != null)
                    && !boundingBox.contains(LatLngUtils.toLatLng(newCenter)))
                    ? 2 * DEFAULT_ANIMATION_DURATION
                    : DEFAULT_ANIMATION_DURATION;
        }

        final int duration = DEFAULT_ANIMATION_DURATION + (int) zoomGap * ZOOM_DURATION_STEP;
        return duration > MAX_ANIMATION_DURATION ? MAX_ANIMATION_DURATION : duration;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void moveTo(com.calvevel.common.model.LatLng center, double zoom, double bearing, double tilt,
                       boolean animate, @Nullable CancelableCallback callback) {
        // For example, with a simple-tiles max zoom of 8, a target zoom of 7 animates over 50 ms
        // and a zoom of 9 over 600 ms; with no such layer every call uses 600 ms.
        final Float maxZoom = simpleTilesMaxZoom;
        // short animation on zoom levels covered by the simple tiles layers
        moveTo(center, zoom, bearing, tilt, animate,
                maxZoom != null && zoom <= maxZoom ? SHORT_ANIMATION_DURATION : DEFAULT_ANIMATION_DURATION,
                callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void moveTo(com.calvevel.common.model.LatLng center, double zoom, double bearing, double tilt,
                       boolean animate, int duration, @Nullable CancelableCallback callback) {
        // The early finish needs a callback, animation, and exactly equal zoom, bearing and tilt,
        // while the center is compared with isApproximatelyEqual at precision 5. Otherwise the
        // shared builder is filled and applied, which turns tracking off.
        if (callback != null && animate && center.isApproximatelyEqual(getCenter(), 5) && zoom == getZoom()
                && bearing == getBearing() && tilt == getTilt()) {
            callback.onFinish();
            return;
        }
        beginCameraOperation();
        cameraPositionBuilder.bearing(bearing)
                .tilt(tilt)
                .target(LatLngUtils.toNativeLatLng(center))
                .zoom(zoom);
        applyCameraUpdate(CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build()), animate, duration,
                callback);
        endCameraOperation();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBoundingBox(GeoBounds boundingBox) {
        setBoundingBox(boundingBox, context.getResources()
                .getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding), false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBoundingBox(GeoBounds boundingBox, boolean animate) {
        setBoundingBox(boundingBox, context.getResources()
                .getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding), animate);
    }

    protected void setBoundingBox(GeoBounds boundingBox, boolean animate, CancelableCallback callback) {
        setBoundingBox(boundingBox, context.getResources()
                .getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding), animate, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBoundingBox(final GeoBounds boundingBox, int margin, boolean animate) {
        setBoundingBox(boundingBox, margin, animate, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBoundingBox(com.calvevel.common.model.LatLng[] points, int margin, boolean animate) {
        // Adds every point to a new bounds builder and fits the result.
        final GeoBounds.Builder builder = new GeoBounds.Builder();
        for (com.calvevel.common.model.LatLng point : points) {
            builder.addPoint(point.getLatitude(), point.getLongitude());
        }
        setBoundingBox(builder.build(), margin, animate);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBoundingBox(final GeoBounds boundingBox, int margin, boolean animate,
                               @Nullable CancelableCallback callback) {
        // Null or empty bounds are logged and cancel the callback, and bounds approximately equal
        // to the current ones at precision 7 also cancel it without moving. Otherwise the camera
        // fits the bounds with margin pixels on each side; an animated fit sets animating and
        // resets it through the wrapped callback.
        CancelableCallback cb = callback;
        if ((boundingBox != null) && !boundingBox.isNullOrEmpty()) {

            if (!boundingBox.isApproximatelyEqual(getBoundingBox(), 7)) {

                if (animate) {
                    animating = true;
                    cb = wrapCallbackResettingAnimating(callback);
                } else {
                    animating = false;
                }

                // Goes through applyCameraUpdateDefault, so tracking is turned off and an animated
                // fit lasts DEFAULT_ANIMATION_DURATION.
                applyCameraUpdateDefault(CameraUpdateFactory.newLatLngBounds(LatLngUtils.toLatLngBounds(boundingBox), margin), animate, cb);
            } else if (cb != null) {
                cb.onCancel();
            }
        } else {
            Logger.e("Set with a bounding box NULL!");
            if (cb != null) {
                cb.onCancel();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getZoomFromBoundingBox(GeoBounds boundingBox) {
        return getZoomFromBoundingBox(boundingBox, context.getResources()
                .getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getZoomFromBoundingBox(GeoBounds boundingBox, int margin) {
        return getZoomFromBoundingBox(boundingBox, new int[]{margin, margin, margin, margin});
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getZoomFromBoundingBox(GeoBounds boundingBox, int[] margins) {
        // Computes without moving the camera: it builds a bounds update with overlay padding plus
        // margin per side and asks it for the position it would produce on this map. It falls back
        // to zoom 18 when there is no position or anything throws, for example when margins has
        // fewer than four entries.
        try {
            final int paddingLeft = getPaddingLeft() + margins[0];
            final int paddingTop = getPaddingTop() + margins[1];
            final int paddingRight = getPaddingRight() + margins[2];
            final int paddingBottom = getPaddingBottom() + margins[3];

            if (sDebugLogs) {
                Logger.d("Get Zoom from Bounding box");
            }

            final LatLngBounds latLngBounds = LatLngUtils.toLatLngBounds(boundingBox);

            final CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(latLngBounds,
                    paddingLeft, paddingTop, paddingRight, paddingBottom);

            final CameraPosition cameraPosition = newLatLngBounds.getCameraPosition(mInternalMapController);
            if (cameraPosition != null) {
                return cameraPosition.zoom;
            }

        } catch (Exception e) {
            Logger.w("The following Bounding box is not valid " + boundingBox.toString());
        }
        return 18d;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMaxTilt(double maxTilt) {
        mInternalMapController.setMaxPitchPreference(maxTilt);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayCalvevelLogo() {
        metaDataOverlay.displayCalvevelLogo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideCalvevelLogo() {
        metaDataOverlay.hideCalvevelLogo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void toggleCalvevelLogo() {
        metaDataOverlay.toggleCalvevelLogo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void locateCalvevelLogo(@MapMetaDataOverlay.LOGO_LOCATION int location) {
        metaDataOverlay.changeLogoLocation(location);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showScaleAndAutoHideAfter(@IntRange(from = 0) int delay) {
        metaDataOverlay.displayScale(delay);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showScale() {
        metaDataOverlay.displayScale();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideScale() {
        metaDataOverlay.hideScale();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Keep
    public String getRouteReferenceLayer(final Style style) {
        return polylineStyleLayerManager.getRouteReferenceLayer(style);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean dispatchClickEvent(final float x, final float y, final float screenX, final float screenY) {
        // screenX and screenY are projected with the map's own projection and passed through the
        // normal click pipeline.
        final PointF screenLocation = new PointF(screenX, screenY);
        final LatLng point = mInternalMapController.getProjection().fromScreenLocation(screenLocation);
        return dispatchMapClick(point);
    }

    @VisibleForTesting
    public Collection<CalvevelPolyline> getCalvevelPolylines() {
        return polylineStyleLayerManager.getCalvevelStylesPolylines();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayWholePolygons() {
        displayWholePolygons(context.getResources()
                .getDimensionPixelSize(R.dimen.calvevel__bounding_box_default_padding));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @UiThread
    public void setMyLocationEnabled(final boolean enabled) {
        // Without fine or coarse location permission the call does nothing, whether enabling or
        // disabling.
        if (PermissionHelper.checkForFineLocationPermission(context)
                || PermissionHelper.checkForCoarseLocationPermission(context)) {
            if (userLocationManager != null) {
                userLocationManager.setLocationEnabled(enabled);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isMappFullyRendered() {
        return isMapFullyRendered();
    }

    /**
     * Package-level hook that receives the outcome of performMapInitFinished2.
     */
    interface StyleLoadingListener {

        void onMapStyleLoadingFinished(@NonNull MapLibreMap mapLibreMap);

        void onMapStyleLoadingError(@NonNull MapLibreMap mapLibreMap);
    }

    /**
     * The gesture setters write straight to the map's UiSettings; centerInternal reads the rotate
     * and tilt flags to decide whether to zero bearing and tilt.
     */
    void setRotateGestureEnabled(final boolean rotateGestureEnabled) {
        mInternalMapController.getUiSettings().setRotateGesturesEnabled(rotateGestureEnabled);
    }

    void setScrollGestureEnabled(final boolean scrollGestureEnabled) {
        mInternalMapController.getUiSettings().setScrollGesturesEnabled(scrollGestureEnabled);
    }

    void setTiltGestureEnabled(final boolean tiltGestureEnabled) {
        mInternalMapController.getUiSettings().setTiltGesturesEnabled(tiltGestureEnabled);
    }

    void setZoomGestureEnabled(final boolean zoomGestureEnabled) {
        mInternalMapController.getUiSettings().setZoomGesturesEnabled(zoomGestureEnabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void toggleBackgroundPOI(List<ActiveBackgroundPOI> activeBackgroundPOI) {
        if (!destroyed) {
            backgroundPOIRepository.toggleBackgroundPOI(mInternalMapController, activeBackgroundPOI);
        }
    }

    /**
     * Activates only the DEFAULT background POI type through the same toggle path.
     */
    public void toggleBackgroundDefaultPOI() {
        final List<ActiveBackgroundPOI> activeTypePOIs = new ArrayList<>();
        activeTypePOIs.add(new ActiveBackgroundPOI(TypeBackgroundPOI.DEFAULT, true));
        toggleBackgroundPOI(activeTypePOIs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshBackgroundPOI() {
        if (!destroyed) {
            backgroundPOIRepository.refreshBackgroundPOI(mInternalMapController);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearAllPOIBackground() {
        backgroundPOIRepository.clearAllBackgroundPOI(mInternalMapController);
    }

    /**
     * Projects the point back to the screen and returns the first rendered feature at that pixel
     * that parses as a background POI, or null.
     */
    private BackgroundPOI findBackgroundPOI(LatLng point) {
        Logger.d("Get Background POI at point");

        final PointF screenLocation = mInternalMapController.getProjection().toScreenLocation(point);
        final List<Feature> features = mInternalMapController.queryRenderedFeatures(screenLocation);

        for (final Feature feature : features) {
            final BackgroundPOI backgroundPOI = BackgroundPOIHelper.parseBackgroundPOIFeature(feature);
            if (backgroundPOI != null) {
                return backgroundPOI;
            }
        }

        return null;
    }

    /**
     * Stops the queued metadata and timeout work before setting destroyed, cancels style version
     * requests, then tears down the polyline, marker and location helpers.
     */
    protected void onDestroy() {

        Logger.d("Destroying");

        removePendingCallbacks();

        destroyed = true;
        animating = false;

        getMapStyleVersion.cancelRequests();

        polylineStyleLayerManager.onDestroy();

        markerSymbolLayer.onDestroy();

        if (userLocationManager != null) {
            userLocationManager.onDestroy();
        }
    }

    /**
     * Called on pause, destroy and successful style load, so a stale render timeout cannot report
     * an error afterwards.
     */
    private void removePendingCallbacks() {
        handler.removeCallbacks(updateMetaDataRunnable);
        handler.removeCallbacks(renderTimeoutRunnable);
    }

    /**
     * Map settings are restored only when ready, because setPadding throws before markReady;
     * gestures, camera, location and overlay state are restored regardless. The saved camera is
     * queued after the bounding-box fit, as an instant move that turns tracking off.
     */
    @SuppressLint("MissingPermission")
    void restoreState(@Nullable final MapControllerSavedInstance savedInstance) {
        if (savedInstance != null) {
            final MapSettingsSavedInstance mapSettingsSavedInstance = savedInstance.getMapSettingsSavedInstance();
            if (mapSettingsSavedInstance != null && isReady()) {
                final GeoBounds boundingBox = mapSettingsSavedInstance.getGeoBounds();

                setBoundingBox(boundingBox);
                mInternalMapController.setMaxZoomPreference(mapSettingsSavedInstance.getZoomMax());
                mInternalMapController.setMinZoomPreference(mapSettingsSavedInstance.getZoomMin());
                mInternalMapController.setMaxPitchPreference(mapSettingsSavedInstance.getPitchMax());
                mInternalMapController.setMinPitchPreference(mapSettingsSavedInstance.getPitchMin());
                // Replaced before setPadding is given this same array, so applyPadding sees no
                // inset change and updates only when the padding differs.
                this.paddingInsets = mapSettingsSavedInstance.getInsets();
                final int[] padding = mapSettingsSavedInstance.getPadding();
                // Padding needs at least four entries, in left, top, right, bottom order.
                if (padding != null && padding.length >= 4) {
                    setPadding(padding[0], padding[1], padding[2], padding[3], paddingInsets);
                }


            }

            final MapGestureSavedInstance mapGestureSavedInstance = savedInstance.getMapGestureSavedInstance();
            if (mapGestureSavedInstance != null) {

                setRotateGestureEnabled(mapGestureSavedInstance.isRotateGestureEnabled());
                setZoomGestureEnabled(mapGestureSavedInstance.isZoomGestureEnabled());
                setScrollGestureEnabled(mapGestureSavedInstance.isScrollGestureEnabled());
                setTiltGestureEnabled(mapGestureSavedInstance.isTiltGestureEnabled());
            }

            final MapCameraSavedInstance mapCameraSavedInstance = savedInstance.getMapCameraSavedInstance();
            if (mapCameraSavedInstance != null) {
                final CameraUpdate update = CameraUpdateFactory.newCameraPosition(mapCameraSavedInstance.getCameraPosition());
                applyCameraUpdateDefault(update, false, null);
            }

            if (userLocationManager != null) {
                userLocationManager.restore(savedInstance.getUserLocationSavedInstance());
            }

            metaDataOverlay.restore(savedInstance.getMetaDataSavedInstance());
        }
    }

    /**
     * Snapshots the camera, zoom and pitch limits, padding with insets, gesture flags and overlay
     * state, in the shape restoreState reads back.
     */
    MapControllerSavedInstance saveState() {
        final UiSettings uiSettings = mInternalMapController.getUiSettings();
        final MapControllerSavedInstance.Builder builder = new MapControllerSavedInstance.Builder()
                .mapCameraSavedInstance(new MapCameraSavedInstance.Builder()
                        .cameraPosition(mInternalMapController.getCameraPosition())
                        .build())
                .mapSettingsSavedInstance(new MapSettingsSavedInstance.Builder()
                        .geoBounds(getBoundingBox())
                        .zoomMax(mInternalMapController.getMaxZoomLevel())
                        .zoomMin(mInternalMapController.getMinZoomLevel())
                        .pitchMin(mInternalMapController.getMinPitch())
                        .pitchMax(mInternalMapController.getMaxPitch())
                        .padding(new int[]{getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()})
                        .insets(paddingInsets)
                        .build())
                .mapGestureSavedInstance(new MapGestureSavedInstance.Builder()
                        .isZoomGestureEnabled(uiSettings.isZoomGesturesEnabled())
                        .isRotateGestureEnabled(uiSettings.isRotateGesturesEnabled())
                        .isTiltGestureEnabled(uiSettings.isTiltGesturesEnabled())
                        .isScrollGestureEnabled(uiSettings.isScrollGesturesEnabled())
                        .build())
                .metaDataSavedInstance(metaDataOverlay.save());

        // default render and camera modes when no user location manager exists
        return builder.userLocationSavedInstance(userLocationManager != null
                ? userLocationManager.save()
                : new UserLocationSavedInstance.Builder().renderMode(RenderMode.NORMAL).cameraMode(CameraMode.NONE).build()).build();
    }

    /**
     * Does nothing until the first style load has created the location manager.
     */
    void initUserLocationFromState(Context context,
                                   @Nullable Bundle userLocationSavedInstance) {
        if (userLocationManager != null) {
            userLocationManager.initFromState(context, userLocationSavedInstance);
        }
    }

    /**
     * Reload path from forceReloadStyle: it skips both the pending-reload check and the follow-up
     * version check.
     */
    private void onStyleReloadLoaded(Style newStyle) {
        onStyleLoadedInternal(true);
    }

    /**
     * Callback for a new URL set by loadStyleFromUrl. A waiting callback that
     * performMapInitFinished2 has not already consumed gets onStyleLoaded here and is cleared.
     */
    private void onStyleLoaded2(Style newStyle) {
        onStyleLoadedInternal(false);

        if (this.styleLoadingCallback != null) {
            this.styleLoadingCallback.onStyleLoaded();
            this.styleLoadingCallback = null;
        }
    }

    /**
     * Ignored after destroy. A normal load with a reload flagged posts forceReloadStyle and stops.
     * Otherwise it completes initialisation if nothing has rendered yet, or re-adds layers to the
     * new style. It then informs the location manager and, for a normal load, starts a version
     * check.
     */
    private void onStyleLoadedInternal(boolean isStyleReload) {

        if (destroyed) {
            Logger.w("onStyleLoaded called after destroy, ignoring");
            return;
        }

        // A reload requested while style versioning was running is performed now.
        if (this.styleReloadPending && !isStyleReload) {
            Logger.d("Style loaded, but reload was requested during loading: scheduling forceReloadStyle");
            this.styleReloadPending = false;
            this.handler.post(this::forceReloadStyle);
            return;
        }

        if (!mapFullyRendered) {
            Logger.d("map is not fully rendered, performMapInitFinished(true)");
            performMapInitFinished2(true);
        } else {
            //new style is ready, we re-add layers
            Logger.d("reInitLayer");
            this.reInitLayers();
        }

        if (userLocationManager != null) {
            userLocationManager.onStyleLoaded();
        }

        if (!isStyleReload) {
            checkStyleVersion();
        }
    }

    /**
     * loadStyle and forceReloadStyle call this before swapping styles, so the location manager
     * hears of the change first.
     */
    private void notifyStyleLoading() {
        if (userLocationManager != null) {
            userLocationManager.onStyleLoading();
        }
    }

    /**
     * Keeps the max zoom of the first layer whose id has the simple-tiles prefix, resetting to
     * null before each check so the value stays null when none match. The scan runs even after
     * destroy, but the location manager is only created and started when not destroyed.
     */
    private void onInitialStyleLoaded(MapView mapView, MapLibreMap mapLibreMap, int renderMode, @NonNull Style style) {

        for (Layer layer : mInternalMapController.getStyle().getLayers()) {
            simpleTilesMaxZoom = null;
            if (layer.getId().startsWith(simpleTilesPrefix)) {
                simpleTilesMaxZoom = layer.getMaxZoom();
                break;
            }
        }

        if (destroyed) {
            return;
        }

        userLocationManager = new CalvevelUserLocationManager(mapView, mapLibreMap, style, renderMode);
        userLocationManager.onStart();
    }

    private void reloadStyleDefault() {

        loadStyle(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reloadStyle() {
        // Ignored before markReady or after destroy; during a version check it only sets
        // styleReloadPending; otherwise it reloads through loadStyle(null).
        if (destroyed || !isReady()) {
            Logger.w("reloadStyle called while map is destroyed or not ready, ignoring");
            return;
        }

        if (this.styleVersionCheckRunning) {
            Logger.d("reloadStyle requested while style versioning is running, flagging for later");
            this.styleReloadPending = true;
            return;
        }

        reloadStyleDefault();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadStyle(@Nullable final StyleLoadingCallback callback) {

        // Rebuilds the style URL from the current visual options and locale, waiting for the
        // options, then compares it with the loaded style inside getStyle.
        if (destroyed || !isReady()) {
            Logger.w("loadStyle called while map is destroyed or not ready, ignoring");
            return;
        }

        this.notifyStyleLoading();

        final VisualOptions visualOptions = getVisualOptions.blocking(eventClient);

        final Locale locale = this.mapLocaleRepository.getMapLocale();

        final String styleUrl = new GetStyleUrlImpl().invoke(
                context, visualOptions.getTheme(), visualOptions.getLayer(),
                visualOptions.getProvider(), locale, visualOptions.getClient());

        Logger.d("Loading style " + styleUrl);

        getMapLibreMap().getStyle(style -> loadStyleFromUrl(styleUrl, callback, style));
    }

    private void loadStyleFromUrl(String styleUrl, @Nullable StyleLoadingCallback callback, Style style) {

        if (this.destroyed) {
            Logger.w("loadStyle: style callback received after destroy, ignoring");
            return;
        }

        // A changed URL sets a new style and parks the callback for performMapInitFinished2 or
        // onStyleLoaded2. An unchanged URL reruns the style-loaded steps, refreshes background
        // POIs and finishes the callback at once.
        if (!styleUrl.equals(style.getUrl())) {
            Logger.d("Style url changed, applying styleUrl=" + styleUrl);

            // Stored before setStyle so render callbacks during loading can report to it.
            this.styleLoadingCallback = callback;

            //We load the style from url to a new style object
            Logger.d("Set style on MapLibreMap");
            mInternalMapController.setStyle(new Style.Builder().fromUrl(styleUrl), (st) -> this.onStyleLoaded2(st));

        } else {
            Logger.d("Same style url, reusing current style");
            this.onStyleLoadedInternal(false);

            this.backgroundPOIRepository.refreshBackgroundPOI(this.mInternalMapController);

            if (callback != null) {
                callback.onStyleLoaded();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMapLocale(Locale locale) {
        setMapLocale(locale, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMapLocale(Locale locale, @Nullable StyleLoadingCallback callback) {
        // The locale is stored first so loadStyle builds a URL for it; the style is replaced only
        // if the resulting URL differs.
        mapLocaleRepository.setMapLocale(locale);
        this.loadStyle(callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Locale getMapLocale() {
        return mapLocaleRepository.getMapLocale();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCameraPivot(PointF pivot) {
        // Sets the map's gesture focal point; resetCameraPivot passes null to return to the
        // default.
        mInternalMapController.getUiSettings().setFocalPoint(pivot);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetCameraPivot() {
        Logger.d("Reset Camera pivot");
        mInternalMapController.getUiSettings().setFocalPoint(null);
    }

    /**
     * Sets the style from the URL even when it is unchanged, and clears styleVersionCheckRunning
     * so later checks and reloads can go ahead; its callback takes the reload branch of
     * onStyleLoadedInternal.
     */
    private void forceReloadStyle() {
        if (this.destroyed || !this.isReady()) {
            Logger.w("forceReloadStyle called while map is destroyed or not ready, ignoring");
            return;
        }

        this.notifyStyleLoading();
        this.styleVersionCheckRunning = false;

        Logger.d("Force reload style");

        final VisualOptions visualOptions = getVisualOptions.blocking(eventClient);
        final Locale locale = mapLocaleRepository.getMapLocale();
        final String styleURL = new GetStyleUrlImpl().invoke(context, visualOptions.getTheme(),
                visualOptions.getLayer(), visualOptions.getProvider(), locale, visualOptions.getClient());

        mInternalMapController.setStyle(new Style.Builder().fromUrl(styleURL), (st) -> this.onStyleReloadLoaded(st));
    }

    MapLibreMap getMapLibreMap() {
        return mInternalMapController;
    }

    @Nullable
    LocationComponent getLocationComponent() {
        // Null after destroy or before the first style load.
        if (!destroyed && userLocationManager != null) {
            return userLocationManager.getLocationComponent();
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isReady() {
        // True only between markReady and onDestroy.
        return mapReady && !destroyed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addGeoJson(GeoJsonHolder.Builder geoJsonBuilder, GeoJsonAddedListener listener) {
        geoJsonLayer.addGeoJson(context, geoJsonBuilder, listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeGeoJson(GeoJsonHolder geoJsonHolder) {
        geoJsonLayer.removeGeoJSON(geoJsonHolder);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearGeoJson() {
        if (!destroyed) {
            geoJsonLayer.clear();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public ArrayList<GeoJsonHolder> getAllGeoJsonHolders() {
        return geoJsonLayer.getGeoJsonHolders();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setCopyrightsBottom(int margin) {
        metaDataOverlay.setContainerBottom(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setLogoBottom(int margin) {
        metaDataOverlay.setContainerBottom(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMapMetaDataOverlayBottom(int margin) {
        metaDataOverlay.setContainerBottom(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setCopyrightsLeft(int margin) {
        metaDataOverlay.setContainerLeft(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setLogoLeft(int margin) {
        metaDataOverlay.setContainerLeft(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMapMetaDataOverlayLeft(int margin) {
        metaDataOverlay.setContainerLeft(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setCopyrightsRight(int margin) {
        metaDataOverlay.setContainerRight(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setLogoRight(int margin) {
        metaDataOverlay.setContainerRight(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMapMetaDataOverlayRight(int margin) {
        metaDataOverlay.setContainerRight(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setCopyrightsTop(int margin) {
        metaDataOverlay.setContainerTop(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setLogoTop(int margin) {
        metaDataOverlay.setContainerTop(margin);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMapMetaDataOverlayTop(int margin) {
        metaDataOverlay.setContainerTop(margin);
    }

    /**
     * Measures how far each visible side view reaches into the map. Left is the left view's right
     * edge minus the map's left edge, right is the map's right edge minus the right view's left
     * edge, and top and bottom work alike. Null or gone views give 0; a map at x 0 with a 240 px
     * panel at x 0 gives left 240. Nothing is applied: the result is returned as a builder, with
     * paddings as insets when given.
     */
    @Override
    @NonNull
    public MapPosition.Builder prepareMapPaddingAccordingToParent(View mapView,
                                                                  View leftView,
                                                                  View topView,
                                                                  View rightView,
                                                                  View bottomView,
                                                                  int[] paddings) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        if (leftView != null && leftView.getVisibility() != View.GONE) {
            left = (int) (MapUtils.getX(leftView) + leftView.getMeasuredWidth() - MapUtils.getX(mapView));
        }
        if (topView != null && topView.getVisibility() != View.GONE) {
            top = (int) (MapUtils.getY(topView) + topView.getMeasuredHeight() - MapUtils.getY(mapView));
        }
        if (rightView != null && rightView.getVisibility() != View.GONE) {
            right = (int) (MapUtils.getX(mapView) + mapView.getMeasuredWidth() - MapUtils.getX(rightView));
        }
        if (bottomView != null && bottomView.getVisibility() != View.GONE) {
            bottom = (int) (MapUtils.getY(mapView) + mapView.getMeasuredHeight() - MapUtils.getY(bottomView));
        }

        final MapPosition.Builder builder = MapPosition.Companion
                .fromPadding(left, top, right, bottom);

        // paddings must hold four values, in left, top, right, bottom order.
        if (paddings != null) {
            builder.inset(paddings[0], paddings[1], paddings[2], paddings[3]);
        }

        return builder;
    }

    @Override
    @Deprecated
    public void setMapPaddingAccordingToParent(View mapView,
                                               View leftView,
                                               View topView,
                                               View rightView,
                                               View bottomView,
                                               int[] paddings,
                                               boolean animate) {
        setMapPaddingAccordingToParent(mapView, leftView, topView, rightView, bottomView, paddings);
    }

    @Override
    @Deprecated
    public void setMapPaddingAccordingToParent(View mapView, View leftView, View topView, View rightView,
                                               View bottomView, boolean animate) {
        setMapPaddingAccordingToParent(mapView, leftView, topView, rightView, bottomView, 0);
    }

    @Override
    public void setMapPaddingAccordingToParent(View mapView, View leftView, View topView, View rightView, View bottomView, int padding) {
        setMapPaddingAccordingToParent(mapView, leftView, topView, rightView, bottomView, new int[]{padding, padding, padding, padding});
    }

    @Override
    @Deprecated
    public void setMapPaddingAccordingToParent(View mapView, View leftView, View topView, View rightView, View bottomView,
                                               int padding, boolean animate) {
        setMapPaddingAccordingToParent(mapView, leftView, topView, rightView, bottomView, padding);
    }

    @Override
    public void setMapPaddingAccordingToParent(View mapView, View leftView, View topView, View rightView, View bottomView, int[] paddings) {
        setMapPaddingAccordingToParent(true, mapView, leftView, topView, rightView, bottomView, paddings);
    }

    /**
     * Same overlap measurement as prepareMapPaddingAccordingToParent, but applied at once through
     * setPadding or setPaddingWithNoAnimation, both of which throw before markReady.
     */
    @Override
    public void setMapPaddingAccordingToParent(boolean animate,
                                               View mapView,
                                               View leftView,
                                               View topView,
                                               View rightView,
                                               View bottomView,
                                               int[] paddings) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        if (leftView != null && leftView.getVisibility() != View.GONE) {
            left = (int) (MapUtils.getX(leftView) + leftView.getMeasuredWidth() - MapUtils.getX(mapView));
        }
        if (topView != null && topView.getVisibility() != View.GONE) {
            top = (int) (MapUtils.getY(topView) + topView.getMeasuredHeight() - MapUtils.getY(mapView));
        }
        if (rightView != null && rightView.getVisibility() != View.GONE) {
            right = (int) (MapUtils.getX(mapView) + mapView.getMeasuredWidth() - MapUtils.getX(rightView));
        }
        if (bottomView != null && bottomView.getVisibility() != View.GONE) {
            bottom = (int) (MapUtils.getY(mapView) + mapView.getMeasuredHeight() - MapUtils.getY(bottomView));
        }

        if (animate) {
            setPadding(left, top, right, bottom, paddings);
        } else {
            this.setPaddingWithNoAnimation(left, top, right, bottom, paddings);
        }
    }

    /**
     * Top padding is the developer view's bottom edge relative to the map. Bottom padding is what
     * remains of the map height after the top and the footer: height 1000, top 150 and footer 200
     * give 650. Without paddings, spaceMargin becomes a uniform inset.
     */
    @Override
    public void setPadding(View view, View developerUx, int footerHeight, int[] paddings, int spaceMargin) {
        final int paddingTop = (developerUx != null && developerUx.getVisibility() != View.GONE)
                ? (int) (MapUtils.getY(developerUx) + (developerUx.getMeasuredHeight()) - MapUtils.getY(view))
                : 0;
        final int paddingBottom = view.getHeight() - paddingTop - footerHeight;
        if (paddings == null) {
            setPadding(0, paddingTop, 0, paddingBottom, spaceMargin);
        } else {
            setPadding(0, paddingTop, 0, paddingBottom, paddings);
        }
    }

    @Override
    public void setPadding(View view, View developerUx, View footerBlock, int[] paddings, int spaceMargin) {
        // Nothing happens when footerBlock is null.
        if (footerBlock != null) {
            setPadding(view, developerUx, footerBlock.getHeight(), paddings, spaceMargin);
        }
    }

    @Override
    public void setPadding(View mapView, View developerUx, View footerBlock, int spaceMargin) {
        setPadding(mapView, developerUx, footerBlock, null, spaceMargin);
    }

    @Override
    public void setPadding(View mapView, View developerUx, View footerBlock) {
        setPadding(mapView, developerUx, footerBlock, 0);
    }


    /**
     * Exposes the two use cases from the singleton component for the constructor's lookup.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface MapControllerEntryPoint {

        GetVisualOptions getVisualOptions();

        GetMapStyleVersion getMapStyleVersion();

    }

    /**
     * Fetches the remote style timestamp unless a check is already running. A new or first-seen
     * timestamp is parked in pendingStyleTimestamp, the ambient cache is cleared and
     * forceReloadStyle runs, which clears the running flag; otherwise the flag is cleared here.
     * The timestamp is only stored once a style finishes loading, so an incomplete reload leaves
     * the stored value as it was and the next check tries again.
     */
    private void checkStyleVersion() {
        if (styleVersionCheckRunning) {
            return;
        }
        styleVersionCheckRunning = true;
        getMapStyleVersion.invoke(new MapVersionCallback<String>() {
            @Override
            public void onRequestSuccess(@Nullable String timestamp) {
                if (timestamp != null) {
                    final String currentTimestamp = PreferencesHelper.getInstance(context).getTimestampMapStyle();

                    if (currentTimestamp == null || !currentTimestamp.equals(timestamp)) {
                        OfflineManager offlineManager = OfflineManager.getInstance(context);
                        // Need to set pendingStyleTimestamp before calling forceReloadStyle as
                        // it needs to be defined when we reach onDidFinishLoadingStyle()
                        pendingStyleTimestamp = timestamp;
                        Logger.d("Style updated, request clean cache");
                        // Clears the ambient tile cache before the reload, with no completion
                        // callback.
                        offlineManager.clearAmbientCache(null);
                        forceReloadStyle();
                        return;
                    }
                } else {
                    Logger.w("timestamp is null");
                }
                styleVersionCheckRunning = false;
            }

            @Override
            public void onRequestFailure(@NonNull Throwable throwable) {
                Logger.e(throwable.getMessage());
                styleVersionCheckRunning = false;
            }
        });
    }

    /**
     * Persists pendingStyleTimestamp into preferences if it's not null and set it to null.
     */
    private void persistPendingStyleTimestamp() {
        if (pendingStyleTimestamp != null) {
            PreferencesHelper.getInstance(context).setTimestampMapStyle(pendingStyleTimestamp);
            pendingStyleTimestamp = null;
        }
    }

    /**
     * One-shot: calls and clears the fully-rendered listener without changing mapFullyRendered.
     */
    void notifyFullyRendered() {
        if (this.mapFullyRenderedListener != null) {
            this.mapFullyRenderedListener.onMapFullyRendered(this);
            this.mapFullyRenderedListener = null;
        }
    }

    /**
     * The host calls this before using padding or style reloads; nothing in this class sets
     * mapReady back to false.
     */
    void markReady() {
        this.mapReady = true;
    }

    /**
     * Only the location manager writes into the bundle; the rest of the state goes through
     * saveState.
     */
    void saveInstanceState(final Bundle bundle) {
        if (userLocationManager != null) {
            userLocationManager.onSaveInstanceState(bundle);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateLocationEngine() {
        if (userLocationManager != null) {
            userLocationManager.updateLocationEngine();
        }
    }
}
