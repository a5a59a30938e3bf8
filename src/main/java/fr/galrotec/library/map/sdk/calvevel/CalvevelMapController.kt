/*
 * Adapts the library's MapController interface onto a Calvevel SDK controller. Camera calls unwrap
 * the MapPosition builders made by CalvevelCameraUpdateProxyFactory. Markers, polylines and
 * polygons are built as SDK objects and returned in wrappers that the remove methods cast back.
 * Each added polygon is also converted to a GeoJSON Polygon and kept in an insertion-ordered map.
 * The controller registers itself as the SDK map click listener, and its onMapClick uses that map
 * to hit-test polygons before falling back to the plain map click listener.
 */
package fr.galrotec.library.map.sdk.calvevel

import android.graphics.Color
import com.calvevel.common.model.LatLng
import com.calvevel.map.base.domain.model.map.MapPosition
import com.calvevel.map.base.domain.model.map.CalvevelSection
import com.calvevel.map.base.domain.model.map.StyleSection
import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI
import com.calvevel.map.base.domain.model.poi.BackgroundPOI
import com.calvevel.map.base.domain.model.poi.TypeBackgroundPOI
import com.calvevel.map.base.presentation.interfaces.CancelableCallback
import fr.galrotec.library.design.extension.pxToDpF
import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.model.mapper.toLocalizedEventLegend
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnCameraIdleListener
import fr.galrotec.library.map.sdk.api.OnCameraMoveStartedListener
import fr.galrotec.library.map.sdk.api.OnIntegratedPolygonClickListener
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.sdk.api.OnMarkerClickListener
import fr.galrotec.library.map.sdk.api.OnPolygonClickListener
import fr.galrotec.library.map.sdk.api.ZoomLevel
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
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon
import org.maplibre.turf.TurfJoins
import timber.log.Timber
import com.calvevel.map.base.domain.model.map.CalvevelMarker as SdkCalvevelMarker
import com.calvevel.map.base.domain.model.map.CalvevelPolygon as SdkPolygon
import com.calvevel.map.base.domain.model.map.CalvevelPolyline as SdkPolyline
import com.calvevel.map.base.presentation.MapController as SdkMapController

