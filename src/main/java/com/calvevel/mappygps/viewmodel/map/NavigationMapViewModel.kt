/*
 * Connects the shared GPS navigation controller to a map controller, so trip events show on the
 * map and camera and way-name changes reach the UI. The init block follows the controller flow and
 * moves the navigation listener to each newly emitted controller. initMapController builds the map
 * controller. Drawing and navigation calls are skipped until it has run, because mapController is
 * null before then. Clearing the view model ends navigation on the map and destroys the map
 * controller.
 */
package com.calvevel.mappygps.viewmodel.map

import android.app.Application
import android.location.Location
import android.view.MotionEvent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.trip.session.TripSessionState
import com.mapbox.navigation.ui.map.NavigationMapboxMap
import com.mapbox.navigation.ui.map.OnWayNameChangedListener
import com.calvevel.mappygps.controller.gps.ACalvevelGPSController
import com.calvevel.mappygps.controller.gps.CalvevelGPSInterfaceController
import com.calvevel.mappygps.controller.map.CalvevelGPSControllerMap
import com.calvevel.mappygps.controller.map.CalvevelGPSInterfaceControllerMap
import com.calvevel.mappygps.utils.MutableLiveEvent
import com.calvevel.mappygps.viewmodel.map.model.TrackingMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class NavigationMapViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Replaced on each emission of ACalvevelGPSController.gpsController, and null until the first
     * one arrives.
     */
    private var controller: ACalvevelGPSController? = null
    private var mapController: CalvevelGPSControllerMap? = null
    private val navigationListener = NavigationInterfaceListener()
    private val wayNameListener = WayNameListener()
    private val mapListener = MapCameraListener()
    private val mapTouchEvents = MutableLiveEvent<MotionEvent>()

    /**
     * Posted from MapCameraListener whenever the map reports a change in camera tracking.
     */
    private val _cameraMode: MutableLiveData<Int> = MutableLiveData()
    /**
     * Fed by WayNameListener, which is handed to the map controller when a trip session starts or
     * stops.
     */
    private val _wayName : MutableLiveEvent<String> = MutableLiveEvent()

    internal suspend fun deinit() {
        mapController?.endNavigationOnMap()
        mapController = null
        CalvevelGPSControllerMap.destroy()
    }

    /**
     * Draws the route on the map and gives it to the controller as its only route; each step is
     * skipped if its controller is null.
     */
    fun draw(route: DirectionsRoute) {
        mapController?.drawRoute(route)
        controller?.setRoutes(listOf(route))
    }


    val cameraMode: LiveData<Int> get() = _cameraMode
    val currentCameraMode: Int? get() = cameraMode.value
    val mapTouchEvent: LiveData<MotionEvent> get() = mapTouchEvents
    val wayName : LiveData<String> get() = _wayName

    init {
        viewModelScope.launch {
            // The listener is removed from the previous controller before switching, so only the
            // current controller calls NavigationInterfaceListener.
            ACalvevelGPSController.gpsController.collect {
                controller?.removeListener(navigationListener)
                controller = it
                controller?.addListener(navigationListener)
            }
        }
    }

    /**
     * runBlocking makes the caller wait for the suspending create call; the returned map is also
     * stored as mapController for later calls.
     */
    internal fun initMapController(
        mapView: MapView,
        mapBoxMap: MapboxMap,
        routeBelowLayerId: String,
        lifecycleOwner: LifecycleOwner
    ): CalvevelGPSControllerMap = runBlocking {
        val options =
            NavigationMapboxMap.Builder(mapView, mapBoxMap, lifecycleOwner)
                .routeBelowLayerId(routeBelowLayerId)
        val map = CalvevelGPSControllerMap.create(options, mapListener)
        mapController = map

        // a trip that is already running continues on the new map
        controller?.takeIf { it.tripSessionState == TripSessionState.STARTED }?.let { map.startNavigation(it) }

        return@runBlocking map
    }


    /**
     * deinit suspends, so it runs blocking and finishes before the superclass cleanup.
     */
    override fun onCleared() {
        runBlocking {
            deinit()
        }
        super.onCleared()
    }

    internal fun onMapTouch(event: MotionEvent) {
        mapTouchEvents.postValue(event)
    }

    fun shouldCenterCamera(): Boolean {
        // Returns false only when the last reported camera mode is 34; a null mode, before any
        // report, returns true.
        return currentCameraMode != 34
    }

    fun shouldReCenterAutoCamera(): Boolean {
        return true
    }

    fun updateCameraTracking(mode: TrackingMode) {
        when (mode) {
            // Tracking resets the camera with tracking on only while a trip session is started;
            // the elvis return exits only when there is no map controller.
            TrackingMode.TRACKING -> mapController?.reset(controller?.tripSessionState == TripSessionState.STARTED) ?: return
            TrackingMode.FREE -> mapController?.reset(false) ?: return
            else -> return
        }
    }

    private inner class MapCameraListener : CalvevelGPSInterfaceControllerMap {

        override fun onCameraTrackingChanged(mode: Int) {
            _cameraMode.postValue(mode)
        }
    }

    private inner class NavigationInterfaceListener : CalvevelGPSInterfaceController {

        override fun startNavigation(
            directionsRoutes: List<DirectionsRoute>,
            options: NavigationOptions
        ) {
            // Starting navigation on the map needs both controllers; if either is null, nothing
            // happens.
            controller?.let { mapController?.startNavigation(it) }
        }

        override fun stopTripSession(clearState: Boolean, clearRoute: Boolean) {
            mapController?.stopTripSession(clearState, wayNameListener)
        }

        override fun startTripSession(withForegroundService: Boolean) {
            mapController?.startTripSession(wayNameListener)
        }

        /**
         * The location comes from the map's location component, not from the GPS controller, and
         * is null without a map controller.
         */
        override val lastLocation: Location?
            get() = mapController?.locationComponent?.lastKnownLocation

        override fun updateDirectionRoute(directionRoute: DirectionsRoute) {
            mapController?.drawRoute(directionRoute)
        }

        override fun onFinalDestinationArrival(routeProgress: RouteProgress) {
            mapController?.endNavigationOnMap()
        }

        /**
         * Going off route clears the drawn route rather than ending navigation.
         */
        override fun offRoute() {
            mapController?.clearRouteOnMap()
        }

    }

    private inner class WayNameListener : OnWayNameChangedListener {
        override fun onWayNameChanged(wayName: String) {
            _wayName.postValue(wayName)
        }

    }
}
