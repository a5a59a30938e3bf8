/*
 * Hosts a Mapbox map view inside a fragment and hands out a MapControllerImpl once the map's
 * camera and style are set up. onCreate reads bounds, center, zoom, marker layer count, theme,
 * layer and locale into fields. It reads them from the saved state if there is one, or else from
 * the arguments written by the nested Builder. onViewCreated then adds a MapView under a
 * placeholder view and asks for the map asynchronously. The ready map creates the controller,
 * whose attach callback loads the style; the render result runs initCamera once and then serves
 * the callbacks queued by getMapControllerAsync. isMapControllerReady is the flag shared by that
 * queue, the save path and onDestroyView, and save and restore keep a stack of controller
 * snapshots that survives in the saved state.
 */
package com.calvevel.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.module.http.MapBoxRequestHeaderUtil;
import com.calvevel.common.model.GeoBounds;
import com.calvevel.common.model.GeoConstants;
import com.calvevel.common.model.LatLng;
import com.calvevel.map.data.MapboxInstanceRepositoryImpl;
import com.calvevel.map.domain.MapboxInstanceRepository;
import com.calvevel.map.domain.model.Layer;
import com.calvevel.map.domain.model.Theme;
import com.calvevel.map.domain.model.VisualOptions;
import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI;
import com.calvevel.map.model.MapFragmentSavedInstance;
import com.calvevel.map.base.domain.model.poi.TypeBackgroundPOI;
import com.calvevel.map.utils.MapStyleExtensionsKt;
import com.calvevel.ping.PingDownloadManager;
import com.calvevel.utils.Logger;
import com.calvevel.utils.PreferencesHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

public class CalvevelMapFragment extends Fragment {
    private static final String TAG = "CalvevelMapFragment";

    /**
     * Package-visible keys that the Builder writes into the arguments: the camera mode in build
     * and the marker render mode in locationMarkerBearing. This class does not read them back
     * itself.
     */
    static final String CAMERA_MODE_KEY = "CalvevelMapFragment.CameraMode";
    static final String LOCATION_MARKER_RENDER_KEY = "CalvevelMapFragment.LocationMarker.Render";

    /**
     * Shared by the Builder, onCreate and onSaveInstanceState, so a value set at build time and
     * one saved on recreation are read back through the same key.
     */
    private static final String MARKER_LAYERS_NUMBER_KEY = "CalvevelMapFragment.MarkerLayersNumber";
    private static final String USER_LOCATION_THEME_RES_KEY = "CalvevelMapFragment.UserLocationThemeRes";

    /**
     * Key for the snapshot stack, written as an ArrayList in onSaveInstanceState and pushed back
     * in onCreate.
     */
    private static final String SAVE_INSTANCE_STACK_KEY = "CalvevelMapFragment.SaveInstanceStack";

    /**
     * The theme is stored as its enum ordinal and the layer as its URL suffix. onCreate turns them
     * back with Theme.values() and Layer.getPredefinedLayers, falling back to NEUTRAL for an
     * unknown suffix.
     */
    private static final String THEME_KEY = "CalvevelMapFragment.Theme";
    private static final String LAYER_KEY = "CalvevelMapFragment.Layer";

    /**
     * Read in onCreate only when there is no saved state, so a recreated fragment does not take
     * them from the bundle.
     */
    private static final String BOUNDING_BOX_KEY = "CalvevelMapFragment.BoundingBox";
    private static final String CENTER_KEY = "CalvevelMapFragment.Center";
    private static final String ZOOM_KEY = "CalvevelMapFragment.Zoom";

    /**
     * The locale is rebuilt only when both language and country are present.
     */
    private static final String LOCALE_COUNTRY_KEY = "CalvevelMapFragment.LocaleCountry";
    private static final String LOCALE_LANGUAGE_KEY = "CalvevelMapFragment.LocaleLanguage";

    /**
     * Per-side keys written by Builder.padding and read by applyPadding, which uses the dimension
     * default for a missing side. onSaveInstanceState copies them from the arguments into the
     * saved state.
     */
    private static final String PADDING_KEY = "CalvevelMapFragment.Padding";
    private static final String PADDING_LEFT_KEY = "CalvevelMapFragment.Padding.Left";
    private static final String PADDING_TOP_KEY = "CalvevelMapFragment.Padding.Top";
    private static final String PADDING_RIGHT_KEY = "CalvevelMapFragment.Padding.Right";
    private static final String PADDING_BOTTOM_KEY = "CalvevelMapFragment.Padding.Bottom";

    /**
     * Parallel arrays holding enum ordinals and their active flags at the same indexes, decoded in
     * createMapController.
     */
    private static final String BACKGROUND_POI_KEY = "CalvevelMapFragment.BackgroundPOI";
    private static final String BACKGROUND_POI_ACTIVE_KEY = "CalvevelMapFragment.BackgroundPOIActive";

    /**
     * Density-independent attribution margins that addMapViews multiplies by display density; at
     * density 2.0 this gives 152 px on the left and 14 px on the other sides.
     */
    private static final float MARGIN_DP = 7f;
    private static final float LEFT_MARGIN_DP = 76f;

    private static final int MAX_MARKER_LAYERS = 10;

    /**
     * Stores the MapboxMap delivered by getMapAsync so that createMapController can pass it to the
     * controller.
     */
    private MapboxInstanceRepository mapboxInstanceRepository = new MapboxInstanceRepositoryImpl();

    //view elements
    @Keep
    MapView mMapView;
    /**
     * Added above the MapView, where it covers the map until the first successful render hides it;
     * enableMap reuses it as a touch blocker.
     */
    private View placeholderView;
    MapMetaDataOverlay metaDataOverlay;

