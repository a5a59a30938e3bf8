/*
 * The fragment lays GPS navigation controls over a map fragment owned by its host, which is the
 * parent fragment or else the activity. On attach it forces portrait orientation and finds the
 * host, and it restores the earlier orientation on detach. When the view is created it saves the
 * map state and adds a GUI child fragment. After a short delay it waits for the map's first full
 * render, then centers and tilts the map, draws waypoint markers, follows the day/night theme and
 * forwards touches. A back press removes the markers, restores the saved map state and hands
 * control back to the host.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.calvevel.common.model.LatLng
import com.calvevel.location.CalvevelLocationManager
import com.calvevel.map.LatLngUtils
import com.calvevel.map.MapController
import com.calvevel.map.CalvevelGPSHelper
import com.calvevel.map.CalvevelMapFragment
import com.calvevel.map.CalvevelMarker
import com.calvevel.map.domain.model.Layer
import com.calvevel.map.domain.model.Provider
import com.calvevel.map.domain.model.Theme
import com.calvevel.map.domain.model.VisualOptions
import com.calvevel.map.utils.GetStyle
import com.calvevel.calvevel_common_ui.colorStatusBar
import com.calvevel.calvevel_common_ui.font.TypeFaceUtils
import com.calvevel.calvevel_common_ui.showStatusBar
import com.calvevel.mappygps.CalvevelGPS
import com.calvevel.mappygps.CalvevelGPSHostInterface
import com.calvevel.mappygps.R
import com.calvevel.mappygps.databinding.GpsFragmentCalvevelGpsOverlayBinding
import com.calvevel.mappygps.model.Waypoint
import com.calvevel.mappygps.utils.extensions.toCamera
import com.calvevel.mappygps.utils.tools.ToolInterface
import com.calvevel.mappygps.viewmodel.map.NavigationMapViewModel
import com.calvevel.mappygps.viewmodel.navigation.NavigationGPSViewModel
import com.calvevel.mappygps.viewmodel.navigation.model.TripSession
import com.calvevel.mappygps.viewmodel.night.DayNightViewModel
import com.calvevel.services.domain.fetchevents.model.EventClientDomain
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CalvevelGPSOverlayFragment : Fragment(), ToolInterface {

    companion object {
        const val TAG = "CalvevelGPSOverlayFragment"

        /**
         * Every waypoint marker is built with this tag.
         */
        private const val WAYPOINT_TAG = "gps_waypoint"

        /**
         * Max tilt used in portrait; landscape uses 60°.
         */
        private const val DEFAULT_PORTRAIT_TILT = 45.0

        /**
         * Wait, in milliseconds, before the map controller is requested in onViewCreated.
         */
        private const val WAYPOINT_DELAY_MS = 250L

        @JvmStatic
        fun newInstance() = CalvevelGPSOverlayFragment().apply { arguments = Bundle() }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that window.
     */
    private var viewBinding: GpsFragmentCalvevelGpsOverlayBinding? = null
    /**
     * Holds the activity's orientation from before onAttach forced portrait, so onDetach can put
     * it back.
     */
    private var savedOrientation: Int? = null

    private val navigationViewModelLazy by activityViewModels<NavigationGPSViewModel>()

    private val mapViewModelLazy by activityViewModels<NavigationMapViewModel>()
    val mapViewModel get() = mapViewModelLazy

    private val dayNightViewModelLazy by activityViewModels<DayNightViewModel>()
    val dayNightViewModel get() = dayNightViewModelLazy

    private val navigationViewModel get() = navigationViewModelLazy
    val binding get() = viewBinding!!

    private lateinit var hostInterface: CalvevelGPSHostInterface

    /**
     * Assigned only in setupMapStyle, and only when the view model supplies debug tools; while it
     * is null, every debug callback below does nothing or returns false.
     */
    var debugTools: NavigationGPSViewModel.DebugTools? = null

    /**
     * Lazy, so the helper is built on first use, which must come after onAttach because
     * calvevelMapFragment reads hostInterface.
     */
    private val waypointHelperLazy by lazy { CalvevelGPSHelper(calvevelMapFragment) }
    private val waypointHelper get() = waypointHelperLazy
    /**
     * Markers placed by drawWaypointMarkers, removed on each redraw and in closeGps.
     */
    private val waypointMarkers = mutableListOf<CalvevelMarker>()
    /**
     * Never reset in onDestroyView, so setupMapStyle runs at most once per fragment instance, not
     * once per view.
     */
    private var mapInitialized = false

    val calvevelMapFragment: CalvevelMapFragment get() = hostInterface.calvevelMapFragment

    /**
     * Only portrait gets 45; landscape and any other configuration value get 60.
     */
    private fun getTiltForOrientation(): Double =
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DEFAULT_PORTRAIT_TILT
        } else {
            60.0
        }

    /**
     * Runs on back press: removes the markers, undoes the save made in onViewCreated, and then
     * lets the host react.
     */
    private fun closeGps() {
        waypointHelper.removeWaypointsMarker(waypointMarkers, true)
        calvevelMapFragment.restore()
        hostInterface.onGPSBackPressed()
    }

    /**
     * The elvis to Unit turns the call into a no-op when there are no debug tools.
     */
    override fun dangerZoneDebugTools() = debugTools?.simulateControlZone() ?: Unit

    /**
     * False both when there are no debug tools and when the LiveData holds no value yet.
     */
    override fun isSimulateRouteDebugTools(): Boolean =
        debugTools?.isNavigationSimulated?.value ?: false

    override fun offRouteDebugTools() = debugTools?.simulateOffRoute() ?: Unit

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Captured before portrait is forced; with no activity it falls back to UNSPECIFIED.
        savedOrientation = activity?.requestedOrientation ?: SCREEN_ORIENTATION_UNSPECIFIED
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT

        // The parent fragment is checked before the activity. Members that go through
        // hostInterface, such as calvevelMapFragment and waypointHelper, throw if used before
        // onAttach.
        hostInterface = (parentFragment as? CalvevelGPSHostInterface) ?: (activity as? CalvevelGPSHostInterface)
            ?: throw IllegalStateException("Activity or ParentFragment should implement HostInterface")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val applicationContext = requireActivity().applicationContext
        TypeFaceUtils.initialize(applicationContext)
        viewBinding = GpsFragmentCalvevelGpsOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is dropped before deinit is launched, and deinit runs in the fragment's
        // lifecycleScope, which outlives the view.
        viewBinding = null
        lifecycleScope.launch { mapViewModel.deinit() }
        super.onDestroyView()
    }

    override fun onDetach() {
        // Puts back the orientation captured in onAttach.
        savedOrientation?.let { activity?.requestedOrientation = it }
        super.onDetach()
    }

    override fun onFactorSimulatorChange(factor: Double) = debugTools?.onFactorSimulatorChange(factor) ?: Unit

    override fun onFasterRouteFoundDebugTools() = debugTools?.simulateFasterRouteFound() ?: Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with calvevelMapFragment.restore() in closeGps.
        calvevelMapFragment.save()

        // Add the GUI fragment in the container
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the child fragment manager restores the GUI
            // fragment, so adding it again would stack a second copy.
            val guiFragment = CalvevelGPS.GUIFactory.create()
            childFragmentManager.beginTransaction().add(R.id.gui_container, guiFragment).commit()
        }

        // Wait a little before listening for the map to be fully rendered
        lifecycleScope.launch {
            // Uses the fragment's lifecycleScope, so the wait is cancelled if the fragment is
            // destroyed.
            delay(WAYPOINT_DELAY_MS)
            calvevelMapFragment.getMapControllerAsync { attachRenderListener(it) }
        }

        // The callback is bound to this fragment's lifecycle and is removed with it.
        activity?.onBackPressedDispatcher?.addCallback(this) { closeGps() }

        val tripSession = navigationViewModel.tripSession
        // The tool UI talks back to this fragment only while a trip is started; a stopped session
        // clears its listener.
        tripSession.observe(viewLifecycleOwner) { session ->
            with(binding.toolUI) {
                this.setListener(
                    when (session) {
                        is TripSession.Started -> this@CalvevelGPSOverlayFragment
                        is TripSession.Stopped -> null
                    }
                )
            }
        }
    }

    private fun attachRenderListener(mapController: MapController) {
        mapController.setOnMapFullyRenderedListener {
            onMapFullyRendered(mapController, it)
        }
    }

    private fun onMapFullyRendered(mapController: MapController, mapControllerRecheck: MapController) {
        // The listener is cleared on its first call, so each attachRenderListener call yields at
        // most one run.
        mapControllerRecheck.setOnMapFullyRenderedListener(null)

        calvevelMapFragment.apply {
            updateLogoAndScaleLocation(false, false)
            updateMapMetaDataOverlayDirection(30)
        }

        if (!mapInitialized) {
            mapInitialized = true
            // Both map objects come from the lazy helper, the first point at which it is built.
            setupMapStyle(mapController, waypointHelper.mapView, waypointHelper.mapBoxMap)
        }
    }

    /**
     * Centers the map, sets its tilt and sets up the navigation map once the style is loaded
     */
    private fun setupMapStyle(mapController: MapController, mapView: MapView, mapBoxMap: MapboxMap) {
        // With no known location the map is not centered; otherwise it is centered at zoom 15.
        val userLatLng = getUserLocation()
        userLatLng?.let {
            mapController.center(it, 15.0)
        }

        // Set before the style loads, so it matches the orientation at this moment.
        mapController.maxTilt = getTiltForOrientation()

        GetStyle.invoke(mapBoxMap) { style ->
            val routeReferenceLayer = mapController.getRouteReferenceLayer(style)

            // On partage notre vue avec le viewModel
            val controllerMap = mapViewModel.initMapController(mapView, mapBoxMap, routeReferenceLayer!!, viewLifecycleOwner)

            // Each behavior update resets the zoom bounds and, when toCamera gives a camera, moves
            // it.
            navigationViewModel.behavior.observe(viewLifecycleOwner) { behavior ->
                calvevelMapFragment.maxZoomPreference = behavior.maximumZoom
                calvevelMapFragment.minZoomPreference = behavior.minimumZoom

                behavior.toCamera(mapBoxMap)?.let { controllerMap.setCamera(it) }
            }

            // Install debug tools when the view model provides them
            navigationViewModel.debugTools?.let {
                // Stored on the fragment so the ToolInterface callbacks can reach the tools.
                this.debugTools = it
                binding.toolUI.setFactorSimulator(it.getFactorSimulator)
                debugTools?.isNavigationSimulated?.observe(viewLifecycleOwner) {
                    binding.toolUI.updateView(it)
                }
                binding.toolUI.visibility = View.VISIBLE
            }

            // DRAW THE WAYPOINTS
            drawWaypointMarkers(mapController, navigationViewModel.waypoints)

            // apply dark mode
            dayNightViewModel.isNightTime.observe(viewLifecycleOwner) { isNightTime ->
                // setting style morning or night
                var theme = mapController.visualOptions.theme
                // Satellite is never kept here: it becomes DEFAULT, and night overrides both.
                if (theme == Theme.SATELLITE) {
                    theme = Theme.DEFAULT
                }
                // Example: at night the status bar takes gps_marine_blue and the theme is NIGHT;
                // by day a DEFAULT theme stays DEFAULT with the deep-sea blue bar.
                val colorRes =
                    if (isNightTime) R.color.gps_marine_blue else com.mapbox.navigation.ui.R.color.cui_gps_deep_sea_blue
                activity?.showStatusBar(false)?.colorStatusBar(colorRes)
                if (isNightTime) {
                    theme = Theme.NIGHT
                }

                // Without current visual options, the provider and client fall back to CAR and
                // CALVEVEL.
                val provider = mapController.visualOptions?.provider ?: Provider.CAR
                val client = mapController.visualOptions?.client ?: EventClientDomain.CALVEVEL
                val current = mapController.visualOptions
                // Options are replaced only when the theme differs or the layer is not GPS. For
                // example, a current NIGHT theme on the GPS layer with night still true leaves
                // them as they are.
                if ((current?.theme != theme) || (current?.layer?.urlSuffix != Layer.GPS.urlSuffix)
                ) {
                    val visualOptions =
                        VisualOptions(theme, Layer.GPS, provider, client)
                    mapController.visualOptions = visualOptions
                } else {
                    // Only leaves this observer lambda; the rest of setupMapStyle is unaffected.
                    return@observe
                }
            }

            // The touch listener exists only between resume and pause.
            lifecycle.addObserver(object : LifecycleObserver {
                // Returns false, so each touch goes to the view model and the map still handles
                // it.
                val callback: (View, MotionEvent) -> Boolean = { _, event ->
                    mapViewModel.onMapTouch(event)
                    false
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    mapView.setOnTouchListener(null)
                }

                @SuppressLint("ClickableViewAccessibility")
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    mapView.setOnTouchListener { v, event -> callback(v, event) }
                }
            })
        }
    }

    /**
     * Old markers are removed first, so repeated calls do not stack duplicates.
     */
    private fun drawWaypointMarkers(mapController: MapController, waypoints: List<Waypoint>) {
        waypointHelper.removeWaypointsMarker(waypointMarkers)

        waypoints.forEachIndexed { index, waypoint ->
            @DrawableRes val drawable = if( index == waypoints.size - 1 ) {
                R.drawable.gps_arrival_marker
            } else {
                when( waypoints[index + 1].transportMode.provider ) {
                    "motorbike" -> R.drawable.gps_pinned_motorbike
                    "car" -> R.drawable.gps_pinned_car
                    "bike" -> R.drawable.gps_pinned_bike
                    "walk" -> R.drawable.gps_pinned_walk
                    "trottinette" -> R.drawable.gps_pinned_kick_scooter
                    else -> 0
                }
            }
            // Anchored at the bottom so the pin's tip sits on the coordinate.
            val markerOptions = CalvevelMarker.newBuilder(LatLngUtils.toLatLng(waypoint.coordinate))
                .tag(WAYPOINT_TAG)
                .anchors("bottom")
                .icon(drawable)
            val waypointMarker = mapController.addMarker(markerOptions)
            waypointMarkers.add(waypointMarker)
        }

        // Refreshed once after all markers are added rather than once per marker.
        mapController.refreshMarkerSymbolLayer()
    }

    /**
     * Null when the location manager has no current position.
     */
    private fun getUserLocation(): LatLng? =
        CalvevelLocationManager.getInstance().currentLatLng

    /**
     * No-op when there are no debug tools.
     */
    override fun simulateRouteDebugTools() = debugTools?.simulateNavigation() ?: Unit
}
