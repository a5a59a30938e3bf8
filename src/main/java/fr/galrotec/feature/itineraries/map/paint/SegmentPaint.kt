/*
 * Turns one itinerary segment into map drawings in two phases: prepare builds marker and polyline
 * options from the segment, and draw adds them to a map controller at a given opacity. Subclasses
 * set the look by overriding the new*Options hooks, and each hook returns null by default, which
 * leaves that element out. prepare must run before draw, because draw only reads the options that
 * prepare stored. Each draw clears the tracking lists and refills them with the map objects it
 * adds, and the getters return copies of those lists.
 */
package fr.galrotec.feature.itineraries.map.paint

import android.content.Context
import android.graphics.Color

import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.feature.itineraries.map.model.MarkerWrapper
import fr.galrotec.feature.itineraries.map.utils.getPolyline
import fr.galrotec.feature.itineraries.map.utils.getPolylinePoints
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.model.DefaultMarkerTag
import fr.galrotec.library.map.model.MarkerTag
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.IsPolyline
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.sdk.api.model.PolylineOptions

/**
 * T fixes which Step.Segment subtype the hooks receive, and context is kept so subclasses can
 * resolve resources.
 */
abstract class SegmentPaint<T : Step.Segment>(protected val context: Context) {

    /**
     * Options built by prepare and read by draw; a null value means nothing of that kind is drawn.
     */
    private var startMarker: MarkerOptions? = null
    private var endMarker: MarkerOptions? = null
    private var polyline: PolylineOptions? = null
    private var stopMarkers: List<MarkerOptions>? = null
    /**
     * Minimum zoom written into each stop marker's tag; prepare turns a null argument into 0.
     */
    private var minZoom: Float = 0f

    private fun drawMarker(
        mapController: MapController?,
        markerOptions: MarkerOptions?,
        alpha: Float
    ) {
        // A null controller or null options draws nothing and records nothing.
        if (mapController == null || markerOptions == null) return
        val marker = mapController.addMarker(markerOptions)
        marker.alpha = alpha
        // Each drawn marker is recorded twice: as a raw object for the map and in a wrapper that
        // keeps its options.
        drawnObjects.add(marker)
        markerWrappers.add(
            MarkerWrapper(
                markerOptions = markerOptions,
                marker = marker
            )
        )
    }

