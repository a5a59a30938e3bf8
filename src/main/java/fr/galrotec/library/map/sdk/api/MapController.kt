/*
 * Declares the map operations that the map code calls without depending on a concrete SDK. These
 * cover camera moves and animations, camera state, markers, polylines, polygons, the POI
 * background, the provider mode, and click, idle and move-start listeners. The add methods return
 * handle types that the matching remove methods take back.
 */
package fr.galrotec.library.map.sdk.api

import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.sdk.api.model.CameraAnimationCallback
import fr.galrotec.library.map.sdk.api.model.CameraAnimationDuration
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.map.sdk.api.model.IsMarker
import fr.galrotec.library.map.sdk.api.model.IsPolygon
import fr.galrotec.library.map.sdk.api.model.IsPolyline
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.sdk.api.model.PolygonOptions
import fr.galrotec.library.map.sdk.api.model.PolylineOptions

interface MapController {

    // CAMERA
    fun moveCamera(update: IsCameraUpdate)

    /**
     * The duration defaults to CameraAnimationDuration.DEFAULT and the callback to none, so
     * callers can pass only the update.
     */
    fun animateCamera(
        update: IsCameraUpdate,
        duration: CameraAnimationDuration = CameraAnimationDuration.DEFAULT,
        callback: CameraAnimationCallback? = null
    )

    val cameraPosition: LatLng
    /**
     * ZoomLevel stores the zoom in Google scale and converts it to Calvevel scale as Google minus
     * one, floored at 0.
     */
    val cameraZoomLevel: ZoomLevel

    /**
     * Derived from cameraZoomLevel by default, so implementations need provide only the ZoomLevel.
     */
    val cameraZoom: Float
        get() = cameraZoomLevel.inGoogleScale()
    val cameraLatLngBounds: LatLngBounds

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    fun resetCamera()

    fun stopAnimation()

    // MARKERS
    fun addMarker(options: MarkerOptions): IsMarker
    fun removeMarker(marker: IsMarker)

    fun showAllPOIBackground()
    fun clearAllPOIBackground()

    fun refreshMarkers()

    fun setOnMarkerClickListener(onMarkerClickListener: OnMarkerClickListener)

    fun setOnPolygonClickListener(listener: OnPolygonClickListener)

    fun setOnIntegratedPolygonClickListener(listener: OnIntegratedPolygonClickListener)

    fun setOnMapClickListener(onMapClickListener: OnMapClickListener)

    // POLYGON
    fun refreshPolylines()

    fun addPolyline(options: PolylineOptions): IsPolyline

    fun addPolygon(options: PolygonOptions): IsPolygon

    fun removePolygon(polygon: IsPolygon)

    fun setProvider(mode: NavigationModel.Mode)

    fun clear()

    // EVENTS
    fun setOnCameraIdleListener(onCameraIdleListener: OnCameraIdleListener)

    fun setOnCameraMoveStartedListener(onCameraMoveStartedListener: OnCameraMoveStartedListener)
}
