/*
 * Converts one streamed itinerary step from the remote API model into its domain counterpart, and
 * converts a remote cost into an ItineraryCost, with private helpers for each nested value. The
 * public step converter dispatches on the concrete remote step class and maps enums one to one. It
 * resolves provider and line references through lookup maps handed in by the caller, so those maps
 * must already hold every id the steps refer to. A step whose reference cannot be resolved comes
 * back as null rather than as a partial object, so callers have to filter out nulls. Every segment
 * polyline is converted with the caller's colour provider.
 */
package fr.galrotec.data.itineraries.converters

import fr.galrotec.data.geospatial.toDomainCoordinates
import fr.galrotec.data.geospatial.toDomainDetailedSituation
import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.domain.itineraries.model.AccessibilityLevel
import fr.galrotec.domain.itineraries.model.AlightingEquipment
import fr.galrotec.domain.itineraries.model.ComfortInfo
import fr.galrotec.domain.itineraries.model.CrowdednessLevel
import fr.galrotec.domain.itineraries.model.CrowdednessType
import fr.galrotec.domain.itineraries.model.EndPlatformMapping
import fr.galrotec.domain.itineraries.model.EndPlatformMappingDetail
import fr.galrotec.domain.itineraries.model.Entrance
import fr.galrotec.domain.itineraries.model.Geometry
import fr.galrotec.domain.itineraries.model.Polyline
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.SegmentTransit
import fr.galrotec.domain.itineraries.model.VehicleType
import fr.galrotec.domain.itineraries.model.cost.ItineraryCost
import fr.galrotec.domain.itineraries.model.step.AccessPoint
import fr.galrotec.domain.itineraries.model.step.AddressPoint
import fr.galrotec.domain.itineraries.model.step.DockingStationPoint
import fr.galrotec.domain.itineraries.model.step.HubPoint
import fr.galrotec.domain.itineraries.model.step.MicromobilityParkingZonePoint
import fr.galrotec.domain.itineraries.model.step.MicromobilityPoint
import fr.galrotec.domain.itineraries.model.step.PersonalVehicleSegment
import fr.galrotec.domain.itineraries.model.step.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.domain.itineraries.model.step.WalkSegment
import fr.galrotec.domain.itineraries.model.step.WheelSegment
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamAccessPointStepEntranceTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamAccessPointStepEntranceV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamAccessPointStepV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamAccessibilityLevelV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamAddressPointStepPictoTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamAddressPointStepV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamCostV3
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamDockingStationPointStepV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamEndPlatformMappingDetailV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamEndPlatformMappingV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamHubPointStepV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamMicromobilityParkingZonePointStepV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamMicromobilityPointStepV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamPersonalVehicleSegmentStepV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamPolylineV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamPublicTransportSegmentStepV4
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentAlightingEquipmentV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentComfortTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentComfortV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamStepV4
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTransitV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamWalkSegmentStepV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamWheelSegmentStepV2
import fr.galrotec.library.core.domain.ColorProvider

/**
 * Maps the three remote accessibility levels one to one; because this when is an exhaustive
 * expression with no else branch, adding a remote constant stops compilation here until it is
 * mapped.
 */
private fun RemoteItineraryStreamAccessibilityLevelV1.toDomainAccessibilityLevel(): AccessibilityLevel =
    when (this) {
        RemoteItineraryStreamAccessibilityLevelV1.NOT_ACCESSIBLE -> AccessibilityLevel.NOT_ACCESSIBLE
        RemoteItineraryStreamAccessibilityLevelV1.UNKNOWN -> AccessibilityLevel.UNKNOWN
        RemoteItineraryStreamAccessibilityLevelV1.IMPAIRED -> AccessibilityLevel.IMPAIRED
    }

/**
 * Passes the numeric level to CrowdednessLevel.fromInt and copies the input count and the
 * displayable flag unchanged; only the crowdedness type needs an explicit one-to-one mapping.
 */
private fun RemoteItineraryStreamSegmentComfortV1.toDomainComfortInfo(): ComfortInfo {
    return ComfortInfo(
        crowdednessLevel = CrowdednessLevel.fromInt(level),
        numberInputs = numberInputs,
        isDisplayable = isDisplayable,
        type =
            when (type) {
                RemoteItineraryStreamSegmentComfortTypeV1.REAL_TIME -> CrowdednessType.REAL_TIME
                RemoteItineraryStreamSegmentComfortTypeV1.AVERAGE -> CrowdednessType.AVERAGE
                RemoteItineraryStreamSegmentComfortTypeV1.PREDICTION -> CrowdednessType.PREDICTION
            },
    )
}

