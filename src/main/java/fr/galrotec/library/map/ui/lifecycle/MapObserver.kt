/*
 * Registers optional map listeners on the MapViewModel only while a lifecycle is resumed. After
 * bind, each ON_RESUME adds every non-null listener and each ON_PAUSE removes the same instances,
 * so adds and removes stay paired across repeated resume and pause cycles.
 */
package fr.galrotec.library.map.ui.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import fr.galrotec.library.map.sdk.api.OnIntegratedPolygonClickListener
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.sdk.api.OnMapEventClickListener
import fr.galrotec.library.map.sdk.api.OnMarkerClickListener
import fr.galrotec.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.galrotec.library.map.sdk.api.OnPolygonClickListener
import fr.galrotec.library.map.viewmodel.MapViewModel

/**
 * Every listener defaults to null, and a null one is skipped on both add and remove, so an
 * observer built with one listener touches only that registration.
 */
class MapObserver(
    private val mapViewModel: MapViewModel,
    private val cameraListener: MapViewModel.CameraListener? = null,
    private val mapClickListener: OnMapClickListener? = null,
    private val markerClickListener: OnMarkerClickListener? = null,
    private val polygonClickListener: OnPolygonClickListener? = null,
    private val integratedPolygonClickListener: OnIntegratedPolygonClickListener? = null,
    private val mapEventClickListener: OnMapEventClickListener? = null,
    private val myLocationButtonClickListener: OnMyLocationButtonClickListener? = null,
): LifecycleObserver {
    /**
     * Runs on every resume, not just the first, which is why removeListener must undo each add.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun addListener() {
        cameraListener?.let { mapViewModel.addCameraListener(it) }
        mapClickListener?.let { mapViewModel.addMapClickListener(it) }
        markerClickListener?.let { mapViewModel.addMarkerClickListener(it) }
        polygonClickListener?.let { mapViewModel.addPolygonClickListener(it) }
        integratedPolygonClickListener?.let { mapViewModel.addIntegratedPolygonClickListener(it) }
        mapEventClickListener?.let { mapViewModel.addMapEventClickListener(it) }
        myLocationButtonClickListener?.let { mapViewModel.addMyLocationButtonClickListener(it) }
    }

    /**
     * Nothing is registered before this call; if the lifecycle is already resumed, androidx
     * replays the missed events, so addListener runs at once.
     */
    fun bind(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * Removes the exact instances held in the fields.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun removeListener() {
        cameraListener?.let { mapViewModel.removeCameraListener(it) }
        mapClickListener?.let { mapViewModel.removeMapClickListener(it) }
        markerClickListener?.let { mapViewModel.removeMarkerClickListener(it) }
        polygonClickListener?.let { mapViewModel.removePolygonClickListener(it) }
        integratedPolygonClickListener?.let { mapViewModel.removeIntegratedPolygonClickListener(it) }
        mapEventClickListener?.let { mapViewModel.removeMapEventClickListener(it) }
        myLocationButtonClickListener?.let { mapViewModel.removeMyLocationButtonClickListener(it) }
    }
}
