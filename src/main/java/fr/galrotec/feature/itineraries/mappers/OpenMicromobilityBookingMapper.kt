package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.step.MicromobilityParkingZonePoint
import fr.galrotec.domain.itineraries.model.step.MicromobilityPoint
import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.domain.itineraries.model.step.WalkSegment
import fr.galrotec.domain.itineraries.model.step.WheelSegment
import fr.galrotec.feature.itineraries.map.utils.getPolyline
import fr.galrotec.feature.itineraries.model.ItineraryOpenMicromobilityBooking
import fr.galrotec.library.core.utils.secondsToMinutes
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra.FromItineraryFlow
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPolylineExtra

/**
 * Sums the length of every segment in the steps, walking included, not only wheel segments. A null
 * length counts as 0, and null steps give 0.0.
 */
private fun buildDistanceExtra(itinerary: ItineraryPlusPlus): MicromobilityOriginFlowExtra.FromItineraryFlow.DistanceExtra {
    val wheelSegmentDistance = itinerary.itinerarySteps
        ?.filterIsInstance<Step.Segment>()
        ?.sumOf { it.lengthInKilometers ?: 0.0 } ?: 0.0

    // Under 1 km the value is sent in metres: 0.45 km becomes 450.0 with "m", while 2.3 km stays
    // 2.3 with "km". An empty itinerary gives 0.0 m.
    return if (wheelSegmentDistance < 1) {
        // convert km to m
        MicromobilityOriginFlowExtra.FromItineraryFlow.DistanceExtra((wheelSegmentDistance * 1000), meterUnit)
    } else {
        MicromobilityOriginFlowExtra.FromItineraryFlow.DistanceExtra(wheelSegmentDistance, kilometerUnit)
    }
}

/**
 * Keeps step order. A missing polyline becomes an empty value rather than dropping the segment.
 */
private fun buildPolylineExtras(itinerary: ItineraryPlusPlus): List<MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPolylineExtra> {
    return itinerary.itinerarySteps
        .orEmpty()
        .mapNotNull {
            // Other step kinds map to null and are removed by mapNotNull.
            when (it) {
                is WalkSegment -> ItineraryPolylineExtra.WalkPolyline(getPolyline(it).orEmpty())
                is WheelSegment -> ItineraryPolylineExtra.MicromobilityPolyline(getPolyline(it).orEmpty())
                else -> null
            }
        }
}

/**
 * Uses the first match of each step type. The check messages only appear when the step list is
 * null. A list without the type makes firstNotNullOf throw NoSuchElementException instead.
 */
fun ItineraryPlusPlus.getOpenMicromobilityBooking(): ItineraryOpenMicromobilityBooking {
    val wheelSegment = checkNotNull(itinerarySteps) { "No wheel segment found" }
        .firstNotNullOf { it as? WheelSegment }

    val micromobilityPoint = checkNotNull(itinerarySteps) { "No micromobility point found" }
        .firstNotNullOf { it as? MicromobilityPoint }

    val micromobilityArrivalPoint = checkNotNull(itinerarySteps) { "No micromobility arrival point found" }
        .firstNotNullOf { it as? MicromobilityParkingZonePoint }

    return ItineraryOpenMicromobilityBooking(
        extra = MicromobilityInformationExtras(
            providerId = micromobilityPoint.provider.id,
            vehicleId = micromobilityPoint.externalProviderId,
            vehicleLatLng = micromobilityPoint.coordinates,
            batteryLevel = micromobilityPoint.batteryPercentage,
            vehicleType = micromobilityPoint.vehicleType.name,
            offerReference = wheelSegment.offerReference.orEmpty(),
        ),
        itineraryFlowExtra = MicromobilityOriginFlowExtra.FromItineraryFlow(
            itineraryPolylines = buildPolylineExtras(this),
            polylineColor = micromobilityPoint.provider.color,
            origin = FromItineraryFlow.ItineraryPointExtra(
                address = micromobilityPoint.name.displayName,
                position = micromobilityPoint.coordinates
            ),
            destination = FromItineraryFlow.ItineraryPointExtra(
                address = micromobilityArrivalPoint.name.displayName,
                position = micromobilityArrivalPoint.coordinates
            ),
            distance = buildDistanceExtra(this),
            durationInMinutes = wheelSegment.durationInSeconds.secondsToMinutes(),
        )
    )
}

private const val meterUnit = "m"
private const val kilometerUnit = "km"
