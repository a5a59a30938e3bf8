/*
 * Ties a map screen's lifecycle to three view models and turns map events into view-model calls.
 * While resumed, it registers camera, marker, polygon, map-event and location-button listeners on
 * the map view model and observes the clicked POI; onPause removes the same set. Camera phases go
 * to the POI view model, and taps become actions on the around-me view model. A clicked POI is
 * first reported as an action, then selected by identifier, then the camera moves to it, and for
 * micromobility or docking-station POIs the map's filter config is replaced.
 */
package fr.galrotec.feature.aroundme.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.feature.aroundme.viewmodel.AroundMeViewModel
import fr.galrotec.feature.aroundme.viewmodel.AroundMeViewModel.UiAction.MapEventClicked
import fr.galrotec.feature.aroundme.viewmodel.AroundMeViewModel.UiAction.MapPolygonClick
import fr.galrotec.feature.aroundme.viewmodel.AroundMeViewModel.UiAction.OnUserLocationClick
import fr.galrotec.feature.aroundme.viewmodel.AroundMeViewModel.UiAction.UserSelectPOI
import fr.galrotec.feature.map.pois.mappers.toLatLng
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.map.model.LocalizedEventLegend
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnIntegratedPolygonClickListener
import fr.galrotec.library.map.sdk.api.OnMapEventClickListener
import fr.galrotec.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraAnimationCallback
import fr.galrotec.library.map.sdk.calvevel.toCalvevelCameraUpdate
import fr.galrotec.library.map.viewmodel.MapViewModel