    //the controller used to manipulate map, markers, overlays ,...
    @Keep
    MapControllerImpl mMapController;
    /**
     * Snapshots pushed by save and popped by restore, last in first out.
     */
    private final Stack<MapFragmentSavedInstance> savedInstances = new Stack<>();
    /**
     * Callbacks waiting for the controller. getMapControllerAsync fills the list while the
     * controller is not ready, and invokeNotifyMapControllerReady and onDestroy empty it. Vector
     * gives synchronized access.
     */
    private final List<MapControllerCallback> mapControllerCallbacks = new Vector<>();

    // initialization data
    private GeoBounds bounds;
    private LatLng center;
    /**
     * Set only after the queued callbacks have run. onDestroyView resets it, so the next view goes
     * through initCamera again.
     */
    private boolean isMapControllerReady = false;
    /**
     * Set once the controller has attached to the view; reInitMapController checks it before
     * rebuilding the controller.
     */
    private boolean isMapViewAttached = false;
    /**
     * Cleared in onDestroy so that a style render finishing later does not set up the controller.
     */
    private boolean isActive = true;
    /**
     * 0 means unset; onCreate replaces any zoom below 1 with 4.
     */
    private double zoom = 0;
    /**
     * -1 means unset. onInflate or the bundle may fill it, then onCreate clamps it to the range 1
     * to 10.
     */
    private int markerLayersNumber = -1;
    /**
     * 0 means unset; onCreate falls back to the default user location style.
     */
    private int userLocationThemeRes;
    /**
     * Stays null unless both locale keys were given, and is passed as it is to the controller.
     */
    private Locale locale;

    private VisualOptions visualOptions = new VisualOptions();

    /**
     * Runs after each style render outcome, with needReloadStyle true when the style rendered and
     * false when it did not. The first time, it sets up the camera and announces readiness only
     * from the camera callback. Later calls, such as after another style reload, announce
     * readiness straight away.
     */
    private void setupMapController(MapboxMap calvevelMap, Bundle bundle, boolean needReloadStyle) {
        if (!isActive) {
            //fragment has been destroyed during the style load animation
            return;
        }

        if (!isMapControllerReady) {
            // A cancelled camera move is treated like a finished one, so the controller is still
            // marked ready and readiness is announced.
            initCamera(calvevelMap, bundle, new CancelableCallback() {
                @Override
                public void onCancel() {
                    onFinish();
                }

                @Override
                public void onFinish() {
                    Logger.monitorTime(false, "CalvevelInit", "doInitMapController onFinish");
                    mMapController.markReady();
                    // The camera callback can arrive after the fragment is detached; the
                    // controller is then marked ready, but the queued callbacks stay in the list.
                    if (isAdded()) {
                        invokeNotifyMapControllerReady(needReloadStyle);
                    }
                }
            });
        } else {
            invokeNotifyMapControllerReady(needReloadStyle);
        }
    }

    private void invokeNotifyMapControllerReady(boolean needReloadStyle) {
        // Refreshes the controller, then hands it to every queued callback. The loop reads size()
        // on each pass, so a callback queued from inside another callback is still delivered in
        // this run. Such a call is queued rather than served directly because the ready flag is
        // set only after the loop.
        mMapController.refreshAfterMapChange(needReloadStyle);
        for (int i = 0; i < mapControllerCallbacks.size(); i++) {
            MapControllerCallback callback = mapControllerCallbacks.get(i);
            if (callback != null) {
                callback.onMapControllerReady(mMapController);
            }
        }
        isMapControllerReady = true;
        // Clearing after delivery means each queued callback is called once.
        mapControllerCallbacks.clear();
        mMapController.notifyMapFullyRendered();

    }

    /**
     * Restores user location state from the bundle using the map view's context, so mMapView must
     * be non-null here.
     */
    private void attachMapControllerContext(@Nullable Bundle bundle) {
        Context context = mMapView.getContext();
        mMapController.restoreUserLocation(context, bundle);
    }

    /**
     * The controller calls this once it has attached to the view. The style load comes after the
     * attach, and the render listener set in loadMapStyle drives the rest of the setup.
     */
    private void onMapViewAttached(MapView mapView, Bundle bundle) {
        mMapController.attachToMapView(mapView);
        isMapViewAttached = true;
        loadMapStyle(bundle);
    }

