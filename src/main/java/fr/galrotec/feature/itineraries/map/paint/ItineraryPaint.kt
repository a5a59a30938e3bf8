/*
 * Turns one itinerary into map objects in two phases. prepare builds the departure and arrival pin
 * options, one SegmentPaint per segment, and the access-point marker options from
 * ItineraryDrawData. draw then adds all of them to a MapController. draw reads the state that
 * prepare stores, so prepare must run first; before it, segmentPaints and access are null and draw
 * adds nothing of its own. Each draw clears and refills the drawn-object list and the marker
 * wrappers, which callers read as copies. Access markers are placed only when the camera zoom
 * suits their tag's visibility range.
 */
package fr.galrotec.feature.itineraries.map.paint

import android.content.Context
import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.segments
import fr.galrotec.domain.itineraries.model.hasDetails
import fr.galrotec.domain.itineraries.model.step.AccessPoint
import fr.galrotec.domain.itineraries.model.step.PersonalVehicleSegment
import fr.galrotec.domain.itineraries.model.step.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.domain.itineraries.model.step.WalkSegment
import fr.galrotec.domain.itineraries.model.step.WheelSegment
import fr.galrotec.feature.itineraries.map.model.AccessMarkers
import fr.galrotec.feature.itineraries.map.model.ItineraryDrawData
import fr.galrotec.feature.itineraries.map.model.MarkerWrapper
import fr.galrotec.feature.itineraries.map.utils.Bitmaps
import fr.galrotec.feature.itineraries.map.utils.getPolyline
import fr.galrotec.library.core.android.converters.LineIconConverter
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.design.AccessMarkerViewBitmapBuilder
import fr.galrotec.library.map.model.AccessLabelMarkerTag
import fr.galrotec.library.map.model.AccessNumberMarkerTag
import fr.galrotec.library.map.model.DefaultMarkerTag
import fr.galrotec.library.map.model.MarkerTag
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.ui.MarkerLayer
import javax.inject.Inject

/**
 * The injected context, Bitmaps and LineIconConverter are passed on to each segment paint it
 * creates; the bitmap builder renders access markers.
 */
