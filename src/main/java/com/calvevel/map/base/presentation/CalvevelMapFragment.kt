package com.calvevel.map.base.presentation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garbetix.sdk.module.http.MapLibreRequestHeaderUtil
import com.calvevel.common.model.EventClient
import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.GeoConstants
import com.calvevel.common.model.LatLng
import com.calvevel.map.R
import com.calvevel.map.base.domain.model.instances.MapFragmentSavedInstance
import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI
import com.calvevel.map.base.domain.model.poi.TypeBackgroundPOI
import com.calvevel.map.base.presentation.interfaces.CancelableCallback
import com.calvevel.map.base.presentation.interfaces.MapControllerCallback
import com.calvevel.map.base.presentation.views.MapMetaDataOverlay
import com.calvevel.map.base.utils.LatLngUtils
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import com.calvevel.ping.PingDownloadManager
import com.calvevel.utils.Logger
import com.calvevel.utils.PreferencesHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView
import java.util.Locale
import java.util.Stack
import java.util.Vector

@AndroidEntryPoint
open class CalvevelMapFragment : Hilt_CalvevelMapFragment() {

    companion object {
        private const val TAG = "CalvevelMapFragment"
        const val CAMERA_MODE_KEY = "${TAG}.CameraMode"
        const val GEO_BOUNDS_KEY = "${TAG}.BoundingBox"
        private const val PADDING_KEY = "${TAG}.Padding"

        const val PADDING_LEFT_KEY = "${TAG}.Padding.Left"
        const val PADDING_TOP_KEY = "${TAG}.Padding.Top"
        const val PADDING_RIGHT_KEY = "${TAG}.Padding.Right"
        const val PADDING_BOTTOM_KEY = "${TAG}.Padding.Bottom"
        const val POSITION_CENTER_KEY = "${TAG}.Center"
        const val POSITION_ZOOM_KEY = "${TAG}.Zoom"
        const val CLIENT = "${TAG}.Client"
        const val BACKGROUND_POI = "${TAG}.BackgroundPOI"
        const val BACKGROUND_POI_ACTIVE = "${TAG}.BackgroundPOIActive"
        const val MARKER_LAYERS_NUMBER_KEY = "${TAG}.MarkerLayersNumber"
        const val DEFAULT_LOCALE_LANGUAGE_KEY = "${TAG}.LocaleLanguage"
        const val DEFAULT_LOCALE_COUNTRY_KEY = "${TAG}.LocaleCountry"
        const val LOCATION_MARKER_RENDER_MODE_KEY = "${TAG}.LocationMarker.Render"
        const val USER_LOCATION_THEME_RES = "${TAG}.UserLocationThemeRes"

        private const val SAVE_INSTANCE_STACK_KEY = "${TAG}.SaveInstanceStack"
        const val MAX_ZORDER_LAYER_NUMBER = 10

        private const val LOGO_MARGIN_DP = 76f
        private const val ATTRIBUTION_MARGIN_DP = 7f

        fun newBuilder(): MapBuilder = MapBuilder()

        /**
         * MapLibre initialization callback for Calvevel map.
         *
         * @param fragment The CalvevelMapFragment instance
         * @param mapView The MapView to attach the map controller to
         * @param savedInstanceState Bundle containing saved state to restore
         * @param maplibreMap The initialized MapLibreMap instance
         */
        private fun onMapAsyncReady(
            fragment: CalvevelMapFragment,
            mapView: MapView,
            savedInstanceState: Bundle?,
            maplibreMap: MapLibreMap,
        ) {
            // Verify fragment is in a valid state for MapLibre operations
            if (!fragment.isAdded || fragment.isDetached || !fragment.viewAttached || !fragment.running) {
                // The map callback can arrive after the view or fragment is gone: viewAttached
                // turns false in onDestroyView and running turns false in onDestroy, so a late map
                // must not build a controller.
                Logger.w("MapAsync callback received but fragment/view is not in valid state")
                return
            }
            fragment.getViewModel().onMapInstanceChanged(maplibreMap)

            fragment.mMapController = fragment.createMapController(mapView)

            fragment.mMapController?.let { newMapController ->
                fragment.applyBackgroundPois(newMapController)
                // The map may arrive after onResume has already run, so the new controller is
                // resumed here rather than waiting for the next lifecycle callback.
                newMapController.onResumeMap(mapView)
                fragment.setStyleLoadingListener(savedInstanceState)
            }
        }
    }

