/*
 * Base for painting one itinerary segment on a map in two phases. prepare turns the segment's
 * points into option objects through the overridable new*Options hooks, each of which returns null
 * by default, so a subclass paints only what it overrides. draw then adds those options to a
 * MapController at a given opacity. Each draw first clears the recorded polyline, drawn objects
 * and marker wrappers, so the getters only report the latest draw, with the lists returned as
 * copies.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import android.content.Context
import android.graphics.Color
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.details.IsSegmentDetails
import fr.galrotec.domain.itineraries.model.details.PublicTransportSegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.model.DefaultMarkerTag
import fr.galrotec.library.map.model.ItineraryPolylineTag
import fr.galrotec.library.map.model.MarkerTag
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.IsPolyline
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.sdk.api.model.PolylineOptions

abstract class SegmentPaint(protected val context: Context) {

    private var startMarkerOptions: MarkerOptions? = null
    private var endMarkerOptions: MarkerOptions? = null
    private var polylineOptions: PolylineOptions? = null
    private var stopMarkerOptions: List<MarkerOptions>? = null

    private var drawnPolyline: IsPolyline? = null
    private val drawnObjects = mutableListOf<Any>()
    private val markerWrappers = mutableListOf<MarkerWrapper>()

    /**
     * Stored by prepare so that drawn polylines can be tagged with the itinerary they belong to.
     */
    private lateinit var itinerary: Itinerary

    /**
     * Copied into each stop marker's tag; 0 when prepare receives null.
     */
    private var minStopZoomLevelVisibility = 0F

    open fun newStartMarkerOptions(): MarkerOptions? = null
    open fun newEndMarkerOptions(): MarkerOptions? = null
    open fun newPolylineOptions(): PolylineOptions? = null
    open fun newStopMarkerOptions(stopImpactPerturbation: ImpactPerturbation?): MarkerOptions? = null

    /**
     * Subclasses call this after setting the state their hooks read. Start and end markers go on
     * the first and last points, and stop markers on the interior ones.
     */
    open fun prepare(segmentDetails: IsSegmentDetails, itinerary: Itinerary, minStopZoomLevelVisibility: Float? = null) {
        this.itinerary = itinerary
        this.minStopZoomLevelVisibility = minStopZoomLevelVisibility ?: 0F
        startMarkerOptions = createStartMarker(startPoint = segmentDetails.startLatLng)
        endMarkerOptions = createEndMarker(endPoint = segmentDetails.lastLatLng)
        polylineOptions = createPolyline(points = segmentDetails.allLatLngs)
        stopMarkerOptions = createStopMarkers(segmentDetails)
    }

    /**
     * Prepares a straight two-point link: the same start marker, end marker and line as the
     * segment form, but with no stop markers.
     */
    fun prepare(firstPoint: LatLng, secondPoint: LatLng, itinerary: Itinerary, minStopZoomLevelVisibility: Float? = null) {
        this.itinerary = itinerary
        this.minStopZoomLevelVisibility = minStopZoomLevelVisibility ?: 0F
        startMarkerOptions = createStartMarker(startPoint = firstPoint)
        endMarkerOptions = createEndMarker(endPoint = secondPoint)
        polylineOptions = createPolyline(points = listOf(firstPoint, secondPoint))
        stopMarkerOptions = null
    }

    private fun drawMarker(map: MapController?, markerOptions: MarkerOptions?, alpha: Float) {
        if (map == null || markerOptions == null) return

        val marker = map.addMarker(options = markerOptions).also {
            it.alpha = alpha
            drawnObjects.add(it)
        }

        markerWrappers.add(MarkerWrapper(markerOptions = markerOptions, marker = marker))
    }

    /**
     * Skipped when the point list is empty. The drawn line keeps its RGB colour, but its alpha is
     * replaced by the given opacity; for example, alpha 0.5 gives (0.5 * 255).toInt() = 127.
     */
    private fun drawPolyline(map: MapController?, polylineOptions: PolylineOptions?, alpha: Float) {
        if (map == null || polylineOptions == null || polylineOptions.points.isEmpty()) return

        drawnPolyline = map.addPolyline(options = polylineOptions).also {
            val currentColor = it.color
            it.color = Color.argb(
                (alpha * 255).toInt(), // Transform alpha to [0-255]
                Color.red(currentColor),
                Color.green(currentColor),
                Color.blue(currentColor)
            )
            it.tag = ItineraryPolylineTag(itinerary = itinerary)
            drawnObjects.add(it)
        }
    }

    private fun drawStopMarker(map: MapController?, markerOptions: MarkerOptions?, alpha: Float) {
        if (map == null || markerOptions == null) return

        // With a MarkerTag, the marker is added only when the camera zoom is at least its minimum
        // and below its maximum. Otherwise a wrapper with a null marker is still recorded, so each
        // stop option gets a wrapper.
        val mapZoom = map.getCameraZoom()
        val marker = when (val tag = markerOptions.tag) {
            is MarkerTag -> {
                val zoomsCompliant = mapZoom >= tag.minZoomLevelVisibility && mapZoom < tag.maxZoomLevelVisibility

                if (zoomsCompliant) {
                    map.addMarker(options = markerOptions).also {
                        it.alpha = alpha
                        drawnObjects.add(it)
                    }
                } else null
            }

            else -> map.addMarker(options = markerOptions).also {
                it.alpha = alpha
                drawnObjects.add(it)
            }
        }

        markerWrappers.add(MarkerWrapper(markerOptions = markerOptions, marker = marker))
    }

    private fun createStartMarker(startPoint: LatLng?) = startPoint?.let {
        newStartMarkerOptions()?.copy(
            startPoint,
            tag = DefaultMarkerTag()
        )
    }

    private fun createEndMarker(endPoint: LatLng?) = endPoint?.let {
        newEndMarkerOptions()?.copy(
            endPoint,
            tag = DefaultMarkerTag()
        )
    }

    /**
     * Null when the segment has no points. The first and last indexes are skipped because the
     * start and end markers cover them: five points give stop markers at indexes 1 to 3. Each
     * stop's impact level is read from stopPoints at the same index, and only for public transport
     * details.
     */
    private fun createStopMarkers(segmentDetails: IsSegmentDetails): List<MarkerOptions>? {
        val allLatLngs = segmentDetails.allLatLngs ?: return null
        val stopPoints = (segmentDetails as? PublicTransportSegmentDetails)?.stopPoints

        return allLatLngs.mapIndexedNotNull { index, point ->
            if (index <= 0 || index >= allLatLngs.size - 1) {
                return@mapIndexedNotNull null
            }
            newStopMarkerOptions(stopPoints?.get(index)?.impactPerturbation)?.copy(
                point,
                tag = DefaultMarkerTag(false, minStopZoomLevelVisibility)
            )
        }
    }

    /**
     * Null when the subclass draws no line; otherwise the hook's options with every point added.
     */
    private fun createPolyline(points: List<LatLng>) = newPolylineOptions()?.addAll(points)

    /**
     * Objects are added in this order: start, end, line, then stops. A null map draws nothing and
     * leaves the lists empty.
     */
    fun draw(map: MapController?, alpha: Float) {
        drawnObjects.clear()
        drawnPolyline = null
        markerWrappers.clear()
        drawMarker(map, startMarkerOptions, alpha)
        drawMarker(map, endMarkerOptions, alpha)
        drawPolyline(map, polylineOptions, alpha)
        stopMarkerOptions?.forEach { drawStopMarker(map, it, alpha) }
    }

    fun getDrawnObjects() = drawnObjects.toList()
    fun getDrawnPolyline() = drawnPolyline
    fun getMarkerWrappers() = markerWrappers.toList()
}
