/*
 * Ties the map to the route screen's lifecycle. Between onResume and onPause it keeps five
 * listeners registered, which forward map taps and location-button, map-event and polygon clicks
 * to RouteViewModel as UiActions. onResume also enables gestures, the compass and the navigation
 * button, and onStop resets the camera and disables those same controls. onDestroy cancels drawing
 * and clears both the map and the navigation model. drawItinerary replaces whatever is on the map
 * with one itinerary drawn through ItineraryAnimator, then fits the camera to that itinerary's
 * bounds.
 */
package fr.galrotec.feature.itineraries.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import fr.galrotec.feature.itineraries.map.ItineraryAnimator
import fr.galrotec.feature.itineraries.map.model.ItineraryDrawData
import fr.galrotec.feature.itineraries.mappers.computeBounds
import fr.galrotec.feature.itineraries.viewmodel.RouteViewModel
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.model.LocalizedEventLegend
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnIntegratedPolygonClickListener
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.sdk.api.OnMapEventClickListener
import fr.galrotec.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.map.viewmodel.MapViewModel

class RouteMapObserver(
    private val mapViewModel: MapViewModel,
    private val routeViewModel: RouteViewModel,
    private val itineraryAnimator: ItineraryAnimator
) : DefaultLifecycleObserver {
    /**
     * Re-syncs marker visibility each time the camera comes to rest; the start of a gesture is
     * ignored.
     */
    private val cameraListener = object : MapViewModel.CameraListener {
        override fun onCameraGestureMoveStarted(map: MapController) = Unit
        override fun onCameraIdle(map: MapController) {
            itineraryAnimator.syncMarkerVisibility(map)
        }
    }

    private val mapClickListener = object : OnMapClickListener {
        // The position and the string are dropped, so only the fact that a tap happened reaches
        // the view model.
        override fun onMapClick(position: LatLng, s: String?) {
            routeViewModel.processAction(RouteViewModel.UiAction.OnMapClick)
        }
    }

    private val myLocationButtonClickListener = object : OnMyLocationButtonClickListener {
        override fun onMyLocationButtonClick(): Boolean {
            routeViewModel.processAction(RouteViewModel.UiAction.OnUserLocationClick)
            return false
        }
    }

    private val mapEventClickListener = object : OnMapEventClickListener {
        override fun onMapEventClick() {
            routeViewModel.processAction(RouteViewModel.UiAction.MapEventClicked)
        }
    }

    private val integratedPolygonClickListener = object : OnIntegratedPolygonClickListener {
        // The legend is not passed on, so every polygon click becomes the same action.
        override fun onIntegratedMapPolygonClick(legend: LocalizedEventLegend?) {
            routeViewModel.processAction(RouteViewModel.UiAction.OnMapPolygonClick)
        }
    }

    fun drawItinerary(drawData: ItineraryDrawData) {
        // Clearing first makes each call replace the previous itinerary instead of drawing on top
        // of it.
        mapViewModel.clearMap()
        mapViewModel.setupNavigation(drawData.navigationModel)
        // Travel mode draws the trip itself, and otherwise the selection view is drawn. If the map
        // is null nothing is drawn, but the camera animation below still runs.
        if (drawData.shouldDrawItineraryTravel) {
            mapViewModel.map?.let { itineraryAnimator.drawTravel(it, drawData) }
        } else {
            mapViewModel.map?.let { itineraryAnimator.drawSelection(it, drawData) }
        }
        // Bounds come from the whole itinerary, whichever drawing path ran.
        animateCameraToItineraryBounds(drawData.itinerary.computeBounds())
    }

    fun animateCameraToItineraryBounds(bounds: LatLngBounds) {
        mapViewModel.animateCamera(bounds)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Pending draw work is cancelled before the map is cleared and navigation is set to null,
        // so no itinerary or navigation model is left behind.
        itineraryAnimator.cancelDraw()
        mapViewModel.clearMap()
        mapViewModel.setupNavigation(null)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // This removes exactly the listeners onResume adds, so repeated pause and resume cycles
        // never register the same listener twice.
        mapViewModel.removeCameraListener(cameraListener)
        mapViewModel.removeMapClickListener(mapClickListener)
        mapViewModel.removeMyLocationButtonClickListener(myLocationButtonClickListener)
        mapViewModel.removeIntegratedPolygonClickListener(integratedPolygonClickListener)
        mapViewModel.removeMapEventClickListener(mapEventClickListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapViewModel.addCameraListener(cameraListener)
        mapViewModel.addMapClickListener(mapClickListener)
        mapViewModel.addMyLocationButtonClickListener(myLocationButtonClickListener)
        mapViewModel.addIntegratedPolygonClickListener(integratedPolygonClickListener)
        mapViewModel.addMapEventClickListener(mapEventClickListener)
        mapViewModel.showGeolocationButton()

        // These three controls are turned on here and turned off again in onStop.
        mapViewModel.enableNavigationButton(true)
        mapViewModel.enableGestures()
        mapViewModel.enableCompass()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mapViewModel.showGeolocationButton()
    }

    override fun onStop(owner: LifecycleOwner) {
        // The camera is reset and the geolocation button hidden. The controls enabled in onResume
        // are then disabled, and the navigation tooltip is asked to hide.
        mapViewModel.resetCamera()
        mapViewModel.hideGeolocationButton()

        mapViewModel.enableNavigationButton(false)
        mapViewModel.disableGestures()
        mapViewModel.disableCompass()
        mapViewModel.onRequestHideNavigationTooltip()
    }
}