    @Keep
    var mapView: MapView? = null

    private var initialBounds: GeoBounds? = null
    private var initialCenter: LatLng? = null
    private var initialZoom: Double = 0.0
    private var userLocationThemeRes = 0
    private var markerLayersNumber = -1
    private var client = EventClient.CALVEVEL
    private var locale: Locale? = null

    @Keep
    var mMapController: MapControllerImpl? = null

    private val viewModelLazy: CalvevelMapFragmentViewModel by viewModels<CalvevelMapFragmentViewModel>()
    internal fun getViewModel(): CalvevelMapFragmentViewModel = viewModelLazy
    private val savedInstanceStack: Stack<MapFragmentSavedInstance> = Stack()
    private lateinit var mMapMetaDataOverlay: MapMetaDataOverlay
    /**
     * A Vector synchronizes each add, get and clear. getMapControllerAsync may queue callbacks
     * while the ready notification drains them.
     */
    private val pendingCallbacks: MutableList<MapControllerCallback> = Vector()
    private var controllerReady: Boolean = false
    private var running: Boolean = true
    private var placeholderView: View? = null
    private var styleLoaded = false
    private var viewAttached = false

    /**
     * Applies padding and bounding box to the map, then notifies the pending callbacks
     * once the map controller is ready.
     *
     * @param mapLibreMap The MapLibre map instance received from getMapAsync() callback
     * @param savedInstanceState Bundle containing saved state to restore, such as the padding
     */
    private fun initMapControllerWhenReady(mapLibreMap: MapLibreMap, savedInstanceState: Bundle?) {
        if (!running) return

        // Initialize MapController when all callback set
        if (!controllerReady) {
            initializeController(savedInstanceState)
            applyPaddingAndBounds(mapLibreMap, savedInstanceState, object : CancelableCallback {
                // A cancelled bounding-box move still counts as finished, so the controller is
                // marked ready and waiting callbacks are not left queued.
                override fun onCancel() {
                    onFinish()
                }

                override fun onFinish() {
                    Logger.monitorTime(false, "CalvevelInit", "doInitMapController onFinish")
                    mMapController?.markReady()
                    if (isAdded) notifyControllerReady()
                }
            })
        } else {
            notifyControllerReady()
        }
    }

    private fun attachMapView(context: Context, rootView: View) {
        mapView = createMapView(context)
        addMapViews(context, mapView!!, rootView)
    }

    /**
     * Initializes the map controller with restored state if available.
     *
     * @param savedInstanceState Bundle containing saved location marker state
     */
    private fun initializeController(savedInstanceState: Bundle?) {
        val context = mapView?.context
        // If there is no map view, a null context is passed on.
        mMapController?.initUserLocationFromState(context, savedInstanceState)
    }

    /**
     * Notifies all pending callbacks that the map controller is ready to use.
     * Clears the pending callbacks list and sets the controller ready state to true.
     */
    private fun notifyControllerReady() {
        mMapController?.initMarkerStyleLayer()
        // The loop runs until the end of the list, including callbacks queued while it runs, and
        // the list is cleared afterwards. Callbacks run in the order they were queued.
        var index = 0
        while (index < pendingCallbacks.size) {
            val callback = pendingCallbacks[index]
            callback.onMapControllerReady(mMapController)
            ++index
        }
        // controllerReady turns true only after the queued callbacks have run.
        controllerReady = true
        pendingCallbacks.clear()
        mMapController?.notifyFullyRendered()
    }

