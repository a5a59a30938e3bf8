/*
 * Draws a two-point itinerary on a map: a departure marker, an arrival marker, a faint straight
 * line and a solid curved arc between them. drawItinerary first stores the start-to-end bearing in
 * a field, and the labelled marker builders read that field to choose the label side. Each
 * endpoint gets a label view when its label text is non-empty and a plain icon otherwise. The
 * micromobility overload always passes empty labels. Markers and polylines are refreshed once,
 * after everything has been added.
 */
package fr.galrotec.feature.maas.common.ui

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.model.MaasItineraryDrawData
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityItineraryUiModel
import fr.galrotec.library.core.android.utils.screenWidth
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.geo.computeBearing
import fr.galrotec.library.core.geo.computeDistanceTo
import fr.galrotec.library.core.geo.computeHeading
import fr.galrotec.library.core.geo.computeOffset
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.MarkerLayer
import fr.galrotec.library.map.ui.PolylineLayer
import javax.inject.Inject

class MaasItineraryPaint @Inject constructor(val context: Context) {

    companion object {

        /**
         * The arc is cut into this many segments, which gives 101 points because both ends are
         * included.
         */
        private const val ARC_DIVISIONS = 100
        /**
         * Sets how far the arc bulges. With half-chord h, the radius is (1+c²)h/(2c) and the
         * centre sits (1-c²)h/(2c) from the midpoint, so the bulge is c·h. For 1000 m, h is 500,
         * the radius about 908 m, the centre offset about 758 m and the bulge 150 m.
         */
        private const val ARC_CONCAVITY = 0.3
    }

    /**
     * Start-to-end bearing of the itinerary being drawn. createStartMarker and createEndMarker
     * read it, so it is valid only after drawItinerary has set it.
     */
    private var bearing: Double = 0.0

    // Builds the points of a circular arc between the two positions, ordered from start to end
    private fun buildArcPoints(start: LatLng, end: LatLng): List<LatLng> {
        val calculateMinToMax = start.computeBearing(end)
        val min = if (calculateMinToMax < 0) end else start
        val max = if (calculateMinToMax < 0) start else end

        val distance = min.computeDistanceTo(max)
        val heading = min.computeHeading(max)

        val midPoint = min.computeOffset(distance * 0.5, heading)
        val cx = 2 * ARC_CONCAVITY
        val radius = (1.0 + ARC_CONCAVITY * ARC_CONCAVITY) * distance * 0.5 / cx
        val center =
            midPoint.computeOffset((1.0 - ARC_CONCAVITY * ARC_CONCAVITY) * distance * 0.5 / cx, heading + 90.0)

        var a1 = center.computeHeading(min)
        var a2 = center.computeHeading(max)

        // Headings above 180 are shifted to the -180..180 form before the span is taken, so the
        // interpolation runs between the two comparable values.
        if (a1 > 180.0) a1 -= 360.0
        if (a2 > 180.0) a2 -= 360.0

        val span = a2 - a1
        val step = span / ARC_DIVISIONS

        val points = mutableListOf<LatLng>()
        for (i in 0..ARC_DIVISIONS) {
            val currentBearing = a1 + i * step
            val pt = center.computeOffset(radius, currentBearing)
            // Inserting each point at index 0 reverses the list for swapped endpoints, so callers
            // always get points ordered from start to end.
            if (calculateMinToMax < 0) points.add(0, pt) else points.add(pt)
        }
        return points
    }

    private fun createMainPolyline(start: LatLng, end: LatLng, color: Int): PolylineOptions {
        // The main line follows the computed arc, uses the full colour and sits on the MAIN layer.
        val zigzagPoints = buildArcPoints(
            start = start,
            end = end
        )

        val width = context.resources.getDimension(R.dimen.maas_polyline_line_width)
        return PolylineOptions(
            points = zigzagPoints,
            width = width,
            color = color,
            zIndex = PolylineLayer.MAIN.zIndex(),
            false,
            pattern = PolylineOptions.Pattern.SOLID
        )
    }

    private fun createAltPolyline(start: LatLng, end: LatLng, color: Int): PolylineOptions {
        val width = context.resources.getDimension(R.dimen.maas_polyline_line_width)
        return PolylineOptions(
            points = listOf(start, end),
            width = width,
            color = ColorUtils.setAlphaComponent(color, 51), // 51 = 0.2 x 255
            zIndex = PolylineLayer.ALT.zIndex(),
            false,
            pattern = PolylineOptions.Pattern.SOLID
        )
    }

