/*
 * Turns an itinerary into the outcome that opens the micromobility flow, and fails with an
 * IllegalStateException when required data is absent. It takes the first micromobility segment and
 * requires its vehicle start point, its parking end point and the coordinates of both. From these
 * it builds two payloads. One carries vehicle information: provider, vehicle id, position, battery
 * level and mode. The other carries itinerary flow data: polylines, colour, origin, destination,
 * total distance and duration. The private helpers find the segment, turn points into LatLng
 * values and build the ordered polylines.
 */
package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.MicromobilityMode
import fr.galrotec.domain.itineraries.model.point.IsSegmentPoint
import fr.galrotec.domain.itineraries.model.point.MicromobilityPoint
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.utils.secondsToMinutes
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import javax.inject.Inject

class ItineraryToOpenMicromobilityConverter @Inject constructor() :
    BaseConverter<Itinerary, RouteSearchViewModel.ResultSelectionOutcome.OpenMicromobility>() {

    /**
     * Each checkNotNull throws IllegalStateException with its lazy message, so any missing piece
     * stops the conversion instead of producing partly filled extras.
     */
    override fun doConversion(source: Itinerary): RouteSearchViewModel.ResultSelectionOutcome.OpenMicromobility {

        val micromobilitySegment: MicromobilitySegment = checkNotNull(
            value = findMicromobilitySegment(source),
            lazyMessage = { "Cannot find any micromobility segment within provided itinerary" }
        )

        val mobilityProvider = micromobilitySegment.provider
        // The start point must be a MicromobilityPoint, because the vehicle id, name and battery
        // level are read from it; a start point of any other IsSegmentPoint type fails just like a
        // missing one.
        val mobilityPoint = checkNotNull(
            value = micromobilitySegment.details?.startPoint as? MicromobilityPoint,
            lazyMessage = { "Cannot find micromobility's origin point within provided itinerary" }
        )
        val mobilityPosition = checkNotNull(
            value = toLatLng(mobilityPoint),
            lazyMessage = { "Cannot find micromobility's position within provided itinerary" }
        )

        val parkingPoint = checkNotNull(
            value = micromobilitySegment.details?.endPoint,
            lazyMessage = { "Cannot find parking point within provided itinerary" }
        )
        val parkingPosition = checkNotNull(
            value = toLatLng(parkingPoint),
            lazyMessage = { "Cannot find parking position within provided itinerary" }
        )

        // Adds up the lengths of all segments, skipping segments whose length is null; a null
        // segment list gives 0.0.
        val totalDistance: Double = source.itinerarySegments
            ?.mapNotNull { it.length }
            ?.sum() ?: 0.0

        // Totals below 1 are scaled by 1000 and labelled "m", while other totals keep their value
        // and are labelled "km": 0.4 becomes 400 "m", 2.5 stays 2.5 "km", and an empty itinerary
        // gives 0.0 "m".
        val distanceInMeters = if (totalDistance < 1) totalDistance * 1000 else totalDistance
        val distanceUnit = if (totalDistance < 1) "m" else "km"

        val batteryPercentage = mobilityPoint.batteryPercentage

        // The when is exhaustive over the enum, so adding a MicromobilityMode value will not
        // compile until it is mapped to a string here.
        val mode = when (micromobilitySegment.mode) {
            MicromobilityMode.BICYCLE -> "BICYCLE"
            MicromobilityMode.KICK_SCOOTER -> "KICKSCOOTER"
        }

        val informationPayload = MicromobilityInformationExtras(
            providerId = mobilityProvider.id,
            vehicleId = mobilityPoint.id,
            vehicleLatLng = mobilityPosition,
            batteryLevel = batteryPercentage,
            vehicleType = mode,
            offerReference = micromobilitySegment.offerReference
        )

        val polylinePayload = source.buildPolylineExtras()
        // The segment's own polyline colour takes priority; the provider colour is used when the
        // details or their colour are null.
        val backgroundColor = micromobilitySegment.details?.polylineColor
            ?: mobilityProvider.color

        val originExtra = MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPointExtra(
            address = mobilityPoint.name,
            position = LatLng(mobilityPosition.latitude, mobilityPosition.longitude)
        )

        val destinationExtra = MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPointExtra(
            address = parkingPoint.name,
            position = LatLng(parkingPosition.latitude, parkingPosition.longitude)
        )
        val distanceExtra = MicromobilityOriginFlowExtra.FromItineraryFlow.DistanceExtra(
            value = distanceInMeters,
            unit = distanceUnit
        )

        // The itinerary duration is treated as seconds and converted to minutes.
        val estimatedDurationInMinutes = source.duration.secondsToMinutes()

        val flowExtra = MicromobilityOriginFlowExtra.FromItineraryFlow(
            itineraryPolylines = polylinePayload,
            polylineColor = backgroundColor,
            origin = originExtra,
            destination = destinationExtra,
            distance = distanceExtra,
            durationInMinutes = estimatedDurationInMinutes
        )

        return RouteSearchViewModel.ResultSelectionOutcome.OpenMicromobility(
            extra = informationPayload,
            itineraryFlowExtra = flowExtra
        )
    }

    /**
     * Only the first micromobility segment in list order is used. A null or micromobility-free
     * list returns null, which makes the first check in doConversion throw.
     */
    private fun findMicromobilitySegment(itinerary: Itinerary): MicromobilitySegment? {
        return itinerary.itinerarySegments
            ?.filterIsInstance<MicromobilitySegment>()
            ?.firstOrNull()
    }

    /**
     * Returns a LatLng only when both coordinates are present; one null coordinate yields null.
     */
    private fun toLatLng(isSegmentPoint: IsSegmentPoint): LatLng? {
        val latitude = isSegmentPoint.latitude
        val longitude = isSegmentPoint.longitude

        return if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
    }

    /**
     * Keeps segment order. Walk segments use every coordinate of their details, and micromobility
     * segments use their geometry polyline. Missing data gives an empty polyline rather than
     * dropping the segment, and segments of any other type are left out.
     */
    private fun Itinerary.buildPolylineExtras(): List<MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPolylineExtra> {
        return this.itinerarySegments
            .orEmpty()
            .map { it to it.details }
            .mapNotNull { (segment, details) ->
                when (segment) {
                    is WalkSegment -> MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPolylineExtra.WalkPolyline(
                        polyline = details?.allLatLngs.orEmpty()
                    )

                    is MicromobilitySegment -> MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPolylineExtra.MicromobilityPolyline(
                        polyline = segment.details?.geometry?.polyline.orEmpty()
                    )

                    else -> null
                }
            }
    }
}