    /**
     * Applies map padding to ensure UI elements don't overlap map content.
     *
     * @param mapLibreMap The MapLibre map instance
     * @param savedInstanceState Bundle containing saved padding values
     */
    private fun applyPadding(mapLibreMap: MapLibreMap, savedInstanceState: Bundle?) {
        val dimensionPixelSize =
            mapView?.resources?.getDimensionPixelSize(R.dimen.calvevel__map_fragment_padding)
                ?: 0

        val left: Int
        val top: Int
        val right: Int
        val bottom: Int
        // Each side falls back on its own to the padding dimension, so a bundle holding only some
        // sides still pads the others. Without a map view the default is 0.
        if (savedInstanceState != null) {
            left = savedInstanceState.getInt(PADDING_LEFT_KEY, dimensionPixelSize)
            top = savedInstanceState.getInt(PADDING_TOP_KEY, dimensionPixelSize)
            right = savedInstanceState.getInt(PADDING_RIGHT_KEY, dimensionPixelSize)
            bottom = savedInstanceState.getInt(PADDING_BOTTOM_KEY, dimensionPixelSize)
        } else {
            bottom = dimensionPixelSize
            right = dimensionPixelSize
            top = dimensionPixelSize
            left = dimensionPixelSize
        }
        Logger.d("CalvevelMapFragment : Set map padding")
        mapLibreMap.setPadding(left, top, right, bottom)
        mMapMetaDataOverlay.setPadding(left, top, right, bottom)
    }

    /**
     * Sets up style loading listener to detect when map style is loaded.
     * Also handles style loading errors.
     *
     * @param savedInstanceState Bundle containing saved padding values
     */
    private fun setStyleLoadingListener(savedInstanceState: Bundle?) {
        // Set style loading listener
        mMapController?.setStyleLoadingListener(object : MapControllerImpl.StyleLoadingListener {
            override fun onMapStyleLoadingError(mapLibreMap: MapLibreMap) {
                // A failed style still goes through initialization, so queued callers get the
                // controller. styleLoaded stays false, which stops visual option changes from
                // calling reloadStyle.
                styleLoaded = false
                initMapControllerWhenReady(mapLibreMap, savedInstanceState)
            }

            override fun onMapStyleLoadingFinished(mapLibreMap: MapLibreMap) {
                Logger.monitorTime(false, "CalvevelInit", "onMapStyleLoadingFinished")
                styleLoaded = true
                placeholderView?.visibility = View.GONE
                // Refresh background POIs after style is loaded
                mMapController?.refreshBackgroundPOI()
                initMapControllerWhenReady(mapLibreMap, savedInstanceState)
            }
        })
    }