    /**
     * Builds the MapView in code, so its start camera and zoom limits come from the fields
     * prepared in onCreate.
     */
    private void addMapViews(@NonNull View root) {
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Order is left, top, right, bottom; each cast truncates the pixel value.
        int[] attributionMargins = new int[]{
                (int) (LEFT_MARGIN_DP * context.getResources().getDisplayMetrics().density),
                (int) (MARGIN_DP * context.getResources().getDisplayMetrics().density),
                (int) (MARGIN_DP * context.getResources().getDisplayMetrics().density),
                (int) (MARGIN_DP * context.getResources().getDisplayMetrics().density)
        };
        // Compass, logo and attribution are off. The camera starts at the center and zoom from
        // onCreate, and zoom can never go below 1.
        MapboxMapOptions options = new MapboxMapOptions()
                .compassEnabled(false)
                .rotateGesturesEnabled(true)
                .logoEnabled(false)
                .attributionEnabled(false)
                .scrollGesturesEnabled(true)
                .zoomGesturesEnabled(true)
                .attributionMargins(attributionMargins)
                .minZoomPreference(1)
                .camera(new CameraPosition.Builder()
                        .target(LatLngUtils.toNativeLatLng(center))
                        .zoom(zoom)
                        .build());

        // Caps zoom at 18 unless the stored preference disables the limit.
        if (!PreferencesHelper.getInstance(context).isMaxZoomDisabled()) {
            options.maxZoomPreference(18);
        }

        ViewGroup rootView = (ViewGroup) root;
        mMapView = new MapView(context, options);
        mMapView.setId(R.id.calvevel__map_view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Index 0 puts the map beneath the layout's other children, and index 1 places the
        // placeholder directly above it, hiding the map until the first render.
        rootView.addView(mMapView, 0, params);
        placeholderView = new View(context);
        placeholderView.setBackgroundColor(ContextCompat.getColor(context, R.color.calvevel__map_placeholder));
        rootView.addView(placeholderView, 1, params);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * setupMapController runs whether the render succeeds or fails. Only success hides the
     * placeholder and refreshes the background POIs before setup.
     */
    private void loadMapStyle(Bundle bundle) {
        // the style is loaded asynchronously, it is not necessarily loaded after this call.
        mMapController.setRenderListener(new MapControllerImpl.RenderStateListener() {
            @Override
            public void onMapRendered(@NonNull MapboxMap mapboxMap) {
                Logger.monitorTime(false, "CalvevelInit", "onMapStyleLoadingFinished");
                placeholderView.setVisibility(View.GONE);
                mMapController.refreshBackgroundPOI();
                setupMapController(mapboxMap, bundle, true);
            }

            @Override
            public void onMapNotRendered(@NonNull MapboxMap mapboxMap) {
                setupMapController(mapboxMap, bundle, false);
            }
        });
        // The listener must be set before the reload, because the render result is delivered to
        // it.
        mMapController.reloadStyle();
    }

    private void createMapController(MapView mapView, Bundle bundle) {
        // Builds a new controller from the current fields and the stored MapboxMap, and passes
        // onMapViewAttached as its attach callback. Background POIs are taken from the arguments
        // only when both arrays are present and have the same length; otherwise the defaults are
        // enabled. Out-of-range ordinals are dropped: with fewer than 100 types, indexes [0, 99]
        // and flags [true, false] give a single entry, for ordinal 0.
        mMapController = new MapControllerImpl(mapView.getContext(), mapView, mapboxInstanceRepository.getMapBoxInstance(), metaDataOverlay, visualOptions, locale, markerLayersNumber, userLocationThemeRes,
                () -> onMapViewAttached(mapView, bundle));
        Bundle args = getArguments();
        if (args != null) {
            int[] poiIndexes = args.getIntArray(BACKGROUND_POI_KEY);
            boolean[] poiActive = args.getBooleanArray(BACKGROUND_POI_ACTIVE_KEY);
            if (poiIndexes != null && poiActive != null && poiIndexes.length == poiActive.length) {
                List<ActiveBackgroundPOI> backgroundPOIList = new ArrayList<>();
                for (int index = 0; index < poiIndexes.length; index++) {
                    int poiIndex = poiIndexes[index];
                    if (poiIndex >= 0 && poiIndex < TypeBackgroundPOI.values().length) {
                        backgroundPOIList.add(new ActiveBackgroundPOI(TypeBackgroundPOI.values()[poiIndex], poiActive[index]));
                    }
                }
                mMapController.toggleBackgroundPOI(backgroundPOIList);
            } else {
                // default !
                mMapController.enableDefaultBackgroundPOI();
            }
        } else {
            // default !
            mMapController.enableDefaultBackgroundPOI();
        }
    }

    /**
     * First-time path from onViewCreated, using the bundle chosen there (saved state or
     * arguments).
     */
    private void onMapReady(MapView mapView, Bundle bundle, MapboxMap mapBoxMap) {
        mapboxInstanceRepository.setMapboxInstance(mapBoxMap);
        createMapController(mapView, bundle);
    }

    /**
     * Rebuild path from reInitMapController. It uses the current mMapView and takes the arguments
     * rather than the saved state.
     */
    private void applyMapboxInstance(MapboxMap mapBoxMap) {
        mapboxInstanceRepository.setMapboxInstance(mapBoxMap);
        createMapController(mMapView, getArguments());
    }

    /**
     * Takes each side from the bundle when present and otherwise from the
     * calvevel__map_fragment_padding dimension, then applies the same values to the map and the
     * overlay. With only left=40 in the bundle and a 16 px default, the result is 40, 16, 16, 16.
     */
    private void applyPadding(MapboxMap calvevelMap, @Nullable Bundle bundle) {
        int defaultPadding = mMapView.getResources().getDimensionPixelSize(R.dimen.calvevel__map_fragment_padding);
        int left = defaultPadding, top = defaultPadding, right = defaultPadding, bottom = defaultPadding;
        if (bundle != null) {
            left = bundle.getInt(PADDING_LEFT_KEY, defaultPadding);
            top = bundle.getInt(PADDING_TOP_KEY, defaultPadding);
            right = bundle.getInt(PADDING_RIGHT_KEY, defaultPadding);
            bottom = bundle.getInt(PADDING_BOTTOM_KEY, defaultPadding);
        }

        Logger.d("CalvevelMapFragment : Set map padding");
        calvevelMap.setPadding(left, top, right, bottom);
        metaDataOverlay.setPadding(left, top, right, bottom);
    }

    /**
     * Padding and user location are applied before the camera move whose callback marks the
     * controller ready.
     */
    private void initCamera(@NonNull final MapboxMap mapboxMap, @Nullable Bundle bundle, CancelableCallback callback) {
        applyPadding(mapboxMap, bundle);
        attachMapControllerContext(bundle);
        mMapController.setBoundingBoxDefault(bounds, false, callback);
    }

    MapView getMapView() {
        return mMapView;
    }


    /**
     * Enables the map, or disables it by covering it with a view that intercepts user interaction.
     *
     * @param enable True to enable the Map as normal, false to disable it.
     */
    public void enableMap(boolean enable) {
        if (enable) {
            placeholderView.setVisibility(View.GONE);
        } else {
            // A transparent background keeps the map visible while the clickable placeholder above
            // it takes the touches. After this the placeholder no longer shows its original color.
            placeholderView.setBackgroundColor(Color.TRANSPARENT);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.setClickable(true);
        }
    }

    /**
     * Delivers the mapController to the callback once it is ready,
     * or immediately if it is already ready.
     *
     * @param callback the callback to register, must not be null
     */
    public void getMapControllerAsync(MapControllerCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        // Before readiness, the callback is queued and runs in invokeNotifyMapControllerReady.
        // onDestroy drops queued callbacks without calling them.
        if (!isMapControllerReady) {
            mapControllerCallbacks.add(callback);
        } else {
            callback.onMapControllerReady(mMapController);
        }
    }

    public void hideScale() {
        // Acts only once a controller exists, even though the overlay does the work.
        if (mMapController != null) {
            metaDataOverlay.hideScale();
        }
    }

    //region activity lifecycle
    @Override
    public void onAttach(Context context) {
        // Mapbox is initialized with the token from resources before onViewCreated creates any
        // MapView, and the request header helper runs on the same context.
        Mapbox.getInstance(context, context.getString(R.string.calvevel__internal_map_token));
        MapBoxRequestHeaderUtil.addHeaderToMapboxRequest(context);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over arguments. Bounds, center and zoom are read only from
        // the arguments, and only when there is no saved state; with neither, the bounds default
        // to France.
        Bundle initialBundle = savedInstanceState;
        if (initialBundle == null) {
            initialBundle = getArguments();
            if (initialBundle != null) {
                bounds = initialBundle.getParcelable(BOUNDING_BOX_KEY);
                center = initialBundle.getParcelable(CENTER_KEY);
                zoom = initialBundle.getDouble(ZOOM_KEY);
            } else {
                // If no bounds specified, initiate with a view all of France
                bounds = GeoConstants.FRANCE;
            }
        }

        if (initialBundle != null) {
            // A count already set by onInflate from XML takes priority over the bundle, whose
            // default is 2.
            if (markerLayersNumber <= 0) {
                markerLayersNumber = initialBundle.getInt(MARKER_LAYERS_NUMBER_KEY, 2);
            }

            if (userLocationThemeRes == 0) {
                userLocationThemeRes = initialBundle.getInt(USER_LOCATION_THEME_RES_KEY, 0);
            }
            String language = initialBundle.getString(LOCALE_LANGUAGE_KEY, null);
            String country = initialBundle.getString(LOCALE_COUNTRY_KEY, null);
            if (language != null && country != null) {
                locale = new Locale(language, country);
            }
            ;
        }

        if (userLocationThemeRes == 0) {
            userLocationThemeRes = R.style.CalvevelTheme_UserLocationLayer_Default;
        }

        // ensure that the zOrderNumber is between 1 and 10 (included)
        if (markerLayersNumber <= 0) {
            // With zOrderLayersNumber(0) the count ends as 1 here, and with 15 it ends as 10 in
            // the branch below.
            markerLayersNumber = 1;
        } else if (markerLayersNumber > 10) {
            markerLayersNumber = 10;
        }

        // Falls back to the center of the bounds, then to a fixed point when there are no bounds.
        // That happens on recreation from saved state unless setInitBoundingBoxAndZoom was called
        // first.
        LatLng initialCenter = center;
        if (initialCenter == null) {
            initialCenter = bounds != null ? bounds.getCenter() : new LatLng(48.85, 2.35);
        }
        center = initialCenter;

        double initialZoom = zoom;
        // Zoom 0 (unset) or any value below 1 becomes 4, so centerAndZoom with 0.5 starts at zoom
        // 4.
        if (initialZoom < 1.0d) {
            initialZoom = 4.0d;
        }
        zoom = initialZoom;

        // The theme is found by ordinal and the layer by URL suffix, and an empty or unknown
        // suffix gives Layer.NEUTRAL. Both go into visualOptions, which createMapController passes
        // to the controller.
        Theme theme = initialBundle == null ? Theme.DEFAULT : Theme.values()[initialBundle.getInt(THEME_KEY, Theme.DEFAULT.ordinal())];
        String layerCode = initialBundle == null ? "" : initialBundle.getString(LAYER_KEY, "");
        Layer layer = Layer.getPredefinedLayers().get(layerCode);
        if (layer == null) {
            layer = Layer.NEUTRAL;
        }
        visualOptions.setTheme(theme);
        visualOptions.setLayer(layer);

        // Snapshots are pushed in list order, which is the stack's bottom-to-top order when it was
        // saved, so the previous top is again on top.
        if (initialBundle != null) {
            ArrayList<MapFragmentSavedInstance> list = initialBundle.getParcelableArrayList(SAVE_INSTANCE_STACK_KEY);
            if (list != null) {
                savedInstances.addAll(list);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout contains no map; addMapViews inserts the MapView later. The overlay is looked
        // up here so onViewCreated can restore its state.
        View root = inflater.inflate(R.layout.calvevel__without_map_fragment, container, false);
        metaDataOverlay = root.findViewById(R.id.calvevel__map_fragment_map_meta_data_overlay);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing isActive stops a late style render from setting up the controller. Queued
        // callbacks are dropped without being called.
        isActive = false;
        mapControllerCallbacks.clear();
        if (mMapController != null) {
            mMapController.destroy();
        }
        // mMapView is normally already null here, because onDestroyView has run.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the controller and removes the render listener. Resetting the ready flag makes
        // callers queue again until the next view finishes setup.
        if (mMapController != null) {
            mMapController.detachFromMapView(mMapView, isMapControllerReady);
            isMapControllerReady = false;
            mMapController.setRenderListener(null);
        }

        if (mMapView != null) {
            mMapView.onDestroy();
            // Set to null so that onDestroy and the other null checks skip the destroyed view.
            mMapView = null;
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // onInflate runs before onCreate, so the count read here from the zorder_number attribute
        // (default 2) takes priority over the arguments.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalvevelMapFragment);

        markerLayersNumber = typedArray.getInt(R.styleable.CalvevelMapFragment_zorder_number, 2);

        // The TypedArray goes back to the pool and must not be used after this.
        typedArray.recycle();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The controller detaches from the view while paused and reattaches in onResume; the
        // current ready flag is passed along.
        if (mMapController != null) {
            mMapController.detachFromMapView(mMapView, isMapControllerReady);
        }
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mMapController != null) {
            mMapController.attachToMapView(mMapView);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }

        if (mMapController != null) {
            mMapController.saveUserLocation(outState);
        }

        // Once the controller is ready, its current visual options are saved; before that, the
        // values from onCreate are kept.
        outState.putInt(THEME_KEY, (isMapControllerReady && mMapController != null ? mMapController.getVisualOptions() : visualOptions).getTheme().ordinal());

        outState.putString(LAYER_KEY, (isMapControllerReady && mMapController != null ? mMapController.getVisualOptions() : visualOptions).getLayer().getUrlSuffix());
        outState.putInt(MARKER_LAYERS_NUMBER_KEY, markerLayersNumber);
        outState.putInt(USER_LOCATION_THEME_RES_KEY, userLocationThemeRes);
        if (locale != null) {
            outState.putString(LOCALE_LANGUAGE_KEY, locale.getLanguage());
            outState.putString(LOCALE_COUNTRY_KEY, locale.getCountry());
        }
        // Padding exists only in the arguments. Copying the keys lets applyPadding find them in
        // the saved-state bundle, which onViewCreated prefers over the arguments.
        Bundle args = getArguments();
        if (args != null) {
            for (String key : new String[]{PADDING_LEFT_KEY, PADDING_TOP_KEY, PADDING_RIGHT_KEY, PADDING_BOTTOM_KEY}) {
                if (args.containsKey(key)) {
                    outState.putInt(key, args.getInt(key));
                }
            }
        }

        if (metaDataOverlay != null) {
            metaDataOverlay.onSaveInstanceState(outState);
        }

        // The stack is copied bottom to top, the same order onCreate pushes the entries back.
        outState.putParcelableArrayList(SAVE_INSTANCE_STACK_KEY, new ArrayList<>(savedInstances));
    }

    @Override
    public void onStart() {
        super.onStart();
        // User location updates resume while started and pause again in onStop.
        mMapView.onStart();
        if (mMapController != null) {
            mMapController.resumeUserLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
        if (mMapController != null) {
            mMapController.pauseUserLocation();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority over arguments, as in onCreate. The overlay gets its state
        // before the map is added.
        Bundle initialBundle = savedInstanceState;
        if (initialBundle == null) {
            initialBundle = getArguments();
        }

        metaDataOverlay.restoreState(initialBundle);

        addMapViews(view);
        mMapView.onCreate(savedInstanceState);
        // initialBundle is reassigned, so the lambda needs a final copy. The view is copied so the
        // callback uses this view even if mMapView changes before the map is ready.
        MapView mapView = this.mMapView;
        Bundle bundle = initialBundle;
        mMapView.getMapAsync((mapboxMap) -> onMapReady(mapView, bundle, mapboxMap));

        PingDownloadManager.INSTANCE.initialize(view.getContext());
    }
    //endregion

    /**
     * Creates the map controller again from the map view's mapbox instance
     * if the map view is not attached to the controller.
     */
    public void reInitMapController() {
        // Rebuilds from the arguments, not the saved state. The new controller's attach callback
        // is onMapViewAttached, which reloads the style and goes through setupMapController again.
        if (!isMapViewAttached) {
            mMapView.getMapAsync((mapboxMap) -> applyMapboxInstance(mapboxMap));
        }
    }

    //region button handler methods
    public void restore() {
        // The entry is popped before the checks, so a null entry is consumed and dropped. With no
        // controller yet, one is built from the arguments before the snapshot is applied. An empty
        // stack only logs a warning.
        if (savedInstances.size() > 0) {
            MapFragmentSavedInstance mapFragmentSavedInstance = savedInstances.pop();
            if (mapFragmentSavedInstance == null || mMapController == null) {
                if (mapFragmentSavedInstance == null) {
                    return;
                }
                createMapController(mMapView, getArguments());
            }
            mMapController.restoreSavedInstance(mapFragmentSavedInstance.getMapControllerSavedInstance());
        } else {
            Logger.w("nothing to restore");
        }
    }

    public void save() {
        // Does nothing without a controller. Each call pushes one snapshot, so each restore takes
        // back one save.
        if (mMapController != null) {
            MapFragmentSavedInstance mapFragmentSavedInstance = new MapFragmentSavedInstance.Builder(mMapController.createSavedInstance()).build();
            savedInstances.push(mapFragmentSavedInstance);
        }
    }

    //endregion

    //region getter/setter
    public void setInitBoundingBoxAndZoom(GeoBounds bounds, double zoom) {
        // These values reach the map only if set before addMapViews and initCamera read them.
        // onCreate replaces bounds and center when it starts without saved state, and a zoom set
        // after onCreate is not clamped. Null bounds leave the previous center in place.
        this.bounds = bounds;
        this.zoom = zoom;
        if (bounds != null) {
            center = bounds.getCenter();
        }
    }

    public void setMapMetaDataOverlayMargin(int leftPx, int topPx, int rightPx, int bottomPx) {
        // metaDataOverlay exists only after onCreateView.
        metaDataOverlay.updateMargin(leftPx, topPx, rightPx, bottomPx);
    }

    /**
     * Set a maximum zoom level.
     *
     * @param maxZoom the maximal allowed zoom
     */
    public void setMaxZoomPreference(double maxZoom) {
        // Applied whenever the map is ready, replacing the 18 cap from addMapViews. This needs
        // mMapView, so it works only after onViewCreated.
        mMapView.getMapAsync(map -> map.setMaxZoomPreference(maxZoom));
    }

    /**
     * Set a minimum zoom level.
     *
     * @param minZoom the minimal allowed zoom
     */
    public void setMinZoomPreference(double minZoom) {
        mMapView.getMapAsync(map -> map.setMinZoomPreference(minZoom));
    }

    /**
     * Set an OnTouchListener on the map
     *
     * @param listener listener called when user makes a touch gesture on the map.
     */
    public void setOnMapTouchListener(View.OnTouchListener listener) {
        if (mMapView != null) {
            mMapView.setOnTouchListener(listener);
        }
    }

    /**
     * Set the rotate gesture preference for the map.
     *
     * @param canRotate true if the map can be rotated using gestures, false otherwise
     */
    public void setRotateGesturesEnabled(boolean canRotate) {
        // Ignored when there is no controller; the setting is not kept for later.
        if (mMapController != null) {
            mMapController.setRotateEnabled(canRotate);
        }
    }

    /**
     * Set the scroll gesture preference for the map.
     *
     * @param canScroll true if the map can be scrolled using gestures, false otherwise
     */
    public void setScrollGesturesEnabled(boolean canScroll) {
        if (mMapController != null) {
            mMapController.setScrollEnabled(canScroll);
        }
    }

    /**
     * Set the tilt gesture preference for the map.
     *
     * @param canTilt true if the map can be tilted using gestures, false otherwise
     */
    public void setTiltGesturesEnabled(boolean canTilt) {
        if (mMapController != null) {
            mMapController.setTiltEnabled(canTilt);
        }
    }

    /**
     * Set the zoom gesture preference for the map.
     *
     * @param canZoom true if the map can be zoomed using gestures, false otherwise
     */
    public void setZoomGesturesEnabled(boolean canZoom) {
        if (mMapController != null) {
            mMapController.setZoomEnabled(canZoom);
        }
    }

    public void showScale() {
        if (mMapController != null) {
            metaDataOverlay.displayScale();
        }
    }

    /**
     * Display the scale for a delay time and hide it after this delay.
     *
     * @param delay the delay before hiding the scale
     */
    public void showScaleAndAutoHideAfter(@IntRange(from = 0) final int delay) {
        if (mMapController != null) {
            // Like showScale, this acts only once a controller exists and leaves the timing to the
            // overlay.
            metaDataOverlay.displayScale(delay);
        }
    }

    MapController getMapController() {
        return mMapController;
    }
    //endregion

    /**
     * Moves the logo to one of the corners of the map.
     *
     * @param top  true for a top corner, false for a bottom one
     * @param left true for a left corner, false for a right one
     */
    public void updateLogoAndScaleLocation(boolean top, boolean left) {
        // For example, top=false and left=true give LOGO_LOCATION_BOTTOM_LEFT, which is 2. Nothing
        // happens without a controller.
        int location = top ? left ? Builder.LOGO_LOCATION_TOP_LEFT : Builder.LOGO_LOCATION_TOP_RIGHT
                : left ? Builder.LOGO_LOCATION_BOTTOM_LEFT : Builder.LOGO_LOCATION_BOTTOM_RIGHT;
        if (mMapController != null) {
            mMapController.locateCalvevelLogo(location);
        }
    }

    public void updateMapMetaDataOverlayDirection(@Builder.COPYRIGHTS_DIRECTION int direction) {
        // metaDataOverlay exists only after onCreateView.
        metaDataOverlay.setCopyrightDirection(direction);
    }

    /**
     * Builds a {@link CalvevelMapFragment} with its initial arguments, such as camera, style,
     * padding and where map attribution (logo and copyrights /scale) layers are displayed.
     */
    public static class Builder {
        public static final int COPYRIGHTS_HORIZONTAL = 1;
        public static final int COPYRIGHTS_RIGHT_BOTTOM = 32;
        public static final int COPYRIGHTS_RIGHT_CENTERED = 31;
        public static final int COPYRIGHTS_RIGHT_TOP = 30;
        public static final int COPYRIGHTS_VERTICAL = 0;
        public static final int COPYRIGHTS_VERTICAL_CENTERED = 2;
        public static final int LOGO_LOCATION_BOTTOM_LEFT = 2;
        public static final int LOGO_LOCATION_BOTTOM_RIGHT = 3;
        public static final int LOGO_LOCATION_TOP_LEFT = 0;
        public static final int LOGO_LOCATION_TOP_RIGHT = 1;

        @Retention(RetentionPolicy.CLASS)
        @IntDef({COPYRIGHTS_HORIZONTAL, COPYRIGHTS_VERTICAL, COPYRIGHTS_VERTICAL_CENTERED, COPYRIGHTS_RIGHT_BOTTOM, COPYRIGHTS_RIGHT_CENTERED, COPYRIGHTS_RIGHT_TOP})
        public @interface COPYRIGHTS_DIRECTION {
        }

        @Retention(RetentionPolicy.CLASS)
        @IntDef({LOGO_LOCATION_TOP_LEFT, LOGO_LOCATION_TOP_RIGHT, LOGO_LOCATION_BOTTOM_LEFT, LOGO_LOCATION_BOTTOM_RIGHT})
        public @interface LOGO_LOCATION {
        }

        // camera modes without tracking: NONE, NONE_COMPASS, NONE_GPS; with tracking: TRACKING,
        // TRACKING_COMPASS, TRACKING_GPS, TRACKING_GPS_NORTH
        int cameraMode = CameraMode.NONE;
        /**
         * Every setter writes into this one bundle, which build gives to the fragment as its
         * arguments; a later setter overwrites an earlier one with the same key.
         */
        private Bundle arguments = new Bundle();

        public Builder copyrightsMargins(int margin) {
            return mapMetaDataOverlayMargins(margin, margin, margin, margin);
        }

        public Builder logoMargins(int margin) {
            return mapMetaDataOverlayMargins(margin, margin, margin, margin);
        }

        public Builder mapMetaDataOverlayMargins(int margin) {
            return mapMetaDataOverlayMargins(margin, margin, margin, margin);
        }

        public Builder padding(int padding) {
            return padding(padding, padding, padding, padding);
        }

        public Builder copyrightsMargins(int leftPx, int topPx, int rightPx, int bottomPx) {
            return mapMetaDataOverlayMargins(leftPx, topPx, rightPx, bottomPx);
        }

        public Builder logoMargins(int leftPx, int topPx, int rightPx, int bottomPx) {
            return mapMetaDataOverlayMargins(leftPx, topPx, rightPx, bottomPx);
        }

        public Builder mapMetaDataOverlayMargins(int leftPx, int topPx, int rightPx, int bottomPx) {
            // These keys go into the arguments, which onViewCreated passes to
            // metaDataOverlay.restoreState when there is no saved state.
            arguments.putInt("MapMetaDataOverlay.CopyrightMargin.Left", leftPx);
            arguments.putInt("MapMetaDataOverlay.CopyrightMargin.Top", topPx);
            arguments.putInt("MapMetaDataOverlay.CopyrightMargin.Right", rightPx);
            arguments.putInt("MapMetaDataOverlay.CopyrightMargin.Bottom", bottomPx);
            return this;
        }

        public Builder padding(int leftPx, int topPx, int rightPx, int bottomPx) {
            // Values are in pixels and are read by applyPadding for each side.
            arguments.putInt(PADDING_LEFT_KEY, leftPx);
            arguments.putInt(PADDING_TOP_KEY, topPx);
            arguments.putInt(PADDING_RIGHT_KEY, rightPx);
            arguments.putInt(PADDING_BOTTOM_KEY, bottomPx);
            return this;
        }

        public Builder backgroundPOI(@NonNull HashMap<TypeBackgroundPOI, Boolean> backgroundPOI) {
            // Encodes the map as two parallel arrays in the map's iteration order, so one entry
            // with ordinal 3 set to false gives [3] and [false]. An empty map writes nothing, and
            // createMapController then enables the default POIs.
            if (!backgroundPOI.isEmpty()) {
                int[] indexes = new int[backgroundPOI.size()];
                boolean[] checks = new boolean[backgroundPOI.size()];
                int index = 0;
                for (Map.Entry<TypeBackgroundPOI, Boolean> poi : backgroundPOI.entrySet()) {
                    indexes[index] = poi.getKey().ordinal();
                    checks[index] = poi.getValue();
                    index++;
                }
                arguments.putIntArray(BACKGROUND_POI_KEY, indexes);
                arguments.putBooleanArray(BACKGROUND_POI_ACTIVE_KEY, checks);
            }
            return this;
        }

        /**
         * Set if the bearing and icon marker should face the location (auto rotation) when it is enabled.
         *
         * @param capable if the map and/or user marker can use the compass bearing
         */
        public Builder bearing(boolean capable, boolean flipped) {
            // Bearing and tracking are independent: tracking picks the NONE or TRACKING family, and
            // bearing picks the mode within it. Example: tracking(true) then bearing(true, false)
            // goes NONE → TRACKING → TRACKING_GPS. bearing(true, true) then tracking(true) goes
            // NONE → NONE_COMPASS → TRACKING_COMPASS. Any mode outside these lists is left unchanged.
            switch (cameraMode) {
                case CameraMode.NONE:
                case CameraMode.NONE_COMPASS:
                case CameraMode.NONE_GPS:
                    if (capable) {
                        cameraMode = flipped ? CameraMode.NONE_COMPASS : CameraMode.NONE_GPS;
                    } else {
                        cameraMode = CameraMode.NONE;
                    }
                    break;
                case CameraMode.TRACKING:
                case CameraMode.TRACKING_COMPASS:
                case CameraMode.TRACKING_GPS:
                case CameraMode.TRACKING_GPS_NORTH:
                    if (capable) {
                        cameraMode = flipped ? CameraMode.TRACKING_COMPASS : CameraMode.TRACKING_GPS;
                    } else {
                        cameraMode = CameraMode.TRACKING;
                    }
                    break;
            }
            return this;
        }

        public CalvevelMapFragment build() {
            // The camera mode is written at build time, so it reflects bearing and tracking calls
            // made in any order before it.
            arguments.putInt(CAMERA_MODE_KEY, cameraMode);
            CalvevelMapFragment fragment = new CalvevelMapFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        /**
         * Set the default camera position to use with the {@link CalvevelMapFragment}.
         *
         * @param center The camera position used when initializing the {@link CalvevelMapFragment}.
         * @param zoom   zoom
         * @return This builder, for chaining calls.
         */
        public Builder centerAndZoom(@NonNull LatLng center, @FloatRange(from = 1, to = 18) double zoom) {
            // onCreate replaces a zoom below 1 with 4. Center and zoom are read only when the
            // fragment starts without saved state.
            arguments.putParcelable(CENTER_KEY, center);
            arguments.putDouble(ZOOM_KEY, zoom);
            return this;
        }

        /**
         * Set the direction of the attribution meta data layers, scale and logo and copyrights layers.
         */
        public Builder copyrightsDirection(@COPYRIGHTS_DIRECTION int direction) {
            // Stored under this key in the arguments, which reach the overlay's restoreState just
            // like the margins.
            arguments.putInt(".CopyrightDirection", direction);
            return this;
        }

        @Deprecated
        public Builder family(MapStyle.Family family) {
            // Only the theme is written; any layer key is left as it was.
            Theme theme = MapStyleExtensionsKt.toTheme(family);
            arguments.putInt(THEME_KEY, theme.ordinal());
            return this;
        }

        /**
         * Set a boundingBox to use with the {@link CalvevelMapFragment}.
         *
         * @param geoBounds The boundingBox used when initializing the {@link CalvevelMapFragment}.
         * @return This builder, for chaining calls.
         */
        public Builder geoBounds(GeoBounds geoBounds) {
            // The center of these bounds is also the start center unless centerAndZoom sets one.
            arguments.putParcelable(BOUNDING_BOX_KEY, geoBounds);
            return this;
        }

        /**
         * Set the locale to use with the map.
         *
         * @param locale The locale to use
         * @return This builder, for chaining calls.
         */
        public Builder locale(@NonNull Locale locale) {
            // onCreate needs both parts to rebuild the locale. An empty country is stored as an
            // empty string rather than null, so the locale is still rebuilt.
            arguments.putString(LOCALE_COUNTRY_KEY, locale.getCountry());
            arguments.putString(LOCALE_LANGUAGE_KEY, locale.getLanguage());
            return this;
        }

        /**
         * Set if the bearing and icon marker should face the location (auto rotation) when it is enabled.
         *
         * @param capable if the map and/or user marker can use the compass bearing
         */
        public Builder locationMarkerBearing(boolean capable, boolean flipped) {
            // For example, capable=true and flipped=false give RenderMode.GPS. When capable is
            // false, flipped is ignored.
            int render = 0;
            if (capable) {
                render = flipped ? RenderMode.COMPASS : RenderMode.GPS;
            } else {
                render = RenderMode.NORMAL;
            }
            arguments.putInt(LOCATION_MARKER_RENDER_KEY, render);
            return this;
        }

        /**
         * Set which corner of the map will contains the logo and the copyrights displays.
         */
        public Builder logoLocation(@LOGO_LOCATION int logoLocation) {
            // Stored under this key in the arguments; this class does not read it back.
            arguments.putInt(".LogoLocation", logoLocation);
            return this;
        }

        @Deprecated
        public Builder style(@MapStyle.Style int style) {
            // Writes the same two keys as visualOptions, so whichever of style, family and
            // visualOptions is called last decides the keys it writes.
            VisualOptions visualOptions = MapStyleExtensionsKt.toVisualOptions(style);
            arguments.putInt(THEME_KEY, visualOptions.getTheme().ordinal());
            arguments.putString(LAYER_KEY, visualOptions.getLayer().getUrlSuffix());
            return this;
        }

        public Builder tracking(boolean capable) {
            if (capable) {
                // Turning tracking on raises a NONE mode to its TRACKING form and keeps the
                // bearing part; a mode that already tracks is left as it is.
                switch (cameraMode) {
                    case CameraMode.NONE:
                        cameraMode = CameraMode.TRACKING;
                        break;
                    case CameraMode.NONE_COMPASS:
                        cameraMode = CameraMode.TRACKING_COMPASS;
                        break;
                    case CameraMode.NONE_GPS:
                        cameraMode = CameraMode.TRACKING_GPS;
                        break;
                }
            } else {
                // TRACKING_GPS_NORTH is only ever accepted, never produced. Turning tracking off
                // maps it to NONE_GPS, the same as TRACKING_GPS.
                switch (cameraMode) {
                    case CameraMode.TRACKING:
                        cameraMode = CameraMode.NONE;
                        break;
                    case CameraMode.TRACKING_COMPASS:
                        cameraMode = CameraMode.NONE_COMPASS;
                        break;
                    case CameraMode.TRACKING_GPS:
                    case CameraMode.TRACKING_GPS_NORTH:
                        cameraMode = CameraMode.NONE_GPS;
                        break;
                }
            }
            return this;
        }

        /**
         * Set a user location marker's theme.
         *
         * @param styleRes the marker's style.
         * @return This builder, for chaining calls.
         */
        public Builder userLocationThemeRes(int styleRes) {
            // onCreate treats 0 as unset and replaces it with the default user location style.
            arguments.putInt(USER_LOCATION_THEME_RES_KEY, styleRes);
            return this;
        }

        public Builder visualOptions(VisualOptions options) {
            // The theme is encoded as its ordinal and the layer as its URL suffix, the forms
            // onCreate decodes.
            arguments.putInt(THEME_KEY, options.getTheme().ordinal());
            arguments.putString(LAYER_KEY, options.getLayer().getUrlSuffix());
            return this;
        }

        public Builder withScale(boolean enabled) {
            // Stored in the arguments, which reach the overlay's restoreState.
            arguments.putBoolean("MapMetaDataOverlay.Scale.Enabled", enabled);
            return this;
        }

        /**
         * Set the number of layers that will be used to manage how the markers are stacked on the map.
         *
         * @param zOrderNumber the marker layers number.
         * @return This builder, for chaining calls.
         */
        public Builder zOrderLayersNumber(@IntRange(from = 1, to = 10) int zOrderNumber) {
            // onCreate clamps the value to the range 1 to 10. If the fragment is inflated from
            // XML, onInflate sets the count first and this value is ignored.
            arguments.putInt(MARKER_LAYERS_NUMBER_KEY, zOrderNumber);
            return this;
        }
    }
}