    /**
     * The label sits left of the icon when the start is at or west of the end's longitude.
     * isLabelOnBottom(bearing) decides whether it goes below. Its width is capped at half the
     * screen, for example 540 px on a 1080 px screen.
     */
    private fun createStartMarker(drawData: MaasItineraryDrawData): MarkerOptions {
        val markerView = MaasAddressMarkerView(ContextThemeWrapper(context, R.style.Theme_Ratp_NewBlue))
        markerView.setData(
            iconRes = R.drawable.ic_departure_pin,
            anchorOffsetU = 0.5f,
            anchorOffsetV = 0.92f,
            labelContent = drawData.startLabel,
            labelLeftOfIcon = drawData.startLatLng.longitude <= drawData.endLatLng.longitude,
            labelBelowIcon = MaasPaintFunctionsKt.isLabelOnBottom(bearing),
            maxLabelWidth = (screenWidth * 0.5f).toInt()
        )
        return MarkerOptions(
            position = drawData.startLatLng,
            icon = markerView.toBitmap(),
            anchorU = markerView.anchorU,
            anchorV = markerView.anchorV,
            zIndex = MarkerLayer.PIN.zIndex()
        )
    }

    private fun createEndMarker(drawData: MaasItineraryDrawData): MarkerOptions {
        val markerView = MaasAddressMarkerView(ContextThemeWrapper(context, R.style.Theme_Ratp_NewBlue))
        markerView.setData(
            iconRes = R.drawable.ic_arrival_point,
            anchorOffsetU = 0.71f,
            anchorOffsetV = 0.7f,
            labelContent = drawData.endLabel,
            labelLeftOfIcon = drawData.endLatLng.longitude <= drawData.startLatLng.longitude,
            labelBelowIcon = MaasPaintFunctionsKt.isLabelOnBottom((bearing + 180) % 360), // angle to start
            maxLabelWidth = (screenWidth * 0.5f).toInt()
        )
        return MarkerOptions(
            position = drawData.endLatLng,
            icon = markerView.toBitmap(),
            anchorU = markerView.anchorU,
            anchorV = markerView.anchorV,
            zIndex = MarkerLayer.FLAG.zIndex()
        )
    }

    fun drawItinerary(map: MapController, uiModel: MicromobilityItineraryUiModel) {
        // Maps the user position to the start and the parking spot to the end. The labels are
        // empty, so both endpoints get plain icons.
        drawItinerary(
            map,
            MaasItineraryDrawData(
                startLabel = "",
                endLabel = "",
                startLatLng = uiModel.position,
                endLatLng = uiModel.parking,
                polylineColor = uiModel.polylineColor
            )
        )
    }

    fun drawItinerary(map: MapController, drawData: MaasItineraryDrawData) {

        // Must run before the markers are built, because createStartMarker and createEndMarker
        // read this field.
        bearing = drawData.startLatLng.computeBearing(drawData.endLatLng)

        if (drawData.startLabel.isNotEmpty()) {
            map.addMarker(createStartMarker(drawData))
        } else {
            map.addMarker(
                MarkerOptions(
                    position = drawData.startLatLng,
                    icon = context.getDrawableCompat(R.drawable.ic_departure_pin)?.toBitmap(),
                    anchorU = 0.5f,
                    anchorV = 0.92f,
                    zIndex = MarkerLayer.PIN.zIndex()
                )
            )
        }

        if (drawData.endLabel.isNotEmpty()) {
            map.addMarker(createEndMarker(drawData))
        } else {
            map.addMarker(
                MarkerOptions(
                    position = drawData.endLatLng,
                    icon = context.getDrawableCompat(R.drawable.ic_arrival_point)?.toBitmap(),
                    anchorU = 0.71f,
                    anchorV = 0.7f,
                    zIndex = MarkerLayer.PIN.zIndex()
                )
            )
        }

        // The faint straight line is added before the arc.
        map.addPolyline(
            createAltPolyline(
                start = drawData.startLatLng,
                end = drawData.endLatLng,
                color = drawData.polylineColor
            )
        )
        map.addPolyline(
            createMainPolyline(
                start = drawData.startLatLng,
                end = drawData.endLatLng,
                color = drawData.polylineColor
            )
        )

        // Refreshing only after every marker and polyline has been added applies them to the map
        // in one pass.
        map.refreshMarkers()
        map.refreshPolylines()
    }
}