    /**
     * Adds the MapView and placeholder view to the container.
     *
     * @param context Android context for creating the placeholder view
     * @param mapView The MapView to add
     * @param rootView The parent view group to add views to
     */
    private fun addMapViews(context: Context, mapView: MapView, rootView: View) {
        val layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        // Add MapLibre MapView at position 0
        (rootView as ViewGroup).addView(mapView, 0, layoutParams)

        // Add placeholder view at position 1, shown until the map style is loaded
        placeholderView = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.calvevel__map_placeholder))
        }
        // Index 1 keeps the placeholder above the map but below the overlay. It hides the map
        // until the style has loaded.
        rootView.addView(placeholderView, 1, layoutParams)
    }

    /**
     * Applies background POI configuration from fragment arguments or defaults.
     *
     * @param mapControllerImpl The map controller to apply POI settings to
     */
    private fun applyBackgroundPois(mapControllerImpl: MapControllerImpl) {
        val arguments = this.arguments

        // Check if arguments exist
        if (arguments != null) {
            val extraActivePoiIds = arguments.getIntArray(BACKGROUND_POI)
            val extraActivePoiFlags = arguments.getBooleanArray(BACKGROUND_POI_ACTIVE)

            // Verify arrays exist and have matching sizes
            if (extraActivePoiIds != null && extraActivePoiFlags != null && extraActivePoiIds.size == extraActivePoiFlags.size) {
                val activeBackgroundPoiList = mutableListOf<ActiveBackgroundPOI>()

                // Process each POI ID and its active status
                for (poiIndex in extraActivePoiIds.indices) {
                    val index = extraActivePoiIds[poiIndex]
                    // Validate index is within enum range
                    if (index >= 0 && index < TypeBackgroundPOI.entries.size) {
                        activeBackgroundPoiList.add(
                            ActiveBackgroundPOI(TypeBackgroundPOI.entries[index], extraActivePoiFlags[poiIndex]),
                        )
                    }
                }

                mapControllerImpl.toggleBackgroundPOI(activeBackgroundPoiList)
            } else {
                mapControllerImpl.toggleBackgroundDefaultPOI()
            }
        } else {
            mapControllerImpl.toggleBackgroundDefaultPOI()
        }
    }

    private fun applyPaddingAndBounds(mapLibreMap: MapLibreMap, arguments: Bundle?, callback: CancelableCallback) {
        applyPadding(mapLibreMap, arguments)
        mMapController?.setBoundingBox(initialBounds, false, callback)
    }

    private fun createMapController(mapView: MapView): MapControllerImpl = MapControllerImpl(
        mapView.context,
        mapView,
        getViewModel().mapInstance,
        mMapMetaDataOverlay,
        this.locale,
        this.markerLayersNumber,
        client,
        userLocationThemeRes,
    )

    private fun createMapView(context: Context): MapView {
        val attrMargins = IntArray(4)
        val density = context.getResources().getDisplayMetrics().density

        val mapOptions = MapLibreMapOptions()
            .compassEnabled(false)
            .rotateGesturesEnabled(true)
            .logoEnabled(false)
            .attributionEnabled(false)
            .scrollGesturesEnabled(true)
            .zoomGesturesEnabled(true)
            .attributionMargins(
                attrMargins.apply {
                    // Margins are in left, top, right, bottom order. Example: at density 2.0 this
                    // gives 152 px on the left and 14 px on the other sides.
                    this[0] = (LOGO_MARGIN_DP * density).toInt()
                    this[1] = (ATTRIBUTION_MARGIN_DP * density).toInt()
                    this[2] = (ATTRIBUTION_MARGIN_DP * density).toInt()
                    this[3] = (ATTRIBUTION_MARGIN_DP * density).toInt()
                },
            ).minZoomPreference(1.0)

            .camera(
                CameraPosition.Builder()
                    .target(LatLngUtils.toNativeLatLng(initialCenter))
                    .zoom(initialZoom)
                    .build(),
            )

        // Max zoom is capped at 18 unless the preference disables the cap. In that case the
        // library's own limit applies.
        if (!PreferencesHelper.getInstance(context).isMaxZoomDisabled) {
            mapOptions.maxZoomPreference(18.0)
        }

        return MapView(context, mapOptions).apply { id = R.id.calvevel__map_view }
    }

    /**
     * Enables or disables map interaction.
     *
     * @param enabled true to enable the map, false to disable
     */
    fun enableMap(enabled: Boolean) {
        if (enabled) {
            // Hiding the placeholder here also hides the loading cover, even if the style has not
            // loaded yet.
            placeholderView?.visibility = View.GONE
        } else {
            // A transparent, clickable placeholder over the map absorbs touches, so the map stays
            // visible but cannot be moved.
            placeholderView?.setBackgroundColor(0)
            placeholderView?.visibility = View.VISIBLE
            placeholderView?.isClickable = true
        }
    }

    /**
     * Gets the map controller for this fragment.
     *
     * @return The MapController instance
     */
    fun getMapController(): MapController? = mMapController

    /**
     * Asynchronously retrieves the map controller when it's ready.
     * If the controller is already ready, the callback is invoked immediately.
     *
     * @param callback The callback to be invoked when the controller is ready
     * @throws IllegalArgumentException if callback is null
     */
    fun getMapControllerAsync(callback: MapControllerCallback?) {
        require(callback != null) { "callback must not be null" }
        // Until the first style load completes, and again after every onDestroyView, callers are
        // queued rather than answered.
        if (!controllerReady) {
            pendingCallbacks.add(callback)
            return
        }
        callback.onMapControllerReady(mMapController)
    }

    /**
     * Hides the map scale bar.
     */
    fun hideScale() {
        mMapMetaDataOverlay.hideScale()
    }

    /**
     * Initializes the map controller on the current map view, if any.
     */
    fun initMapController() {
        mapView?.let { mapView ->
            initMapController(mapView, this.arguments)
        }
    }

    override fun onAttach(context: Context) {
        // MapLibre must be initialized before any MapView is built. Request headers are registered
        // before the fragment's own attach work.
        MapLibre.getInstance(context)
        MapLibreRequestHeaderUtil.addHeaderToMapboxRequest(context)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var args = savedInstanceState
        // Saved state takes precedence over arguments. Bounds, center and zoom come from arguments
        // only on a first creation. With neither saved state nor arguments, the bounds fall back
        // to France.
        if (args == null) {
            args = this.arguments
            if (args != null) {
                initialBounds = args.getParcelable(GEO_BOUNDS_KEY)
                initialCenter = args.getParcelable(POSITION_CENTER_KEY)
                initialZoom = args.getDouble(POSITION_ZOOM_KEY)
            } else {
                initialBounds = GeoConstants.FRANCE
            }
        }
        if (args != null) {
            val clientStr = args.getString(CLIENT, EventClient.CALVEVEL.name)!!
            // valueOf throws IllegalArgumentException for a name that is not an EventClient
            // constant.
            client = EventClient.valueOf(clientStr)

            // onInflate runs before onCreate, so a zorder_number set in layout XML wins over the
            // argument. The initial -1 means "not set", and 2 is the fallback.
            if (markerLayersNumber <= 0) {
                markerLayersNumber = args.getInt(MARKER_LAYERS_NUMBER_KEY, 2)
            }
            if (userLocationThemeRes == 0) {
                userLocationThemeRes = args.getInt(
                    USER_LOCATION_THEME_RES,
                    0,
                )
            }

            val localeLanguage = args.getString(DEFAULT_LOCALE_LANGUAGE_KEY, null)
            val localeCountry = args.getString(DEFAULT_LOCALE_COUNTRY_KEY, null)
            // A locale is built only when both language and country are given. If either one is
            // missing, locale stays null.
            if (localeLanguage != null && localeCountry != null) {
                locale = Locale(localeLanguage, localeCountry)
            }
        }

        // 0 means no theme was given by saved state or arguments, so the default user location
        // style is used.
        if (userLocationThemeRes == 0) {
            userLocationThemeRes = R.style.CalvevelTheme_UserLocationLayer_Default
        }

        // Keeps the zOrder layer count between 1 and MAX_ZORDER_LAYER_NUMBER.
        markerLayersNumber = when {
            markerLayersNumber <= 0 -> 1
            markerLayersNumber > MAX_ZORDER_LAYER_NUMBER -> MAX_ZORDER_LAYER_NUMBER
            else -> markerLayersNumber
        }

        val initialBounds = this.initialBounds
        // The center comes from an explicit center first, then from the bounds' center, and
        // otherwise from a fixed coordinate.
        this.initialCenter = when {
            this.initialCenter != null -> this.initialCenter
            initialBounds != null -> initialBounds.getCenter()
            else -> LatLng(48.85, 2.35)
        }

        // getDouble returns 0.0 when the key is absent, so a missing or sub-1 zoom becomes 4.0.
        // This also keeps it at or above the minZoomPreference of 1.0.
        if (initialZoom < 1.0) {
            initialZoom = 4.0
        }

        if (args != null) {
            // The stack is restored from whichever bundle args holds: saved state, or arguments on
            // a first creation. onSaveInstanceState writes it as an ArrayList copy.
            val saveInstancesArray =
                args.getParcelableArrayList<MapFragmentSavedInstance>(SAVE_INSTANCE_STACK_KEY)
            if (saveInstancesArray != null) {
                savedInstanceStack.addAll(saveInstancesArray)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.calvevel__without_map_fragment, container, false)
        mMapMetaDataOverlay = rootView.findViewById(R.id.calvevel__map_fragment_map_meta_data_overlay)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // running turns false first, so callbacks that arrive during or after teardown exit early.
        running = false
        pendingCallbacks.clear()
        mMapController?.onDestroy()
        mMapController = null

        mapView?.onDestroy()
        mapView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewAttached = false
        mMapController?.let {
            it.onPauseMap(mapView, controllerReady)
            // Resetting readiness makes the next style load repeat padding and bounds for the new
            // view. Removing the listener stops style events from reaching a fragment without a
            // view.
            controllerReady = false
            it.setStyleLoadingListener(null)
            it.onDestroy()
        }
        mMapController = null

        mapView?.onDestroy()
        mapView = null
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        val array = context.obtainStyledAttributes(attrs, R.styleable.CalvevelMapFragment)
        markerLayersNumber = array.getInt(R.styleable.CalvevelMapFragment_zorder_number, 2)
        array.recycle()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        // The controller pauses before the MapView, and onResume restores them in the opposite
        // order.
        mMapController?.onPauseMap(mapView, controllerReady)
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        mMapController?.onResumeMap(this.mapView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.mapView?.onSaveInstanceState(outState)
        this.mMapController?.saveInstanceState(outState)

        // These values are written under the same keys onCreate reads, so a recreated fragment
        // keeps them instead of reapplying its defaults.
        outState.putInt(MARKER_LAYERS_NUMBER_KEY, this.markerLayersNumber)
        outState.putInt(USER_LOCATION_THEME_RES, this.userLocationThemeRes)
        outState.putString(CLIENT, this.client.name)
        this.locale?.let {
            outState.putString(DEFAULT_LOCALE_LANGUAGE_KEY, it.language)
            outState.putString(DEFAULT_LOCALE_COUNTRY_KEY, it.country)
        }
        mMapMetaDataOverlay.onSaveInstanceState(outState)
        outState.putParcelableArrayList(SAVE_INSTANCE_STACK_KEY, ArrayList(this.savedInstanceStack))
    }

    override fun onStart() {
        super.onStart()
        this.mapView?.onStart()
        this.mMapController?.onStartMap()
    }

    override fun onStop() {
        super.onStop()
        this.mapView?.onStop()
        this.mMapController?.onStopMap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewAttached = true
        // Saved state takes precedence over arguments, both for the overlay and for padding
        // restoration.
        val arguments = savedInstanceState ?: this.arguments
        mMapMetaDataOverlay.initialize(arguments)
        if (!isAdded) {
            return
        }
        // Get context
        val context = requireContext()

        attachMapView(context, view)
        mapView?.let { mapView ->
            mapView.onCreate(savedInstanceState)
            initMapController(mapView, arguments)
        }
        PingDownloadManager.initialize(view.context)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().visualOptions.collect { _ ->
                    if (running && styleLoaded && mMapController != null) {
                        mMapController?.reloadStyle()
                    } else {
                        Logger.d(
                            "Skip reloadStyle: running=$running, styleLoaded=$styleLoaded, controller=${mMapController != null}",
                        )
                    }
                }
            }
        }
    }

    fun requestGpsVisualOptions(withTrackingPermission: Boolean) {
        getViewModel().requestGpsVisualOptions(withTrackingPermission)
    }

    /**
     * Restores the last saved instance state from the stack.
     * If no saved state exists, logs a warning.
     */
    fun restore() {
        if (savedInstanceStack.size > 0) {
            // pop removes the entry, so each saved state is restored once. An empty stack only
            // logs.
            savedInstanceStack.pop()?.let { savedState ->
                if (mMapController != null) {
                    mMapController?.restoreState(savedState.mapControllerSavedInstance)
                } else {
                    this.mapView?.let { initMapController(it, this.arguments) }
                    mMapController?.restoreState(savedState.mapControllerSavedInstance)
                }
            }
        } else {
            Logger.w("nothing to restore")
        }
    }

    /**
     * Saves the current state of the map and adds it to the state stack.
     */
    fun save() {
        mMapController?.let { controller ->
            val currentState = controller.saveState()
            val stateBuilder = MapFragmentSavedInstance.Builder(currentState)
            savedInstanceStack.push(stateBuilder.build())
        }
    }

    /**
     * Sets the initial bounding box and zoom level for map initialization.
     *
     * @param boundingBox The initial geographic bounds to display
     * @param zoom The initial zoom level
     */
    fun setInitBoundingBoxAndZoom(boundingBox: GeoBounds?, zoom: Double) {
        this.initialBounds = boundingBox
        initialZoom = zoom
        boundingBox?.let {
            this.initialCenter = boundingBox.getCenter()
        }
    }

    fun setLayer(layer: Layer) {
        getViewModel().onNewLayer(layer)
    }

    /**
     * Updates the margins of the map meta data overlay.
     */
    fun setMapMetaDataOverlayMargin(left: Int, top: Int, right: Int, bottom: Int) {
        mMapMetaDataOverlay.updateMargin(left, top, right, bottom)
    }

    fun setMaxZoomPreference(maxZoom: Double) {
        getViewModel().mapInstance.setMaxZoomPreference(maxZoom)
    }

    fun setMinZoomPreference(zoom: Double) {
        getViewModel().mapInstance.setMinZoomPreference(zoom)
    }

    /**
     * Sets a touch listener for the map view.
     *
     * @param listener The touch listener to apply
     */
    fun setOnMapTouchListener(listener: View.OnTouchListener?) {
        this.mapView?.setOnTouchListener(listener)
    }

    /**
     * Enable or disable the rotate gesture.
     */
    fun setRotateGesturesEnabled(enabled: Boolean) {
        mMapController?.setRotateGestureEnabled(enabled)
    }

    /**
     * Enable or disable the Scroll gesture.
     */
    fun setScrollGesturesEnabled(enabled: Boolean) {
        mMapController?.setScrollGestureEnabled(enabled)
    }

    fun setTheme(themePreference: Theme) {
        getViewModel().onNewTheme(themePreference)
    }

    /**
     * Enable or disable the tilt gesture.
     */
    fun setTiltGesturesEnabled(enabled: Boolean) {
        mMapController?.setTiltGestureEnabled(enabled)
    }

    fun setVisualOptions(visualOptions: VisualOptions) {
        getViewModel().onNewVisualOptions(visualOptions)
    }

    /**
     * Enable or disable the zoom gesture.
     */
    fun setZoomGesturesEnabled(enabled: Boolean) {
        mMapController?.setZoomGestureEnabled(enabled)
    }

    /**
     * Shows the map scale bar.
     */
    fun showScale() {
        mMapMetaDataOverlay.displayScale()
    }

    /**
     * Shows the map scale bar and automatically hides it after a duration.
     *
     * @param durationMillis The delay before hiding the scale bar
     */
    fun showScaleAndAutoHideAfter(@IntRange(from = 0) durationMillis: Int) {
        mMapMetaDataOverlay.displayScale(durationMillis)
    }

    fun updateLogoAndScaleLocation(top: Boolean, left: Boolean) {
        // 0 means top-left, 1 top-right, 2 bottom-left and 3 bottom-right.
        val position = when {
            top && left -> 0
            top && !left -> 1
            !top && left -> 2
            else -> 3
        }
        mMapController?.locateCalvevelLogo(position)
    }

    /**
     * Sets the direction of the map meta data overlay.
     *
     * @param position The desired direction - see [MapBuilder.COPYRIGHTS_DIRECTION].
     */
    fun updateMapMetaDataOverlayDirection(@MapBuilder.COPYRIGHTS_DIRECTION position: Int) {
        mMapMetaDataOverlay.updateDirection(position)
    }

    fun initMapController(mapView: MapView, arguments: Bundle?) {
        // An existing controller is never replaced. onDestroyView releases the controller, so a
        // new view gets a new one.
        if (this.mMapController != null) return
        mapView.getMapAsync { mapLibreMap ->
            onMapAsyncReady(this, mapView, arguments, mapLibreMap)
        }
    }
}
