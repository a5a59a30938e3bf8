/*
 * Connects the map to the POI view model while its lifecycle owner is resumed. On resume it
 * registers camera, click and location listeners with MapViewModel, enables gestures and the
 * compass, and starts observing the clicked POI. On pause it undoes each of these steps.
 * mapPoisViewModel itself is registered as the map, marker and polygon click listener, and camera
 * events are forwarded to it. A clicked POI is selected and the camera is animated to it, while a
 * null click clears the selection. The add and remove calls must stay paired, because resume and
 * pause can alternate many times.
 */
package fr.galrotec.feature.schedules.ui.components.map

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.identifier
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

class SchedulesMapObserver(
    private val mapViewModel: MapViewModel,
    private val mapPoisViewModel: MapPoisViewModel,
    private val cameraAnimationCallback: CameraAnimationCallback,
) : DefaultLifecycleObserver {
    /**
     * Forwards the start of animated and gesture camera moves, and camera idle, to the POI view
     * model, passing the MapController along each time.
     */
    private val cameraListener = object : MapViewModel.CameraListener {
        override fun onCameraAnimationMoveStarted(map: MapController) {
            mapPoisViewModel.onCameraAnimationMoveStarted(map = map)
        }

        override fun onCameraGestureMoveStarted(map: MapController) {
            mapPoisViewModel.onCameraGestureMoveStarted(map = map)
        }

        override fun onCameraIdle(map: MapController) {
            mapPoisViewModel.onCameraIdle(map = map)
        }
    }
    /**
     * These no-op listeners are fields so that the instances added in onResume are the same ones
     * removed in onPause. This one always returns false.
     */
    private val myLocationButtonClickListener = object : OnMyLocationButtonClickListener {
        override fun onMyLocationButtonClick(): Boolean = false
    }
    private val mapEventClickListener = object : OnMapEventClickListener {
        override fun onMapEventClick() = Unit
    }
    private val integratedPolygonClickListener = object : OnIntegratedPolygonClickListener {
        override fun onIntegratedMapPolygonClick(legend: LocalizedEventLegend?) = Unit
    }
    /**
     * Kept as a field so that removeObserver in onPause receives the same instance that observe
     * was given.
     */
    private val clickedPoiObserver = Observer<MapPoi<*>?> { poi -> onPoiClick(poi) }

    /**
     * Returns without moving the camera if the POI yields no coordinates. Otherwise it zooms to
     * level 17 on the Google scale, and the callback given at construction receives the
     * animation's events.
     */
    private fun animateToPoi(poi: MapPoi<*>) {
        val latLng = poi.toLatLng() ?: return
        val update = latLng.toCalvevelCameraUpdate(ZoomLevel.fromGoogleScale(17f))
        mapViewModel.animateCamera(
            isCameraUpdate = update,
            callback = cameraAnimationCallback,
        )
    }

    private fun selectPoi(poi: MapPoi<*>) {
        mapPoisViewModel.select(poi.identifier)
    }

    /**
     * The POI is selected before the animation starts, so selection still happens when
     * animateToPoi returns early for lack of coordinates.
     */
    private fun onPoiClick(poi: MapPoi<*>?) {
        if (poi != null) {
            selectPoi(poi)
            animateToPoi(poi)
        }

        if (poi == null) {
            mapPoisViewModel.deselect()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Removes in the same order as onResume adds, using the same listener instances, so
        // nothing stays registered while paused.
        mapViewModel.removeCameraListener(listener = cameraListener)
        mapViewModel.removeMapClickListener(listener = mapPoisViewModel)
        mapViewModel.removeMarkerClickListener(listener = mapPoisViewModel)
        mapViewModel.removePolygonClickListener(listener = mapPoisViewModel)
        mapViewModel.removeMyLocationButtonClickListener(myLocationButtonClickListener)
        mapViewModel.removeIntegratedPolygonClickListener(integratedPolygonClickListener)
        mapViewModel.removeMapEventClickListener(mapEventClickListener)
        // While paused, location updates stop and both gestures and the compass are turned off.
        mapViewModel.stopObservingLocationUpdate()
        mapViewModel.disableGestures()
        mapViewModel.disableCompass()
        mapPoisViewModel.getClickedMapPoi().removeObserver(clickedPoiObserver)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapViewModel.addCameraListener(listener = cameraListener)
        mapViewModel.addMapClickListener(listener = mapPoisViewModel)
        mapViewModel.addMarkerClickListener(listener = mapPoisViewModel)
        mapViewModel.addPolygonClickListener(listener = mapPoisViewModel)
        mapViewModel.addMyLocationButtonClickListener(myLocationButtonClickListener)
        mapViewModel.addIntegratedPolygonClickListener(integratedPolygonClickListener)
        mapViewModel.addMapEventClickListener(mapEventClickListener)
        // The location provider status is checked before location updates are started.
        mapViewModel.checkLocationProviderStatusChange()
        mapViewModel.startObservingLocationUpdate()
        mapViewModel.enableGestures()
        mapViewModel.enableCompass()
        // LiveData delivers its current value to an observer once the owner becomes active, so on
        // each resume a previously clicked POI can be selected and animated to again.
        mapPoisViewModel.getClickedMapPoi().observe(owner, clickedPoiObserver)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The geolocation button is shown on every start, before onResume adds the listeners.
        mapViewModel.showGeolocationButton()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Lifecycle order runs onPause before onStop, so the camera is reset after the listeners
        // and gestures have already been removed.
        mapViewModel.resetCamera()
    }
}
