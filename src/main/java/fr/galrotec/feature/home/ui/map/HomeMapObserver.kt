/*
 * Ties the home map screen's lifecycle to location tracking and camera events. On start it hides
 * the geolocation button. On resume it starts location updates in both view models, turns off the
 * compass and gestures, and registers itself as camera listener. On pause it reverses the location
 * updates and the listener registration. While registered, it passes each camera start and idle
 * callback unchanged to MapPoisViewModel.
 */
package fr.galrotec.feature.home.ui.map

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.viewmodel.MapViewModel

/**
 * class d'information lifecycle et tasks de la home map
 */
class HomeMapObserver(
    private val mapViewModel: MapViewModel,
    private val mapPoisViewModel: MapPoisViewModel,
    private val homeMapViewModel: HomeMapViewModel
) : DefaultLifecycleObserver, MapViewModel.CameraListener {


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mapViewModel.hideGeolocationButton()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        homeMapViewModel.startLocationUpdates()
        mapViewModel.startObservingLocationUpdate()
        mapViewModel.disableCompass()
        mapViewModel.disableGestures()
        // Added on each resume and removed in onPause, so camera callbacks reach the POI view
        // model only while the screen is resumed.
        mapViewModel.addCameraListener(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        homeMapViewModel.stopLocationUpdates()
        mapViewModel.stopObservingLocationUpdate()
        // Removing the listener here balances the add in onResume, so each resume and pause cycle
        // leaves no extra registration behind.
        mapViewModel.removeCameraListener(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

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