internal class AroundMeMapObserver(
    private val mapViewModel: MapViewModel,
    private val mapPoisViewModel: MapPoisViewModel,
    private val aroundMeViewModel: AroundMeViewModel,
    private val cameraAnimationCallback: CameraAnimationCallback,
) : DefaultLifecycleObserver {

    /**
     * Each camera phase is passed on unchanged, together with the controller that raised it, so
     * the POI view model can react to start and idle itself.
     */
    private val cameraListener = object : MapViewModel.CameraListener {
        override fun onCameraAnimationMoveStarted(map: MapController) {
            mapPoisViewModel.onCameraAnimationMoveStarted(map)
        }

        override fun onCameraGestureMoveStarted(map: MapController) {
            mapPoisViewModel.onCameraGestureMoveStarted(map)
        }

        override fun onCameraIdle(map: MapController) {
            mapPoisViewModel.onCameraIdle(map)
        }
    }

    /**
     * A null clicked POI still reaches onPoiSelected, so the around-me view model also hears of a
     * deselection.
     */
    private val clickedPoiObserver = Observer<MapPoi<*>?> { clickedPoi ->
        onPoiSelected(clickedPoi)
    }

    private val myLocationButtonClickListener = object : OnMyLocationButtonClickListener {
        override fun onMyLocationButtonClick(): Boolean {
            aroundMeViewModel.processAction(OnUserLocationClick)
            // The action is sent on every tap, and the callback always reports false.
            return false
        }
    }

    private val mapEventClickListener = object : OnMapEventClickListener {
        override fun onMapEventClick() {
            aroundMeViewModel.processAction(MapEventClicked)
        }
    }
    private val integratedPolygonClickListener = object : OnIntegratedPolygonClickListener {
        override fun onIntegratedMapPolygonClick(legend: LocalizedEventLegend?) {
            aroundMeViewModel.processAction(MapPolygonClick(legend))
        }
    }

    /**
     * The camera update targets zoom 17, converted from the Google zoom scale; if the POI gives no
     * position, the camera stays put and the callback is never used.
     */
    private fun centerCameraOn(poi: MapPoi<*>) {
        val lng = poi.toLatLng()?.toCalvevelCameraUpdate(
            zoomLevel = ZoomLevel.fromGoogleScale(
                value = 17f,
            ),
        )
        lng?.let {
            mapViewModel.animateCamera(
                lng,
                callback = cameraAnimationCallback,
            )
        }
    }

    private fun selectMapPoi(poi: MapPoi<*>) {
        mapPoisViewModel.select(poiIdentifier = poi.identifier)
    }

    /**
     * The action is sent for null too; only a non-null POI is selected, centered on and filtered,
     * in that order.
     */
    private fun onPoiSelected(poi: MapPoi<*>?) {
        aroundMeViewModel.processAction(UserSelectPOI(poi))
        if (poi != null) {
            selectMapPoi(poi)
            centerCameraOn(poi)
            applyPoiFilters(poi)
        }
    }

    /**
     * For example, a bicycle micromobility POI yields three filters: its zone filter (provider id,
     * vehicle type, offer reference), the bike station filter and the bicycle micromobility
     * filter. A kick scooter yields two, and a docking station yields the bike station and bicycle
     * filters.
     */
    private fun applyPoiFilters(poi: MapPoi<*>) {
        val filters = when (poi) {
            is MapPoi.Micromobility -> buildSet<MapPoisFilter> {
                add(
                    MapPoisFilter.MicromobilityZoneFilter(
                        poi.provider.id,
                        poi.vehicleType,
                        poi.offerReference,
                    ),
                )
                // This when has no else branch, so any other vehicle type keeps only the zone
                // filter.
                when (poi.vehicleType) {
                    VehicleTypeDomain.BICYCLE -> {
                        add(MapPoisFilter.BikeStationFilter)
                        add(MapPoisFilter.MicromobilityFilter(VehicleTypeDomain.BICYCLE))
                    }

                    VehicleTypeDomain.KICKSCOOTER -> {
                        add(MapPoisFilter.MicromobilityFilter(VehicleTypeDomain.KICKSCOOTER))
                    }
                }
            }

            is MapPoi.DockingStation -> setOf(
                MapPoisFilter.BikeStationFilter,
                MapPoisFilter.MicromobilityFilter(VehicleTypeDomain.BICYCLE),
            )

            else -> null
        }
        // POI types other than micromobility and docking station give null here and leave the
        // current config untouched.
        if (filters != null) {
            mapPoisViewModel.setConfig(MapPoisConfig.Filters(filters))
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Removes exactly what onResume added, and stops observing clicked POIs so taps that arrive
     * while paused are not handled.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        with(mapViewModel) {
            removeCameraListener(cameraListener)
            removeMarkerClickListener(mapPoisViewModel)
            removePolygonClickListener(mapPoisViewModel)
            removeIntegratedPolygonClickListener(integratedPolygonClickListener)
            removeMapEventClickListener(mapEventClickListener)
            removeMyLocationButtonClickListener(myLocationButtonClickListener)
            stopObservingLocationUpdate()
            disableGestures()
            disableCompass()
        }
        this.mapPoisViewModel.getClickedMapPoi().removeObserver(clickedPoiObserver)
    }

    /**
     * Registration happens on each resume; if it ran without the matching onPause, listeners would
     * be added twice. The location provider status is checked before location updates start.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        with(mapViewModel) {
            addCameraListener(cameraListener)
            addMarkerClickListener(mapPoisViewModel)
            addPolygonClickListener(mapPoisViewModel)
            addIntegratedPolygonClickListener(integratedPolygonClickListener)
            addMapEventClickListener(mapEventClickListener)
            addMyLocationButtonClickListener(myLocationButtonClickListener)
            checkLocationProviderStatusChange()
            startObservingLocationUpdate()
            enableGestures()
            enableCompass()
        }
        // Passing the owner ties this observer to the owner's lifecycle, on top of the explicit
        // removal in onPause.
        this.mapPoisViewModel.getClickedMapPoi().observe(owner, clickedPoiObserver)
    }

    /**
     * The geolocation button is shown on each start; nothing here hides it again.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        with(mapViewModel) {
            showGeolocationButton()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Resets the map camera each time the owner stops, after onPause has already removed the
        // listeners.
        mapViewModel.resetCamera()
    }
}