/**
 * Each of the three platform positions is converted only when present, so a missing front, middle
 * or rear stays null in the domain mapping.
 */
private fun RemoteItineraryStreamEndPlatformMappingV1.toDomainEndPlatformMapping(): EndPlatformMapping =
    EndPlatformMapping(
        front = front?.toDomainEndPlatformMappingDetail(),
        middle = middle?.toDomainEndPlatformMappingDetail(),
        rear = rear?.toDomainEndPlatformMappingDetail(),
    )

/**
 * Keeps the offboarding flag and reduces the whole equipment list to one value: every remote entry
 * is mapped, then the entry whose domain constant is declared earliest in AlightingEquipment is
 * kept, and an empty list gives null. For example, a list holding a staircase and an elevator
 * yields whichever of STAIRS and ELEVATOR comes first in the domain enum, so reordering that enum
 * changes the result.
 */
private fun RemoteItineraryStreamEndPlatformMappingDetailV1.toDomainEndPlatformMappingDetail(): EndPlatformMappingDetail =
    EndPlatformMappingDetail(
        isBestForOffboarding = isBestForOffboarding,
        alightingEquipment =
            alightingEquipments
                .map { equipmentType ->
                    when (equipmentType) {
                        RemoteItineraryStreamSegmentAlightingEquipmentV1.ELEVATOR -> AlightingEquipment.ELEVATOR
                        // The names differ between the two models here: a moving staircase becomes
                        // ESCALATOR, and on the next line a staircase becomes STAIRS.
                        RemoteItineraryStreamSegmentAlightingEquipmentV1.MOVING_STAIRCASE -> AlightingEquipment.ESCALATOR
                        RemoteItineraryStreamSegmentAlightingEquipmentV1.STAIRCASE -> AlightingEquipment.STAIRS
                    }
                }.minByOrNull { it.ordinal },
    )

/**
 * Only the entrance type is translated; labels, mentions, other mentions and number are passed
 * through unchanged.
 */
private fun RemoteItineraryStreamAccessPointStepEntranceV1.toDomainEntrance(): Entrance =
    Entrance(
        type =
            when (type) {
                RemoteItineraryStreamAccessPointStepEntranceTypeV1.TOURISTIC -> Entrance.EntranceType.TOURISTIC
                RemoteItineraryStreamAccessPointStepEntranceTypeV1.ADMINISTRATIVE -> Entrance.EntranceType.ADMINISTRATIVE
                RemoteItineraryStreamAccessPointStepEntranceTypeV1.MIXED -> Entrance.EntranceType.MIXED
            },
        labels = labels,
        mentions = mentions,
        otherMentions = otherMentions,
        number = number,
    )

/**
 * The main value is always parsed into a Geometry, while the optional points and colour are
 * converted only when present; the colour string goes through the given provider's
 * parseColorOrNull.
 */
private fun RemoteItineraryStreamPolylineV2.toDomainPolyline(
    colorProvider: ColorProvider,
): Polyline =
    Polyline(
        polylineValue = Geometry.from(value),
        pointsCoordinates = points?.let { Geometry.from(it) },
        color = color?.let { colorProvider.parseColorOrNull(it) },
    )

/**
 * Identifiers are copied as they are and direction labels are converted only when present; the
 * lineId kept here is also the key that the public transport branch uses to find its Line.
 */
private fun RemoteItineraryStreamTransitV1.toDomainSegmentTransit(): SegmentTransit =
    SegmentTransit(
        id = id,
        lineId = lineId,
        stopAreaId = stopAreaId,
        directionId = directionId,
        directionNameLabels = directionNameLabels?.toDomainLabels(),
    )

/**
 * Vehicle type of a micromobility point only; wheel segments derive the same domain type from
 * their step type instead.
 */
private fun RemoteItineraryStreamMicromobilityPointStepV1.RemoteVehicleType.toDomainVehicleType(): VehicleType =
    when (this) {
        RemoteItineraryStreamMicromobilityPointStepV1.RemoteVehicleType.BICYCLE -> VehicleType.BICYCLE
        RemoteItineraryStreamMicromobilityPointStepV1.RemoteVehicleType.KICKSCOOTER -> VehicleType.KICKSCOOTER
    }