class CalvevelMapController(private val sdkMapController: SdkMapController) : MapController,
    SdkMapController.OnMapClickListener {
    private var mapClickListener: OnMapClickListener? = null
    private var polygonClickListener: OnPolygonClickListener? = null
    private var integratedPolygonClickListener: OnIntegratedPolygonClickListener? = null
    /**
     * Keyed by the returned wrapper; insertion order is what lets onMapClick test the newest
     * polygon first.
     */
    private val polygons = LinkedHashMap<IsPolygon, Polygon>(1)
    /**
     * The dash pattern and dot spacing are shared by every polyline this controller adds.
     */
    private val dashPattern = arrayOf(2.0f, 1.5f)
    private val dotSpacing = 2.0f

    override val cameraPosition: fr.galrotec.library.core.geo.LatLng get() = sdkMapController.center.convert()

    /**
     * Defers to the MapController interface's own default implementation rather than asking the
     * SDK.
     */
    override val cameraZoom: Float get() = super.cameraZoom

    override val cameraZoomLevel: ZoomLevel get() = ZoomLevel.fromCalvevelScale(sdkMapController.zoom)

    override fun moveCamera(cameraUpdate: IsCameraUpdate) {
        // Throws ClassCastException for updates not built by CalvevelCameraUpdateProxyFactory.
        sdkMapController.moveTo((cameraUpdate as CalvevelCameraUpdate).mapPositionBuilder)
    }

    override fun animateCamera(
        cameraUpdate: IsCameraUpdate,
        duration: CameraAnimationDuration,
        callback: CameraAnimationCallback?
    ) {
        // onStart fires before the SDK call, and onComplete fires after either onCancel or
        // onFinish, so callers get exactly one completion per animation.
        callback?.onStart()
        sdkMapController.animateTo(
            (cameraUpdate as CalvevelCameraUpdate).mapPositionBuilder,
            object : CancelableCallback {
                override fun onCancel() {
                    callback?.onCancel()
                    callback?.onComplete()
                }

                override fun onFinish() {
                    callback?.onFinish()
                    callback?.onComplete()
                }
            }
        )
    }

    override fun stopAnimation() {}

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        sdkMapController.setPadding(left, top, right, bottom)
    }

    override fun setProvider(mode: NavigationModel.Mode) {}

    /**
     * Only tilt and bearing are reset to 0 around the current center; the reset is animated with
     * the short duration and no callback.
     */
    override fun resetCamera() {
        val currentPosition = sdkMapController.center
        val target = MapPosition.fromPosition(currentPosition).tilt(0.0).bearing(0.0)
        animateCamera(CalvevelCameraUpdate(target), CameraAnimationDuration.SHORT)
    }

    /**
     * Throws IllegalStateException when the SDK reports no visible bounding box, for example
     * before layout.
     */
    override val cameraLatLngBounds: LatLngBounds
        get() = checkNotNull(sdkMapController.visibleBoundingBox?.convert()) {
            "SDK\u202fCalvevel : No visible bounding box"
        }

    override fun setOnCameraIdleListener(listener: OnCameraIdleListener) {
        sdkMapController.setOnMapCameraIdleListener {
            listener.onCameraIdle(this)
        }
    }

    override fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener) {
        // Only the SDK's third argument, the move reason, is used; the two position arguments are
        // ignored.
        sdkMapController.setOnMapCenterChangedListener { _, _, reason ->
            listener.onCameraMoveStarted(
                this,
                // Translates the SDK's move reason into this library's reason code
                when (reason) {
                    // Reasons 2 and 3 swap codes, e.g. SDK reason 2 is reported as 3, and any
                    // unknown reason becomes 4.
                    1 -> 1
                    2 -> 3
                    3 -> 2
                    else -> 4
                }
            )
        }
    }

    override fun setOnIntegratedPolygonClickListener(listener: OnIntegratedPolygonClickListener) {
        // The field is read inside the SDK lambda at click time, so a later call swaps the
        // listener without re-registering anything extra.
        integratedPolygonClickListener = listener
        sdkMapController.setOnPolygonClickListener {
            integratedPolygonClickListener?.onIntegratedMapPolygonClick(it.toLocalizedEventLegend())
        }
    }

    override fun addPolyline(polylineOptions: PolylineOptions): IsPolyline {
        // Each polyline is a single section holding all the points, styled from the options'
        // pattern and color.
        val calvevelPolyline = SdkPolyline.Builder()
            .withWhiteStrokeForSolid(false)
            .dashPattern(dashPattern)
            .dotSpacing(dotSpacing)
            .addSection(
                CalvevelSection.Builder(polylineOptions.points.map { it.toCalvevelLatLng() }.toTypedArray())
                    .style(polylineOptions.pattern.toSdkStyle())
                    .color(polylineOptions.color)
                    .width(polylineOptions.width?.toInt()?.pxToDpF ?: 4f)
                    .alpha(Color.alpha(polylineOptions.color) / 255f)
                    .build()
            )
            .build()
        sdkMapController.addStylePolyline(calvevelPolyline, true)
        // The wrapper keeps the options' color and points so they can be read back without
        // querying the SDK.
        return CalvevelPolyline(calvevelPolyline).apply {
            color = polylineOptions.color
            points = polylineOptions.points
        }
    }

    override fun setOnPolygonClickListener(listener: OnPolygonClickListener) {
        polygonClickListener = listener
        // Polygon and plain map clicks share the same SDK registration; onMapClick decides which
        // listener gets each click.
        sdkMapController.setOnMapClickListener(this)
    }

    override fun addPolygon(polygonOptions: PolygonOptions): IsPolygon {
        // The outline is given as GeoJSON Points while the holes use MapLibre LatLng, matching
        // what the SDK polygon accepts for each.
        val polygon = SdkPolygon(polygonOptions.outline.map { it.toPoint() }).apply {
            polygonOptions.holes.forEach { hole ->
                addHole(hole.map { it.toMaplibreLatLng() })
            }
            alpha(polygonOptions.alpha)
            fillColor(polygonOptions.fillColor)
            strokeColor(polygonOptions.strokeColor)
        }
        sdkMapController.addPolygon(polygon)
        return CalvevelPolygon(polygon, polygonOptions.outline, polygonOptions.holes, polygonOptions.tag).also {
            // If the GeoJSON conversion fails, the polygon is still drawn but is never found by
            // click hit-testing.
            polygonOptions.toCalvevelPolygon()?.let { converted -> polygons[it] = converted }
        }
    }

    override fun setOnMapClickListener(listener: OnMapClickListener) {
        mapClickListener = listener
        sdkMapController.setOnMapClickListener(this)
    }

    override fun setOnMarkerClickListener(listener: OnMarkerClickListener) {
        sdkMapController.setOnTapListener {
            // Fully transparent markers are not clickable
            if (it.opacity == 0f) {
                false
            } else {
                listener.onMarkerClick(it.tag)
            }
        }
    }

    override fun addMarker(markerOptions: MarkerOptions): IsMarker {
        // Throws IllegalStateException without a position. zIndex is truncated, e.g. 2.7 becomes
        // z-order 2.
        val marker = SdkCalvevelMarker.newBuilder()
            .position(checkNotNull(markerOptions.position?.toCalvevelLatLng()) { "A position is required for a Marker" })
            .icon(*arrayOf(markerOptions.icon))
            .iconName(markerOptions.icon?.generationId.toString())
            .zOrder(markerOptions.zIndex.toInt())
            .tag(markerOptions.tag)
            .anchors("top-left")
            .apply {
                // The icon is anchored at its top-left corner, then shifted by the anchor
                // fractions of its size. Example: anchorU 0.5 on an icon 40 wide shifts it by -20,
                // centring it horizontally on the position.
                markerOptions.icon?.let { bitmap ->
                    offset(
                        -markerOptions.anchorU * bitmap.width.pxToDpF,
                        -markerOptions.anchorV * bitmap.height.pxToDpF
                    )
                }
            }
        return CalvevelMarker(sdkMapController.addMarker(marker))
    }

    override fun removeMarker(marker: IsMarker) {
        (marker as CalvevelMarker).marker.let {
            sdkMapController.removeMarker(it)
            // The marker is destroyed after removal, so the wrapper must not be reused.
            it.destroy()
        }
    }

    override fun removePolygon(polygon: IsPolygon) {
        sdkMapController.removePolygon((polygon as CalvevelPolygon).polygon)
        // The key is the returned CalvevelPolygon instance, so the same object must be passed back
        // here.
        polygons.remove(polygon)
    }

    override fun refreshMarkers() {
        sdkMapController.refreshMarkerSymbolLayer()
    }

    override fun clear() {
        // The hit-test map is emptied too, so cleared polygons no longer catch clicks.
        sdkMapController.clear()
        polygons.clear()
    }

    override fun isNotSimpleTouch(notSimple: Boolean) {}

    override fun showAllPOIBackground() {
        sdkMapController.toggleBackgroundPOI(listOf(ActiveBackgroundPOI(TypeBackgroundPOI.ALL, true)))
    }

    override fun clearAllPOIBackground() {
        sdkMapController.clearAllPOIBackground()
    }

    override fun onMapClickConsumed() {}

    /**
     * Polygon hit-testing only runs while a polygon listener is set. A hit calls onPolygonClick
     * with that polygon's tag and returns at once, skipping the map click listener. Otherwise the
     * map click listener gets the converted position and the POI id, or null without a POI. Every
     * click is reported as consumed.
     */
    override fun onMapClick(latLng: LatLng, poi: BackgroundPOI?): Boolean {
        polygonClickListener?.let { listener ->
            // Most recently added polygons are checked first
            polygons.entries.reversed()
                .firstOrNull { polygon ->
                    val calvevelPoint = latLng.toCalvevelPoint()
                    TurfJoins.inside(calvevelPoint, polygon.value)
                }?.let {
                    listener.onPolygonClick(it.key.tag)
                    return true
                }
        }
        mapClickListener?.onMapClick(latLng.convert(), poi?.poiId)

        return true
    }

    /**
     * Returning false leaves post-click handling to the SDK.
     */
    override fun onPostMapClick(latLng: LatLng, poi: BackgroundPOI?): Boolean = false

    override fun refreshPolylines() {
        sdkMapController.displayStylePolyLines(false)
    }

    private fun LatLng.toCalvevelPoint(): Point {
        // GeoJSON Points take longitude first, then latitude.
        return Point.fromLngLat(this.longitude, this.latitude)
    }

    private fun fr.galrotec.library.core.geo.LatLng.toPoint(): Point {
        return Point.fromLngLat(this.longitude, this.latitude)
    }

    private fun List<fr.galrotec.library.core.geo.LatLng>.toLineString(): LineString {
        return LineString.fromLngLats(map { it.toPoint() })
    }

    /**
     * Any exception from building the GeoJSON polygon is logged at debug level and turned into
     * null, so a bad outline or hole does not break addPolygon.
     */
    private fun PolygonOptions.toCalvevelPolygon(): Polygon? {
        return try {
            Polygon.fromOuterInner(
                outline.toLineString(),
                holes.map { it.toLineString() }
            )
        } catch (e: Exception) {
            Timber.d(e, "Cannot convert polygon options into a Mapbox Polygon")
            null
        }
    }

    private fun PolylineOptions.Pattern.toSdkStyle(): StyleSection {
        // The when is exhaustive over the three patterns, so adding a pattern fails compilation
        // until it is mapped here.
        return when (this) {
            PolylineOptions.Pattern.SOLID -> StyleSection.SOLID
            PolylineOptions.Pattern.DASHED -> StyleSection.DASHED
            PolylineOptions.Pattern.DOTTED -> StyleSection.DOTTED
        }
    }
}