    private fun drawPolyline(
        mapController: MapController?,
        polylineOptions: PolylineOptions?,
        alpha: Float
    ) {
        if (mapController != null && polylineOptions != null) {
            // An empty point list is never sent to the map, so drawnPolyline stays null in that
            // case.
            if (polylineOptions.points.isNotEmpty()) {
                val polyline = mapController.addPolyline(polylineOptions)
                val color = polyline.color
                // Keeps the polyline's RGB and replaces only its alpha channel; for example, alpha
                // 0.5 gives (0.5 * 255).toInt() = 127.
                polyline.color = Color.argb(
                    (alpha * 255).toInt(),
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
                drawnObjects.add(polyline)
                drawnPolyline = polyline
            }
        }
    }

    private fun drawStopMarker(
        mapController: MapController?,
        markerOptions: MarkerOptions?,
        alpha: Float
    ) {
        if (mapController == null || markerOptions == null) return
        val zoom = mapController.cameraZoom
        // A tagged stop marker is only added while the camera zoom lies within its visibility range
        val marker = when (val tag = markerOptions.tag) {
            is MarkerTag -> {
                // The lower bound is inclusive and the upper one exclusive: with a range of 12 to
                // 16, zoom 12 shows the marker and zoom 16 does not.
                if (zoom >= tag.minZoomLevelVisibility && zoom < tag.maxZoomLevelVisibility) {
                    mapController.addMarker(markerOptions).apply {
                        this.alpha = alpha
                        drawnObjects.add(this)
                    }
                } else {
                    null
                }
            }

            else -> {
                mapController.addMarker(markerOptions).apply {
                    this.alpha = alpha
                    drawnObjects.add(this)
                }
            }
        }
        // A wrapper is recorded even when the marker was skipped, pairing its options with a null
        // marker.
        markerWrappers.add(
            MarkerWrapper(
                markerOptions = markerOptions,
                marker = marker
            )
        )
    }

    /**
     * Hooks for subclasses; returning null leaves that element out of the drawing.
     */
    open fun newStartMarkerOptions(segment: T): MarkerOptions? {
        return null
    }

    open fun newEndMarkerOptions(segment: T): MarkerOptions? {
        return null
    }

    open fun newPolylineOptions(segment: T): PolylineOptions? {
        return null
    }

    open fun newStopMarkerOptions(segment: T): MarkerOptions? {
        return null
    }

    private fun createStartMarker(
        segment: T,
        point: LatLng?
    ): MarkerOptions? {
        // With no point, the hook is not called and no marker results; otherwise the hook's
        // options are copied with the point as position and a new DefaultMarkerTag.
        val marker = point?.let { newStartMarkerOptions(segment) } ?: return null
        return marker.copy(
            position = point,
            tag = DefaultMarkerTag()
        )
    }

    private fun createEndMarker(
        segment: T,
        point: LatLng?
    ): MarkerOptions? {
        // Works like createStartMarker but uses the end hook.
        val marker = point?.let { newEndMarkerOptions(segment) } ?: return null
        return marker.copy(
            position = point,
            tag = DefaultMarkerTag()
        )
    }

    private fun createPolyline(
        segment: T,
        polylines: List<LatLng>?
    ): PolylineOptions? {
        // A null result from the hook yields no polyline; otherwise the given points are appended
        // to the hook's options.
        return newPolylineOptions(segment)?.addAll(polylines)
    }

    private fun createStopMarkers(
        segment: T,
        stops: List<LatLng>?
    ): List<MarkerOptions>? {
        // The hook is called once per stop, and stops for which it returns null are dropped; each
        // kept marker is not clickable and carries minZoom as its lowest visible zoom.
        return stops?.mapNotNull { stop ->
            newStopMarkerOptions(segment)?.copy(
                position = stop,
                tag = DefaultMarkerTag(
                    clickable = false,
                    minZoomLevelVisibility = minZoom
                )
            )
        }
    }

    /**
     * Every map object added by the latest draw, markers and polyline alike.
     */
    private val drawnObjects: MutableList<Any> = mutableListOf()

    fun getDrawnObjects(): List<Any> {
        // Returns a copy, so a later draw does not change a list that was already handed out.
        return drawnObjects.toList()
    }

    private var drawnPolyline: IsPolyline? = null

    fun getDrawnPolyline(): IsPolyline? {
        return drawnPolyline
    }

    /**
     * One wrapper for each start, end and stop marker handled in the latest draw.
     */
    private val markerWrappers: MutableList<MarkerWrapper> = mutableListOf()

    fun getMarkerWrappers(): List<MarkerWrapper> {
        return markerWrappers.toList()
    }

    fun prepare(
        segment: T,
        minZoom: Float?
    ) {
        // For example, the points [A, B, C, D] give start A, end D and stops [B, C].
        this.minZoom = minZoom ?: 0f
        val polyline = segment.getPolylinePoints()
        val start = polyline?.firstOrNull()
        val end = polyline?.lastOrNull()
        val stops = polyline?.toMutableList()
        // remove drops only the first equal element, so a single point [A] makes A both start and
        // end and leaves no stops.
        if (start != null) stops?.remove(start)
        if (end != null) stops?.remove(end)
        startMarker = createStartMarker(
            segment = segment,
            point = start
        )
        endMarker = createEndMarker(
            segment = segment,
            point = end
        )
        // The line takes its points from getPolyline, while the markers above take theirs from
        // getPolylinePoints.
        this.polyline = createPolyline(
            segment = segment,
            polylines = segment.getPolyline()
        )
        stopMarkers = createStopMarkers(
            segment = segment,
            stops = stops
        )
    }

    fun draw(
        mapController: MapController?,
        alpha: Float
    ) {
        val markerAlpha = alpha
        // Only the objects added by this call are tracked, so callers that must remove earlier
        // drawings from the map have to read the getters before drawing again.
        drawnObjects.clear()
        drawnPolyline = null
        markerWrappers.clear()
        // Draw order is start, end, polyline, then stops, and the tracking lists follow that
        // order.
        drawMarker(
            mapController = mapController,
            markerOptions = startMarker,
            alpha = markerAlpha
        )
        drawMarker(
            mapController = mapController,
            markerOptions = endMarker,
            alpha = markerAlpha
        )
        drawPolyline(
            mapController = mapController,
            polylineOptions = polyline,
            alpha = markerAlpha
        )
        // Each stop is checked against the camera zoom at the moment of drawing, so the set of
        // visible stops depends on when draw runs.
        stopMarkers?.forEach { stopMarker ->
            drawStopMarker(
                mapController = mapController,
                markerOptions = stopMarker,
                alpha = markerAlpha
            )
        }
    }
}