private fun RemoteItineraryStreamAddressPointStepPictoTypeV1.toDomainPictoType(): AddressPoint.PictoType =
    when (this) {
        RemoteItineraryStreamAddressPointStepPictoTypeV1.ARRIVAL_POINT -> AddressPoint.PictoType.ARRIVAL_POINT
        RemoteItineraryStreamAddressPointStepPictoTypeV1.PIN -> AddressPoint.PictoType.PIN
    }

/**
 * The caller applies this only when the remote picto is present, so a walk segment may carry no
 * picto at all.
 */
private fun RemoteItineraryStreamWalkSegmentStepV2.RemotePictoType.toDomainWalkPicto(): WalkSegment.WalkPicto =
    when (this) {
        RemoteItineraryStreamWalkSegmentStepV2.RemotePictoType.CLASSIC -> WalkSegment.WalkPicto.CLASSIC
        RemoteItineraryStreamWalkSegmentStepV2.RemotePictoType.HIKER -> WalkSegment.WalkPicto.HIKER
        RemoteItineraryStreamWalkSegmentStepV2.RemotePictoType.TIRED_HIKER -> WalkSegment.WalkPicto.TIRED_HIKER
    }

/**
 * Dispatches on the runtime class of the remote step. Docking stations, parking zones,
 * micromobility points and wheel segments need their provider in providersById, hubs need both
 * lines and public transport segments need their line in itineraryLinesById, and any failed lookup
 * makes the whole step null. Point steps share the date, coordinate and accessibility conversions,
 * and segment steps share the polyline conversion. A remote step class not listed here throws
 * NoWhenBranchMatchedException instead of being skipped.
 */
