/*
 * Draws a multi-segment micromobility itinerary on a map. It places a departure pin at the first
 * point of the first segment and adds each segment as a polyline. Scooter segments are solid in
 * the model colour and walk segments are black and dotted. A parking marker and an arrival marker
 * at the last point of the last segment follow, and markers and polylines are then refreshed. The
 * segment list, and its first and last segments, must not be empty, or first() and last() throw
 * NoSuchElementException.
 */
package fr.galrotec.feature.maas.common.ui

import android.app.Application
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toBitmap
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityItineraryUiModel
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.MarkerLayer
import fr.galrotec.library.map.ui.PolylineLayer
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import javax.inject.Inject

class MicromobilityItineraryPaint @Inject constructor(private val app: Application) {

    private fun createPolyline(
        flow: MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPolylineExtra,
        @ColorInt color: Int
    ): PolylineOptions {
        // The when covers both segment types. The scooter width comes from getDimension as a
        // float, while the walk width comes from getDimensionPixelSize, which yields a whole pixel
        // count before conversion. Walk segments ignore the given colour.
        return when (flow) {
            is MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPolylineExtra.MicromobilityPolyline ->
                PolylineOptions(
                    points = flow.polyline,
                    width = app.resources
                        .getDimension(R.dimen.kick_scooter_information_kick_scooter_segment_polyline_width),
                    color = color,
                    zIndex = PolylineLayer.MAIN.zIndex(),
                    false,
                    pattern = PolylineOptions.Pattern.SOLID
                )

            is MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPolylineExtra.WalkPolyline ->
                PolylineOptions(
                    points = flow.polyline,
                    width = app.resources
                        .getDimensionPixelSize(R.dimen.kick_scooter_information_walk_segment_polyline_width).toFloat(),
                    color = Color.BLACK,
                    zIndex = PolylineLayer.MAIN.zIndex(),
                    false,
                    pattern = PolylineOptions.Pattern.DOTTED
                )
        }
    }

    fun drawItinerary(map: MapController, uiModel: MicromobilityItineraryUiModel.Polyline) {
        map.addMarker(
            MarkerOptions(
                position = uiModel.polyline.first().polyline.first(),
                icon = app.getDrawableCompat(
                    R.drawable.ic_departure_pin
                )?.toBitmap(),
                anchorU = 0.5f,
                anchorV = 0.92f,
                zIndex = MarkerLayer.PIN.zIndex()
            )
        )

        val polylineColor = uiModel.polylineColor
        // Segments are added in list order, all on the MAIN layer, with one colour shared by every
        // scooter segment.
        uiModel.polyline.forEach { polylineExtra ->
            map.addPolyline(
                createPolyline(
                    flow = polylineExtra,
                    color = polylineColor
                )
            )
        }

        map.addMarker(
            MarkerOptions(
                position = uiModel.parking,
                icon = app.getDrawableCompat(R.drawable.ic_micromobility_parking)?.toBitmap(
                    width = 18.dpToPx,
                    height = 18.dpToPx
                ),
                anchorU = 0.5f,
                anchorV = 0.92f,
                zIndex = MarkerLayer.PIN.zIndex()
            )
        )

        map.addMarker(
            MarkerOptions(
                position = uiModel.polyline.last().polyline.last(),
                icon = app.getDrawableCompat(R.drawable.ic_arrival_point)?.toBitmap(),
                anchorU = 0.71f,
                anchorV = 0.7f,
                zIndex = MarkerLayer.PIN.zIndex()
            )
        )

        // Refreshing only after every marker and polyline has been added applies the whole
        // itinerary at once.
        map.refreshMarkers()
        map.refreshPolylines()
    }
}
