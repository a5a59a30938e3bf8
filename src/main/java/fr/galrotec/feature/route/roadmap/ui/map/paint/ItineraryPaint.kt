/*
 * Turns an itinerary into map markers and polylines in two phases: prepare computes the departure
 * and arrival marker options, one SegmentPaint per segment with joint walk segments inserted
 * between consecutive segments, and optional access markers, and draw adds them to a
 * MapController. Subclasses supply the segment paints and marker templates through the abstract
 * and open factory methods. The prepared options persist between calls, so draw can be repeated,
 * for example with another alpha, and each draw rebuilds the drawn-object and wrapper lists that
 * the getters expose. Calling draw before prepare adds nothing.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import android.content.Context
import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.feature.route.common.utils.Bitmaps
import fr.galrotec.feature.route.roadmap.ui.map.ItineraryDrawData
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.map.model.DefaultMarkerTag
import fr.galrotec.library.map.model.MarkerTag
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.utils.Coordinates

/**
 * Default for the minStopPointZoomLevel argument of prepare, which is forwarded to every
 * SegmentPaint.prepare call.
 */
private const val defaultZoomLevel = 12f

abstract class ItineraryPaint(
    protected val context: Context,
    protected val transportIconManager: TransportIconManager,
    protected val bitmaps: Bitmaps
) {
    private val drawnObjects = mutableListOf<Any>() // Lines segments and markers that have been drawn
    /**
     * Null until prepare runs; after that it is a possibly empty list, rebuilt by each prepare.
     */
    private var segmentPaints: List<SegmentPaint>? = null
    /**
     * Set by draw only when the map returns a marker, and reset to null at the start of every
     * draw.
     */
    private var departureMarkerWrapper: MarkerWrapper? = null
    private var arrivalMarkerWrapper: MarkerWrapper? = null
    /**
     * Read by createSegmentPaints, so prepare must assign it before the segment paints are built.
     */
    private var minStopPointZoomLevel: Float = 0f
    private var departureMarkerOptions: MarkerOptions? = null
    private var arrivalMarkerOptions: MarkerOptions? = null

    /**
     * Result of the prepareAccessMarkers hook; null when the subclass does not override it.
     */
    private var accessMarkers: AccessMarkers? = null

    /**
     * Holds one entry per access marker option, label markers before number markers, including
     * options whose marker was not drawn.
     */
    private val accessMarkerWrappers: MutableList<MarkerWrapper> = mutableListOf()

    fun getDepartureMarkerWrapper() = departureMarkerWrapper

    fun getArrivalMarkerWrapper() = arrivalMarkerWrapper

    fun getAccess() = accessMarkers

    /**
     * Returns copies, so callers cannot change the internal lists that the next draw clears.
     */
    fun getAccessMarkerWrappers(): List<MarkerWrapper> = accessMarkerWrappers.toList()

    fun getDrawnObjects(): List<Any> = drawnObjects.toList()

    fun getSegmentPaints(): List<SegmentPaint>? = segmentPaints

    /**
     * The steps run in this order because createSegmentPaints reads minStopPointZoomLevel from the
     * field set first. Nothing is drawn here; call draw afterwards.
     */
    fun prepare(drawData: ItineraryDrawData, minStopPointZoomLevel: Float = defaultZoomLevel) {
        this.minStopPointZoomLevel = minStopPointZoomLevel
        departureMarkerOptions = createDepartureMarkerOptions(drawData)
        arrivalMarkerOptions = createArrivalMarkerOptions(drawData)
        segmentPaints = createSegmentPaints(drawData.itinerary)
        accessMarkers = prepareAccessMarkers(itinerary = drawData.itinerary)
    }

    /**
     * Used for every entry, joint walk segments included, when the itinerary has more than one
     * segment.
     */
    abstract fun newSegmentPaint(segment: Segment): SegmentPaint

    /**
     * Used only when the itinerary has exactly one segment; no joints are added in that case.
     */
    abstract fun newUniqueSegmentPaint(segment: Segment): SegmentPaint

    /**
     * Template for the departure marker, whose latLng and tag are replaced by copy; returning
     * null, the default, means no departure marker.
     */
    open fun newDepartureMarkerOptions(): MarkerOptions? = null

    open fun newArrivalMarkerOptions(): MarkerOptions? = null

    open fun prepareAccessMarkers(itinerary: Itinerary?): AccessMarkers? = null

    /**
     * Inserts a JointWalkSegment before each segment with a known start point when the previous
     * kept segment had a known last point. The joint is built from this start and that last point.
     * Example: A ending at p1 and B starting at p2 give [A, joint(p2, p1), B]. Segments without
     * details are dropped and leave startPoint unchanged, so the joint bridges over them. A null
     * lastLatLng clears startPoint, so no joint follows that segment.
     */
    private fun withJointWalkSegments(segments: List<Segment>): List<Segment> {
        var startPoint: LatLng? = null
        val segmentsWithJointWalkSegments = mutableListOf<Segment>()
        segments.forEach { segment ->
            val segmentDetails = segment.details ?: return@forEach
            val segmentStartPoint = segmentDetails.startLatLng
            if (segmentStartPoint != null && startPoint != null) {
                segmentsWithJointWalkSegments += JointWalkSegment(
                    JointWalkSegment.JointWalkSegmentDetails(
                        segmentStartPoint,
                        startPoint
                    )
                )
            }
            segmentsWithJointWalkSegments += segment
            startPoint = segmentDetails.lastLatLng
        }
        return segmentsWithJointWalkSegments
    }

    private fun createDepartureMarkerOptions(drawData: ItineraryDrawData): MarkerOptions? {
        // An empty segment list falls back to drawData.start. A null list takes the else branch
        // and yields null, as does a first segment without details or a start point.
        return if (drawData.itinerary.itinerarySegments?.isEmpty() == true) {
            newDepartureMarkerOptions()?.copy(
                latLng = Coordinates.toLatLng(drawData.start),
                tag = DefaultMarkerTag()
            )
        } else {
            drawData.itinerary.itinerarySegments?.first()?.details
                ?.startLatLng
                ?.let { startPoint ->
                    newDepartureMarkerOptions()?.copy(
                        latLng = startPoint,
                        tag = DefaultMarkerTag()
                    )
                }
        }
    }

    private fun createArrivalMarkerOptions(drawData: ItineraryDrawData): MarkerOptions? {
        // Mirrors the departure logic, using drawData.end and the last segment's last point.
        val position = if (drawData.itinerary.itinerarySegments?.isEmpty() == true) {
            Coordinates.toLatLng(drawData.end)
        } else {
            drawData.itinerary.itinerarySegments?.lastOrNull()?.details?.lastLatLng
        }
        return position
            ?.let { endPoint ->
                newArrivalMarkerOptions()?.copy(
                    latLng = endPoint,
                    tag = DefaultMarkerTag()
                )
            }
    }

    private fun createSegmentPaints(itinerary: Itinerary?): List<SegmentPaint> {
        val itinerarySegments = itinerary?.itinerarySegments ?: return emptyList()
        val segmentPaints = mutableListOf<SegmentPaint>()

        // Zero segments match neither branch and give an empty list.
        when {
            itinerarySegments.size == 1 -> {
                with(itinerarySegments.first()) {
                    // Returning from the function here gives an empty list when the only segment
                    // has no details.
                    val segmentDetails = this.details ?: return segmentPaints
                    newUniqueSegmentPaint(this).apply {
                        prepare(
                            segmentDetails,
                            itinerary,
                            minStopPointZoomLevel
                        )
                        segmentPaints += this
                    }
                }
            }

            itinerarySegments.size > 1 -> {
                val segmentsWithJointWalkSegments = withJointWalkSegments(itinerarySegments)
                segmentsWithJointWalkSegments.forEach { segment ->
                    val segmentDetails = segment.details ?: return@forEach
                    newSegmentPaint(segment).apply {
                        // Joint walk segments are prepared from their stored start and last
                        // points; other segments pass their details.
                        if (segment is JointWalkSegment) {
                            prepare(
                                segment.details.startLatLng,
                                segment.details.lastLatLng,
                                itinerary,
                                minStopPointZoomLevel
                            )
                        } else {
                            prepare(segmentDetails, itinerary, minStopPointZoomLevel)
                        }
                        segmentPaints += this
                    }
                }
            }
        }
        return segmentPaints
    }

    /**
     * Clears the state left by the previous draw, then adds the departure marker, arrival marker,
     * segments and access markers in this order before refreshing the map. With a null map nothing
     * is added, but each segment paint's draw is still called with null.
     */
    fun draw(map: MapController?, alpha: Float) {
        drawnObjects.clear()
        departureMarkerWrapper = null
        arrivalMarkerWrapper = null
        accessMarkerWrappers.clear()

        drawDepartureMarker(map, alpha)
        drawArrivalMarker(map, alpha)
        drawSegments(map, alpha)
        drawAccess(map, alpha)

        map?.refreshMarkers()
        map?.refreshPolylines()
    }

    private fun drawDepartureMarker(map: MapController?, alpha: Float) {
        departureMarkerOptions?.let { markerOptions ->
            map?.addMarker(markerOptions)?.apply {
                setAlpha(alpha)
                drawnObjects.add(this)
                departureMarkerWrapper = MarkerWrapper(markerOptions, this)
            }
        }
    }

    private fun drawArrivalMarker(map: MapController?, alpha: Float) {
        arrivalMarkerOptions?.let { markerOptions ->
            map?.addMarker(markerOptions)
                ?.apply {
                    // The tag is set on the drawn arrival marker as well as in its options.
                    tag = DefaultMarkerTag()
                    setAlpha(alpha)
                    drawnObjects.add(this)
                }?.let { markerDrawn ->
                    arrivalMarkerWrapper = MarkerWrapper(markerOptions, markerDrawn)
                }
        }
    }

    private fun drawSegments(map: MapController?, alpha: Float) {
        segmentPaints?.forEach { segmentPaint ->
            segmentPaint.draw(map, alpha)
            // Collected after the segment paint draws, so its drawn objects join this paint's
            // list.
            drawnObjects += segmentPaint.getDrawnObjects()
        }
    }

    @VisibleForTesting
    fun drawAccess(map: MapController?, alpha: Float) {
        // With no map, no wrappers are recorded at all. When the map's zoom hides markers,
        // wrappers are still recorded.
        if (map == null) return

        val zoom = map.cameraZoom

        // This local list shadows the field, so the qualified this is needed to read the prepared
        // markers; label markers come before number markers.
        val accessMarkers = mutableListOf<MarkerOptions>().apply {
            this@ItineraryPaint.accessMarkers?.run {
                addAll(labelMarkers)
                addAll(numberMarkers)
            }
        }

        accessMarkers.forEach { markerOptions ->
            val markerDrawn = when (val markerTag = markerOptions.tag) {
                is MarkerTag -> {
                    // The lower bound is inclusive and the upper bound exclusive: with min 14 and
                    // max 18, zoom 14 draws the marker and zoom 18 does not.
                    val withinVisibilityRange =
                        zoom >= markerTag.minZoomLevelVisibility && zoom < markerTag.maxZoomLevelVisibility
                    if (withinVisibilityRange) {
                        map.addMarker(markerOptions)?.apply {
                            setAlpha(alpha)
                            drawnObjects.add(this)
                        }
                    } else {
                        null
                    }
                }

                else -> {
                    // Markers without a MarkerTag are drawn at every zoom.
                    map.addMarker(markerOptions)?.apply {
                        setAlpha(alpha)
                        drawnObjects.add(this)
                    }
                }
            }
            // A wrapper is added even when markerDrawn is null, so the wrappers stay aligned with
            // the prepared options.
            accessMarkerWrappers += MarkerWrapper(markerOptions, markerDrawn)
        }
    }
}