fun RemoteItineraryStreamStepV4.toDomain(
    providersById: Map<String, Provider>,
    itineraryLinesById: Map<String, Line>,
    colorProvider: ColorProvider,
): Step? =
    when (this) {
        is RemoteItineraryStreamAccessPointStepV1 -> {
            AccessPoint(
                isEntrance = isEntrance,
                entrance = entrance?.toDomainEntrance(),
                dateTime = dateTime,
                coordinates = coordinates.toDomainCoordinates(),
                accessibilityLevel = accessibilityLevel.toDomainAccessibilityLevel(),
            )
        }

        is RemoteItineraryStreamAddressPointStepV1 -> {
            AddressPoint(
                pictoType = pictoType.toDomainPictoType(),
                dateTime = dateTime,
                coordinates = coordinates.toDomainCoordinates(),
                accessibilityLevel = accessibilityLevel.toDomainAccessibilityLevel(),
            )
        }

        is RemoteItineraryStreamDockingStationPointStepV1 -> {
            // The return leaves the whole function, so a docking station from an unknown provider
            // is dropped rather than built without one.
            val provider = providersById[providerId] ?: return null

            DockingStationPoint(
                name = name.toDomainLabels(),
                provider = provider,
                isDeparture = isDeparture,
                availableStands = availableStands,
                ebike = ebike,
                mechanical = mechanical,
                dateTime = dateTime,
                coordinates = coordinates.toDomainCoordinates(),
                accessibilityLevel = accessibilityLevel.toDomainAccessibilityLevel(),
            )
        }

        is RemoteItineraryStreamHubPointStepV1 -> {
            // A hub needs both its departure and its arrival line; if either id is missing from
            // the map, the hub is dropped.
            val departureLine = itineraryLinesById[departureLineId] ?: return null
            val arrivalLine = itineraryLinesById[arrivalLineId] ?: return null

            HubPoint(
                name = name.toDomainLabels(),
                durationInSeconds = this.durationInSeconds,
                lengthInKilometers = lengthInKilometers,
                departureLine = departureLine,
                arrivalLine = arrivalLine,
                dateTime = dateTime,
                coordinates = coordinates.toDomainCoordinates(),
                accessibilityLevel = accessibilityLevel.toDomainAccessibilityLevel(),
            )
        }

        is RemoteItineraryStreamMicromobilityParkingZonePointStepV1 -> {
            // Same rule as for docking stations: an unknown providerId drops the parking zone.
            val provider = providersById[providerId] ?: return null

            MicromobilityParkingZonePoint(
                name = name.toDomainLabels(),
                provider = provider,
                dateTime = dateTime,
                coordinates = coordinates.toDomainCoordinates(),
                accessibilityLevel = accessibilityLevel.toDomainAccessibilityLevel(),
            )
        }

        is RemoteItineraryStreamMicromobilityPointStepV1 -> {
            // An unknown providerId drops the vehicle point before any of its fields are
            // converted.
            val provider = providersById[providerId] ?: return null

            MicromobilityPoint(
                name = name.toDomainLabels(),
                provider = provider,
                vehicleCode = vehicleCode,
                batteryPercentage = batteryPercentage,
                currentRangeInKm = currentRangeInKm,
                externalProviderId = externalProviderId,
                vehicleType = vehicleType.toDomainVehicleType(),
                dateTime = dateTime,
                coordinates = coordinates.toDomainCoordinates(),
                accessibilityLevel = accessibilityLevel.toDomainAccessibilityLevel(),
            )
        }

        is RemoteItineraryStreamPersonalVehicleSegmentStepV2 -> {
            PersonalVehicleSegment(
                polyline = polyline.toDomainPolyline(colorProvider),
                departureDateTime = departureDateTime,
                arrivalDateTime = arrivalDateTime,
                durationInSeconds = this.durationInSeconds,
                lengthInKilometers = lengthInKilometers,
            )
        }

        is RemoteItineraryStreamPublicTransportSegmentStepV4 -> {
            // The lookup key is transit?.lineId, so a segment that has no transit, or whose line
            // id is absent from the map, gets null here and is dropped.
            val line = itineraryLinesById[transit?.lineId] ?: return null

            // Optional parts (cost, comfort, platform mapping, transit, line situation) are
            // converted only when present; the line situation needs both itself and its
            // detailSituation to be non-null, and a null displayArrivalStation becomes false.
            PublicTransportSegment(
                line = line,
                destinationName = destinationName.toDomainLabels(),
                hasSpecialFare = hasSpecialFare,
                stations = stations,
                cost = cost?.toDomain(),
                comfort = comfort?.toDomainComfortInfo(),
                endPlatformMapping = endPlatformMapping?.toDomainEndPlatformMapping(),
                transit = transit?.toDomainSegmentTransit(),
                lineSituation = lineSituation?.detailSituation?.toDomainDetailedSituation(),
                displayArrivalStation = displayArrivalStation == true,
                departureDateTime = departureDateTime,
                arrivalDateTime = arrivalDateTime,
                durationInSeconds = this.durationInSeconds,
                polyline = polyline.toDomainPolyline(colorProvider),
                lengthInKilometers = lengthInKilometers,
            )
        }

        is RemoteItineraryStreamWalkSegmentStepV2 -> {
            // Unlike the other segment kinds, a walk segment needs no lookup, so this branch never
            // returns null.
            WalkSegment(
                picto = pictoType?.toDomainWalkPicto(),
                polyline = polyline.toDomainPolyline(colorProvider),
                departureDateTime = departureDateTime,
                arrivalDateTime = arrivalDateTime,
                durationInSeconds = this.durationInSeconds,
                lengthInKilometers = lengthInKilometers,
            )
        }

        is RemoteItineraryStreamWheelSegmentStepV2 -> {
            // Wheel segments also depend on the provider map, and an unknown providerId drops the
            // segment.
            val provider = providersById[providerId] ?: return null

            // The vehicle type comes from the remote step type rather than from a vehicle field,
            // e.g. KICKSCOOTER_SEGMENT gives VehicleType.KICKSCOOTER.
            WheelSegment(
                provider = provider,
                offerReference = offerReference,
                vehicleType =
                    when (stepType) {
                        RemoteItineraryStreamWheelSegmentStepV2.RemoteStepType.BICYCLE_SEGMENT -> VehicleType.BICYCLE
                        RemoteItineraryStreamWheelSegmentStepV2.RemoteStepType.KICKSCOOTER_SEGMENT -> VehicleType.KICKSCOOTER
                    },
                polyline = polyline.toDomainPolyline(colorProvider),
                departureDateTime = departureDateTime,
                arrivalDateTime = arrivalDateTime,
                durationInSeconds = this.durationInSeconds,
                lengthInKilometers = lengthInKilometers,
            )
        }

        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Copies the exact-price flag, uses the amount as the estimated price and keeps only the symbol of
 * the converted currency, dropping the rest of the currency.
 */
fun RemoteItineraryStreamCostV3.toDomain(): ItineraryCost =
    ItineraryCost(
        isExactPrice = isExactPrice,
        currencySymbol = currency.toDomain().symbol,
        estimatedPrice = amount,
    )