class ItineraryPaint @Inject constructor(
    private val context: Context,
    private val bitmaps: Bitmaps,
    private val lineIconConverter: LineIconConverter,
    private val accessMarkerViewBitmapBuilder: AccessMarkerViewBitmapBuilder,
) {

    /**
     * Holds the zoom given to the latest prepare call, 0 until then, and is handed to every
     * segment paint as its minZoom.
     */
    private var zoom: Float = 0f

    /**
     * Set by prepare; stays null when the itinerary has no steps or its first step yields no
     * coordinate, and then no departure pin is drawn.
     */
    private var departureOptions : MarkerOptions? = null

    /**
     * Set by prepare from the last step, with the same null rule as departureOptions.
     */
    private var arrivalOptions : MarkerOptions? = null

    /**
     * Holds one prepared paint per segment, in segment order; null before prepare, and empty when
     * the itinerary is null or has no segments.
     */
    var segmentPaints: List<SegmentPaint<Step.Segment>>? = null
        private set

    /**
     * Holds the access-point marker options from the latest prepare, or null before it.
     */
    var access: AccessMarkers? = null
        private set

    /**
     * Set by draw only when a departure marker was actually added, and reset to null at the start
     * of each draw.
     */
    var departureMarkerWrapper: MarkerWrapper? = null
        private set

    /**
     * Set by draw only when an arrival marker was actually added, and reset to null at the start
     * of each draw.
     */
    var arrivalMarkerWrapper: MarkerWrapper? = null
        private set

    /**
     * Holds every map object added by the latest draw, in draw order: departure, arrival, segment
     * objects, then visible access markers.
     */
    private val _drawnObjects = mutableListOf<Any>()

    /**
     * Returns a copy, so a list already handed out does not change when a later draw clears or
     * refills the internal one.
     */
    val drawnObjects: List<Any>
        get() = _drawnObjects.toList()

    /**
     * Holds one wrapper per access marker option from the latest draw, hidden ones included.
     */
    private val _accessMarkerWrappers = mutableListOf<MarkerWrapper>()

    val accessMarkerWrappers: List<MarkerWrapper>
        get() = _accessMarkerWrappers.toList()

    /**
     * Places the label markers first, then the number markers, each at the given alpha. It does
     * nothing with a null controller. Every option gets a MarkerWrapper, whether or not its marker
     * was added.
     */
    @VisibleForTesting
    fun drawAccess(controller: MapController?, alpha: Float) {

        if (controller != null) {

            // The zoom is read once, so every marker in this pass is tested against the same
            // value.
            val currentZoom = controller.cameraZoom

            val markersOptions = mutableListOf<MarkerOptions>()

            access?.labelMarkers?.let(markersOptions::addAll)

            access?.numberMarkers?.let(markersOptions::addAll)

            markersOptions.forEach { markerOptions ->

                val tag = markerOptions.tag

                // A marker with a zoom-restricted tag is only added when the camera zoom lies in its range
                val maxRange = when (tag) {

                    is MarkerTag -> {

                        tag.run {

                            // The range is half-open: with min 15 and max 18, zoom 15 shows the
                            // marker and zoom 18 hides it.
                            minZoomLevelVisibility <= currentZoom && currentZoom < maxZoomLevelVisibility

                        }

                    }

                    else -> true

                }

                // maxRange is true for options within range and for options whose tag is not a
                // MarkerTag, a null tag included. Only then is a marker added, given the alpha and
                // recorded among the drawn objects.
                val marker = when (maxRange) {

                    true -> controller.addMarker(markerOptions).also { marker ->

                        marker.alpha = alpha

                        _drawnObjects.add(marker)

                    }

                    else -> null

                }

                // The wrapper is added even when marker is null, which keeps exactly one entry per
                // access option.
                _accessMarkerWrappers.add(MarkerWrapper(markerOptions, marker))

            }

        }

    }

    /**
     * The departure point is the first step's coordinates for a Step.Point, or the first polyline
     * point for a Step.Segment. A null or empty step list, a null or empty polyline, or any other
     * step type gives null.
     */
    private fun createDepartureMarkerOptions(data: ItineraryDrawData) : MarkerOptions? {

        val itinerarySteps = data.itinerary.itinerarySteps

        val firstStep = itinerarySteps?.firstOrNull()

        val departureCoordinates = when (firstStep){

            is Step.Point -> firstStep.coordinates

            is Step.Segment -> firstStep.getPolyline()?.firstOrNull()

            else -> null

        }

        // The icon template has no position, so copy fills in the coordinate and a
        // DefaultMarkerTag.
        return when (departureCoordinates){

            null -> null

            else -> createDepartureIconOptions().copy(position = departureCoordinates, tag = DefaultMarkerTag())

        }

    }

    /**
     * Mirrors createDepartureMarkerOptions, using the last step and the last polyline point.
     */
    private fun createArrivalMarkerOptions(data: ItineraryDrawData) : MarkerOptions? {

        val itinerarySteps = data.itinerary.itinerarySteps

        val lastStep = itinerarySteps?.lastOrNull()

        val arrivalCoordinates = when (lastStep){

            is Step.Point -> lastStep.coordinates

            is Step.Segment -> lastStep.getPolyline()?.lastOrNull()

            else -> null

        }

        return when (arrivalCoordinates){

            null -> null

            else -> createArrivalIconOptions().copy(position = arrivalCoordinates, tag = DefaultMarkerTag())

        }

    }

    /**
     * Builds a template without a position on the PIN layer; createDepartureMarkerOptions copies
     * the position into it.
     */
    private fun createDepartureIconOptions(): MarkerOptions {

        val bitmap = bitmaps.vectorToBitmap(drawableRes = fr.galrotec.feature.itineraries.R.drawable.ic_departure_pin)

        return MarkerOptions(

            icon = bitmap,

            anchorU = 0.5f,

            anchorV = 0.92f,

            zIndex = MarkerLayer.PIN.zIndex()

        )

    }

    /**
     * Builds the same kind of template for the arrival image, on the FLAG layer with its own
     * anchor fractions.
     */
    private fun createArrivalIconOptions(): MarkerOptions {

        val arrivalBitmap = bitmaps.vectorToBitmap(drawableRes = fr.galrotec.feature.itineraries.R.drawable.ic_arrival_point)

        return MarkerOptions(

            icon = arrivalBitmap,

            anchorU = 0.71f,

            anchorV = 0.7f,

            zIndex = MarkerLayer.FLAG.zIndex()

        )

    }

    /**
     * The when has no else branch, so the compiler requires these four types to cover every
     * Step.Segment subtype. The unchecked cast lets paints of different types share one list. Each
     * paint must then be given only the segment it was made for, as createSegmentPaints does.
     */
    private fun createSegmentPaint(segment: Step.Segment): SegmentPaint<Step.Segment> {

        return when (segment) {

            is PersonalVehicleSegment -> PersonalVehicleSegmentPaint(context = context)

            is PublicTransportSegment -> PublicTransportSegmentPaint(

                context = context,

                bitmaps = bitmaps,

                lineIconConverter = lineIconConverter

            )

            is WalkSegment -> WalkSegmentPaint(context = context)

            is WheelSegment -> WheelSegmentPaint(context = context, bitmaps = bitmaps)

        } as SegmentPaint<Step.Segment>

    }

    /**
     * A null itinerary gives an empty list. Each paint is prepared with the segment it was created
     * for and with this.zoom, so prepare must set zoom before calling this.
     */
    private fun createSegmentPaints(itinerary: ItineraryPlusPlus?): List<SegmentPaint<Step.Segment>> {

        val segments : List<Step.Segment> = itinerary?.segments.orEmpty()

        return segments.map { segment: Step.Segment ->

            createSegmentPaint(segment = segment).also { paint: SegmentPaint<Step.Segment> ->

                paint.prepare(segment = segment, minZoom = this.zoom)

            }

        }

    }

    /**
     * Emits two options for each access point with entrance details: a number-only marker and a
     * label marker. Both lists are filled in the same order, so index i of each refers to the same
     * access point. A null itinerary or step list gives two empty lists.
     */
    private fun createAccessMarkers(itinerary: ItineraryPlusPlus?): AccessMarkers {

        val accessPointsSteps = itinerary?.itinerarySteps?.filterIsInstance<AccessPoint>()

        val numberMarkerOptions = mutableListOf<MarkerOptions>()

        val labelMarkerOptions = mutableListOf<MarkerOptions>()

        val detailAccesPoints = accessPointsSteps?.filter(::hasEntranceDetails)

        detailAccesPoints?.forEach { step: AccessPoint ->

            val numberMarkerOption = createAccessMarkerOptions(

                labelText = step.entrance?.number,

                coordinates = step.coordinates,

                tag = AccessNumberMarkerTag()

            )

            // Keeps at most two labels joined by a newline; for example, labels A, B, C give
            // "A\nB", and null labels give null.
            val labelsText = step.entrance?.labels?.take(2)?.joinToString("\n")

            val labelMarkerOption = createAccessMarkerOptions(

                labelText = step.entrance?.number,

                labelsText = labelsText,

                coordinates = step.coordinates,

                tag = AccessLabelMarkerTag()

            )

            labelMarkerOptions.add(labelMarkerOption)

            numberMarkerOptions.add(numberMarkerOption)

        }

        return AccessMarkers(

            numberMarkers = numberMarkerOptions,

            labelMarkers = labelMarkerOptions

        )

    }

    /**
     * An access point without an entrance counts as having no details and gets no markers.
     */
    private fun hasEntranceDetails(accessPoint: AccessPoint): Boolean{

        val entrance = accessPoint.entrance

        return entrance != null && entrance.hasDetails()

    }

    /**
     * The bitmap is rendered from the texts, and the anchor fractions come from the same builder
     * so they match that bitmap's layout.
     */
    private fun createAccessMarkerOptions(labelText: String?, labelsText: String? = null, coordinates: LatLng, tag: MarkerTag): MarkerOptions {

        val bitmap = accessMarkerViewBitmapBuilder.buildViewBitmap(labelText, labelsText)

        return MarkerOptions(

            icon = bitmap,

            position = coordinates,

            anchorU = accessMarkerViewBitmapBuilder.anchorRatioX,

            anchorV = accessMarkerViewBitmapBuilder.anchorRatioY,

            zIndex = MarkerLayer.ACCESS.zIndex(),


            tag = tag

        )

    }

    /**
     * zoom is assigned first because createSegmentPaints reads it. When no zoom is passed,
     * DEFAULT_ZOOM is used.
     */
    fun prepare(drawData: ItineraryDrawData, zoom: Float = DEFAULT_ZOOM) {

        this.zoom = zoom

        this.departureOptions = createDepartureMarkerOptions(drawData)

        this.arrivalOptions = createArrivalMarkerOptions(data = drawData)

        this.segmentPaints = createSegmentPaints(itinerary = drawData.itinerary)

        this.access = createAccessMarkers(itinerary = drawData.itinerary)

    }

    /**
     * Resets the stored references and wrappers before drawing, so state from an earlier draw does
     * not pile up. Nothing here removes earlier objects from the map.
     */
    fun draw(controller: MapController?, alpha: Float) {

        _drawnObjects.clear()

        departureMarkerWrapper = null

        arrivalMarkerWrapper = null

        _accessMarkerWrappers.clear()

        // This order sets the order of drawnObjects: pins, then segments, then access markers.
        addDepartureMarker(controller = controller, alpha = alpha)

        addArrivalMarker(controller = controller, alpha = alpha)

        drawSegments(controller = controller, alpha = alpha)

        drawAccess(controller = controller, alpha = alpha)

        // The markers and polylines are refreshed once, after every object has been added.
        controller?.refreshMarkers()

        controller?.refreshPolylines()

    }

    private fun addDepartureMarker(controller: MapController?, alpha: Float) {

        val departureOptions = this.departureOptions

        if (controller != null && departureOptions != null) {

            val departureMarker = controller.addMarker(departureOptions)

            departureMarker.alpha = alpha

            _drawnObjects.add(element = departureMarker)

            departureMarkerWrapper = MarkerWrapper(markerOptions = departureOptions, marker = departureMarker)

        }

    }

    private fun addArrivalMarker(controller: MapController?, alpha: Float) {

        val arrivalOptions = this.arrivalOptions

        if (controller != null && arrivalOptions != null) {

            val arrivalMarker = controller.addMarker(arrivalOptions)

            arrivalMarker.tag = DefaultMarkerTag()

            arrivalMarker.alpha = alpha

            _drawnObjects.add(element = arrivalMarker)

            arrivalMarkerWrapper = MarkerWrapper(markerOptions = arrivalOptions, marker = arrivalMarker)

        }

    }

    /**
     * Each paint draws with the same controller and alpha, and its own drawn objects are then
     * appended in segment order.
     */
    private fun drawSegments(controller: MapController?, alpha: Float) {

        segmentPaints?.forEach { paint ->

            paint.draw(mapController = controller, alpha = alpha)

            _drawnObjects.addAll(paint.getDrawnObjects())

        }

    }

    companion object {

        /**
         * This zoom is used by prepare when the caller passes none.
         */
        private const val DEFAULT_ZOOM = 12f

    }

}
