/*
 * Turns a streamed itineraries response from the backend into the domain Itineraries model,
 * grouped by section and subsection. doConversion first builds lookup tables for providers, lines,
 * tags and per-itinerary tag ids. It then converts each itinerary through convertItinerary, which
 * maps every remote segment by its concrete type and resolves provider and line references against
 * those shared tables. The converted itineraries are then placed into groups by the ids listed in
 * the metadata sections. Unresolvable data is dropped: a segment with an unknown provider removes
 * its whole itinerary, and groups skip ids that have no converted itinerary.
 */
package fr.galrotec.library.api.bff.itineraries.mapper

import android.content.Context
import android.graphics.Color
import fr.galrotec.domain.itineraries.model.AlightingEquipment
import fr.galrotec.domain.itineraries.model.ComfortInfo
import fr.galrotec.domain.itineraries.model.CrowdednessLevel
import fr.galrotec.domain.itineraries.model.CrowdednessType
import fr.galrotec.domain.itineraries.model.Destination
import fr.galrotec.domain.itineraries.model.EcoComparator
import fr.galrotec.domain.itineraries.model.ElementInfos
import fr.galrotec.domain.itineraries.model.Geometry
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.ItineraryTag
import fr.galrotec.domain.itineraries.model.MicromobilityMode
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.SegmentGroupOfLines
import fr.galrotec.domain.itineraries.model.SegmentLine
import fr.galrotec.domain.itineraries.model.SegmentLineDirection
import fr.galrotec.domain.itineraries.model.TrainElement
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.cost.ItineraryCost
import fr.galrotec.domain.itineraries.model.details.PublicTransportSegmentDetails
import fr.galrotec.domain.itineraries.model.details.RoadwaySegmentDetails
import fr.galrotec.domain.itineraries.model.details.VehicleForHireSegmentDetails
import fr.galrotec.domain.itineraries.model.nextstops.SegmentNextStopParams
import fr.galrotec.domain.itineraries.model.perturbation.EventReason
import fr.galrotec.domain.itineraries.model.perturbation.ImpactLine
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import fr.galrotec.domain.itineraries.model.point.AccessPoint
import fr.galrotec.domain.itineraries.model.point.AddressPoint
import fr.galrotec.domain.itineraries.model.point.IsSegmentPoint
import fr.galrotec.domain.itineraries.model.point.MicromobilityPoint
import fr.galrotec.domain.itineraries.model.point.MicromobilitySpotPoint
import fr.galrotec.domain.itineraries.model.point.PublicTransportationStopPoint
import fr.galrotec.domain.itineraries.model.point.SelfServiceBicycleStationPoint
import fr.galrotec.domain.itineraries.model.point.StopPoint
import fr.galrotec.domain.itineraries.model.segment.BusSegment
import fr.galrotec.domain.itineraries.model.segment.MetroSegment
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.PersonalCarSegment
import fr.galrotec.domain.itineraries.model.segment.RailSegment
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.domain.itineraries.model.segment.TramwaySegment
import fr.galrotec.domain.itineraries.model.segment.VehicleForHireSegment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.library.api.bff.generated.models.RemoteCurrencyV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamV3
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamAccessibilityLevelV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamCarboneDioxideEmissionsV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamCostV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamDisruptionLevelV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamEditorialConfigurationV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamLineV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamMetadataSectionIdV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamMetadataSubSectionIdV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamMetadataSubSectionV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamMicromobilitySegmentV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamPersonalVehicleSegmentV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamPolylineV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamPublicTransportationSegmentV1TransportMode
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamPublicTransportationSegmentV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamPublicTransportationTrafficEventV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentAlightingEquipmentV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentComfortTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentComfortV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentPointTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentPointV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentStopPointV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentTrainElementV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentVlsPointV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSegmentWalkPointV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTagStructureV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTrafficEventImpactV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTrafficEventReasonV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamV3
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamVlsSegmentV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamVtcSegmentV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamWalkSegmentV1
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV2
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.domain.models.EditorialConfig
import fr.galrotec.library.core.utils.IdGenerator
import java.util.Currency
import javax.inject.Inject
import kotlinx.datetime.toDeprecatedInstant
import timber.log.Timber

/**
 * Holds no mutable state of its own besides the two injected collaborators; the IdGenerator is not
 * stored but arrives with each input pair, so each conversion uses the generator it is given.
 */
class RemoteItinerariesStreamToRouteSearchResultConverter
/**
 * Constructor injection supplies the Context used only for fallback tag colors from resources, and
 * the ColorProvider used to parse every remote color string.
 */
@Inject
constructor(
    private val context: Context,
    private val colorProvider: ColorProvider,
) : BaseConverter<Pair<RemoteItinerariesStreamV3, IdGenerator>, Itineraries>() {
    // The input pairs the response with an IdGenerator that maps each remote itinerary id to the
    // id stored on the domain Itinerary. The lookup tables are built before any itinerary is
    // converted because segments and tags refer to providers, lines and tags only by id.
    override fun doConversion(source: Pair<RemoteItinerariesStreamV3, IdGenerator>): Itineraries {
        val (remoteItineraries, idGenerator) = source
        // Metadata drives both the tag assignment per itinerary and the section layout of the
        // result.
        val metadata = remoteItineraries.metadata

        // Keyed by the converted provider's id; if two remote providers share an id, associate
        // keeps the last one.
        val providers = remoteItineraries.providers.associate { it.toProvider().let { provider -> provider.id to provider } }
        // Line metadata is looked up once per public transport segment; a missing entry does not
        // drop the segment, because toSegmentLine falls back to defaults.
        val lines = remoteItineraries.lines.associateBy { it.id }
        val tags = remoteItineraries.tags.associateBy { it.id }
        // Collects tag ids per itinerary id in the order they appear in the metadata, e.g. entries
        // (A,t1),(B,t2),(A,t3) give A -> t1,t3 and B -> t2. The whole map is null when the
        // metadata has no tag list, which leaves every itinerary's tags null.
        val tagsByItinerary = metadata.tags?.groupingBy { it.itineraryId }?.fold(emptySequence<String>()) { acc, tag -> acc + tag.id }
        // Maps remote id to converted itinerary, keeping null as the value for itineraries that
        // failed to convert; grouping later filters those nulls out. A repeated remote id keeps
        // only its last conversion.
        val itineraries =
            remoteItineraries.itineraries.associate {
                // Keyed by the remote id rather than the generated id, because the metadata
                // sections list itineraries by remote id.
                it.id to
                    convertItinerary(
                        remoteItinerary = it,
                        idGenerator = idGenerator,
                        providers = providers,
                        lines = lines,
                        tags = tags,
                        tagsByItinerary = tagsByItinerary,
                    )
            }
        // Builds one entry for every known section id in enum order, so every group key is present
        // in the result even when the response has no such section. Only the first metadata
        // section with a given id is used; later ones with the same id are ignored.
        val sections =
            RemoteItineraryStreamMetadataSectionIdV1.entries.associate { sectionId ->
                val group = sectionId.toGroup()
                val section = metadata.sections.firstOrNull { it.id == sectionId }
                group to
                    when (section) {
                        // An absent section gives an empty map rather than omitting the group key.
                        null -> emptyMap()
                        else ->
                            mutableMapOf<Itineraries.SubGroup?, List<Itinerary>>()
                                .apply {
                                    // The null key holds the section's own itineraries and is
                                    // filled before the subsections; putGroupItineraries leaves
                                    // out any key whose ids resolve to nothing.
                                    putGroupItineraries(itineraries, null, section.itinerariesIds)
                                    (section.subsections ?: emptyList()).forEach {
                                        // Each subsection adds its own entry keyed by its
                                        // SubGroup, so the same itinerary can appear both at
                                        // section level and inside a subsection.
                                        putGroupItineraries(itineraries, it.toSubGroup(), it.itinerariesIds)
                                    }
                                }.toMap()
                    }
            }
        // Only metadata fields and the grouped map are kept, so an itinerary that no section
        // references is not reachable from the result.
        return Itineraries(
            uuid = metadata.uuid,
            trackingId = metadata.trackingId,
            editorialConfiguration = metadata.editorialConfiguration?.toEditorialConfig(),
            groupedItineraries = sections,
        )
    }

    // Writes the resolved itineraries for one group key, preserving the order given by
    // itinerariesIds.
    private fun MutableMap<Itineraries.SubGroup?, List<Itinerary>>.putGroupItineraries(
        itineraries: Map<String, Itinerary?>,
        subGroup: Itineraries.SubGroup?,
        itinerariesIds: List<String>,
    ) {
        // mapNotNull removes both ids unknown to the map and ids whose conversion gave null.
        // Example: ids [a,b,c] where b failed to convert and c is absent give [a]; if nothing
        // remains, the list becomes null.
        val groupItineraries =
            itinerariesIds
                .mapNotNull { itineraryId -> itineraries[itineraryId] }
                .takeIf { it.isNotEmpty() }
        // An empty result leaves the key out entirely, so no subgroup maps to an empty list; a
        // value already stored under the same key is replaced.
        if (groupItineraries != null) {
            put(subGroup, groupItineraries)
        }
    }

    // Returns null, dropping the itinerary, when it has no segments or when any of its segments
    // resolves to null.
    private fun convertItinerary(
        remoteItinerary: RemoteItineraryStreamV3,
        idGenerator: IdGenerator,
        providers: Map<String, Provider>,
        lines: Map<String, RemoteItineraryStreamLineV1>,
        tags: Map<String, RemoteItineraryStreamTagStructureV1>,
        tagsByItinerary: Map<String, Sequence<String>>?,
    ): Itinerary? {
        // An itinerary with any segment that cannot be converted is dropped entirely
        val segments = remoteItinerary.segments.map { it.toSegment(providers, lines) ?: return null }.takeIf { it.isNotEmpty() }
        // This check is reached with null only when the remote segment list is empty. Unresolved
        // segments have already left the function, because map is inline and the return inside its
        // lambda is a non-local return out of convertItinerary.
        if (segments == null) {
            return null
        }

        // Unknown tag ids are skipped before the limit is applied, so at most two resolved tags
        // are kept: ids t1,t9,t2,t3 with t9 unknown give tags t1,t2. The result is null when there
        // is no tag metadata or no entry for this itinerary. An entry whose ids are all unknown
        // gives an empty list.
        val itineraryTags =
            tagsByItinerary?.get(remoteItinerary.id)?.mapNotNull { tags[it] }?.take(2)?.map { it.toItineraryTag() }?.toList()

        // Start and end times are taken unchanged from the remote itinerary. Accessibility is true
        // only for the IMPAIRED level, and a missing emission or cost block leaves the matching
        // field null.
        return Itinerary(
            id = idGenerator.getIdFor(remoteItinerary.id),
            startTime = remoteItinerary.departureDateTime,
            endTime = remoteItinerary.arrivalDateTime,
            duration = remoteItinerary.durationInSeconds,
            isAccessible = remoteItinerary.accessibilityLevel.isImpaired,
            ecoComparator = remoteItinerary.carboneDioxideEmissions?.toEcoComparator(),
            calorie = remoteItinerary.caloricExpenditure,
            impactPerturbation = remoteItinerary.disruptionLevel.toImpactPerturbation(),
            itinerarySegments = segments,
            trackingId = remoteItinerary.trackingId,
            profile = remoteItinerary.profile,
            cost = remoteItinerary.cost?.toItineraryCost(),
            signature = remoteItinerary.signature,
            tags = itineraryTags,
        )
    }

    // Maps one remote segment to its domain subtype by its concrete remote class and transport
    // mode. Returns null only for micromobility, bike-sharing and vehicle-for-hire segments whose
    // providerId is missing from availableProviders, and that null drops the enclosing itinerary.
    private fun RemoteItineraryStreamSegmentV2.toSegment(
        availableProviders: Map<String, Provider>,
        lines: Map<String, RemoteItineraryStreamLineV1>,
    ): Segment? {
        // The nested whens over transport-mode enums have no else branch, and as expressions they
        // must be exhaustive, so a new mode constant in the generated models needs its own branch
        // here before this compiles.
        return when (this) {
            is RemoteItineraryStreamMicromobilitySegmentV1 -> {
                // Uses an early return where the VLS and VTC branches use a safe call, but the
                // effect is the same: the whole segment becomes null.
                val provider = availableProviders[providerId] ?: return null
                // The vehicle type selects both the general transport mode and the micromobility
                // mode together, e.g. KICKSCOOTER gives KICK_SCOOTER for both.
                val (transportMode, micromobilityMode) =
                    when (vehicleType) {
                        RemoteItineraryStreamMicromobilitySegmentV1.RemoteVehicleType.KICKSCOOTER ->
                            TransportMode.KICK_SCOOTER to MicromobilityMode.KICK_SCOOTER

                        RemoteItineraryStreamMicromobilitySegmentV1.RemoteVehicleType.BICYCLE ->
                            TransportMode.BICYCLE to MicromobilityMode.BICYCLE
                    }
                // The end time is left null for micromobility, so only departure, duration and
                // length describe timing. Remote times here go through toDeprecatedInstant,
                // whereas the public transport branches pass their times through unchanged.
                MicromobilitySegment(
                    startTime = departureDateTime.toDeprecatedInstant(),
                    endTime = null,
                    length = lengthInKilometers,
                    duration = durationInSeconds.toLong(),
                    transportMode = transportMode,
                    provider = provider,
                    details = toMicromobilityDetails(),
                    mode = micromobilityMode,
                    offerReference = offerReference,
                )
            }

            is RemoteItineraryStreamWalkSegmentV1 ->
                when (transportMode) {
                    // Walk segments have a single mode value; their polyline and points may be
                    // absent, which toWalkDetails handles.
                    RemoteItineraryStreamWalkSegmentV1.RemoteTransportMode.WALK ->
                        WalkSegment(
                            startTime = departureDateTime.toDeprecatedInstant(),
                            endTime = arrivalDateTime.toDeprecatedInstant(),
                            length = lengthInKilometers,
                            duration = durationInSeconds.toLong(),
                            transportMode = TransportMode.WALK,
                            details = toWalkDetails(),
                        )
                }

            is RemoteItineraryStreamPersonalVehicleSegmentV1 ->
                when (transportMode) {
                    // Both personal vehicle modes share the same details mapping and differ only
                    // in segment class and transport mode.
                    RemoteItineraryStreamPersonalVehicleSegmentV1.RemoteTransportMode.PERSONAL_CAR ->
                        PersonalCarSegment(
                            startTime = departureDateTime.toDeprecatedInstant(),
                            endTime = arrivalDateTime.toDeprecatedInstant(),
                            length = lengthInKilometers,
                            duration = durationInSeconds.toLong(),
                            transportMode = TransportMode.CAR,
                            details = toPersonalVehicleDetails(),
                        )

                    RemoteItineraryStreamPersonalVehicleSegmentV1.RemoteTransportMode.PERSONAL_BICYCLE ->
                        PersonalBicycleSegment(
                            startTime = departureDateTime.toDeprecatedInstant(),
                            endTime = arrivalDateTime.toDeprecatedInstant(),
                            length = lengthInKilometers,
                            duration = durationInSeconds.toLong(),
                            transportMode = TransportMode.BICYCLE,
                            details = toPersonalVehicleDetails(),
                        )
                }

            is RemoteItineraryStreamPublicTransportationSegmentV2 ->
                toPublicTransportDetails(toSegmentLine(lines[this.line.id]))
                    .let {
                        // Details are built once, before the mode switch, and shared by whichever
                        // segment class is chosen. The line lookup may give null, in which case
                        // toSegmentLine fills display fields with defaults.
                        when (transportMode) {
                            // Each of the four public transport classes takes its times without
                            // conversion and no length, and maps the segment's disruption level
                            // and each traffic event one to one.
                            RemoteItineraryStreamPublicTransportationSegmentV1TransportMode.BUS ->
                                BusSegment(
                                    startTime = departureDateTime,
                                    endTime = arrivalDateTime,
                                    length = null,
                                    duration = durationInSeconds.toLong(),
                                    transportMode = TransportMode.BUS,
                                    impactPerturbation = disruptionLevel.toImpactPerturbation(),
                                    trafficEvents = trafficEvents.map { it.toTrafficEvent() },
                                    details = it,
                                )

                            // Same shape as the bus branch, differing only in segment class and
                            // transport mode; the tram and rail branches follow the same pattern.
                            RemoteItineraryStreamPublicTransportationSegmentV1TransportMode.METRO ->
                                MetroSegment(
                                    startTime = departureDateTime,
                                    endTime = arrivalDateTime,
                                    length = null,
                                    duration = durationInSeconds.toLong(),
                                    transportMode = TransportMode.METRO,
                                    impactPerturbation = disruptionLevel.toImpactPerturbation(),
                                    trafficEvents = trafficEvents.map { it.toTrafficEvent() },
                                    details = it,
                                )

                            RemoteItineraryStreamPublicTransportationSegmentV1TransportMode.TRAM ->
                                TramwaySegment(
                                    startTime = departureDateTime,
                                    endTime = arrivalDateTime,
                                    length = null,
                                    duration = durationInSeconds.toLong(),
                                    transportMode = TransportMode.TRAM,
                                    impactPerturbation = disruptionLevel.toImpactPerturbation(),
                                    trafficEvents = trafficEvents.map { it.toTrafficEvent() },
                                    details = it,
                                )

                            RemoteItineraryStreamPublicTransportationSegmentV1TransportMode.RAIL ->
                                RailSegment(
                                    startTime = departureDateTime,
                                    endTime = arrivalDateTime,
                                    length = null,
                                    duration = durationInSeconds.toLong(),
                                    transportMode = TransportMode.RAIL,
                                    impactPerturbation = disruptionLevel.toImpactPerturbation(),
                                    trafficEvents = trafficEvents.map { it.toTrafficEvent() },
                                    details = it,
                                )
                        }
                    }

            is RemoteItineraryStreamVlsSegmentV1 ->
                when (this.transportMode) {
                    // A missing provider yields null through the safe call, which drops the
                    // itinerary as in the micromobility case.
                    RemoteItineraryStreamVlsSegmentV1.RemoteTransportMode.VLS ->
                        availableProviders[providerId]?.let { provider ->
                            VelibSegment(
                                startTime = departureDateTime.toDeprecatedInstant(),
                                endTime = arrivalDateTime.toDeprecatedInstant(),
                                length = lengthInKilometers,
                                duration = durationInSeconds.toLong(),
                                transportMode = TransportMode.BICYCLE,
                                provider = provider,
                                details = toVlsDetails(),
                            )
                        }
                }

            is RemoteItineraryStreamVtcSegmentV1 ->
                when (transportMode) {
                    // Vehicle-for-hire segments carry no end time; their details hold the booking
                    // categories and start and end points.
                    RemoteItineraryStreamVtcSegmentV1.RemoteTransportMode.VTC ->
                        availableProviders[providerId]?.let { provider ->
                            VehicleForHireSegment(
                                startTime = departureDateTime.toDeprecatedInstant(),
                                endTime = null,
                                length = lengthInKilometers,
                                duration = durationInSeconds.toLong(),
                                transportMode = TransportMode.VEHICLE_FOR_HIRE,
                                provider = provider,
                                details = toVehicleForHireDetails(),
                            )
                        }
                }
        }
    }

    // Copies the event's long message and maps its disruption level, impact and reason through the
    // one-to-one enum mappings below.
    private fun RemoteItineraryStreamPublicTransportationTrafficEventV1.toTrafficEvent() =
        TrafficEvent(
            longMessage = this.longMessage,
            impactPerturbation = this.disruptionLevel.toImpactPerturbation(),
            impactLine = this.impact.toImpactLine(),
            eventReason = this.reason.toEventReason(),
        )

    // Shared by itinerary, segment, stop point and traffic event levels, so a change here affects
    // all four.
    private fun RemoteItineraryStreamDisruptionLevelV1.toImpactPerturbation(): ImpactPerturbation =
        when (this) {
            RemoteItineraryStreamDisruptionLevelV1.NORMAL -> ImpactPerturbation.NORMAL
            RemoteItineraryStreamDisruptionLevelV1.UNKNOWN -> ImpactPerturbation.UNKNOWN
            RemoteItineraryStreamDisruptionLevelV1.INFORMATION -> ImpactPerturbation.INFORMATION
            RemoteItineraryStreamDisruptionLevelV1.ALERT -> ImpactPerturbation.ALERT
            RemoteItineraryStreamDisruptionLevelV1.CRITICAL -> ImpactPerturbation.CRITICAL
        }

    private fun RemoteItineraryStreamTrafficEventImpactV1.toImpactLine(): ImpactLine =
        when (this) {
            RemoteItineraryStreamTrafficEventImpactV1.TRAFFIC_STOPPED -> ImpactLine.TRAFFIC_STOPPED
            RemoteItineraryStreamTrafficEventImpactV1.TRAFFIC_SLOW -> ImpactLine.TRAFFIC_SLOW
            RemoteItineraryStreamTrafficEventImpactV1.STATION_CLOSED -> ImpactLine.STATION_CLOSED
            RemoteItineraryStreamTrafficEventImpactV1.ACCESS_CLOSED -> ImpactLine.ACCESS_CLOSED
            RemoteItineraryStreamTrafficEventImpactV1.CONNECTION_CLOSED -> ImpactLine.CONNECTION_CLOSED
            RemoteItineraryStreamTrafficEventImpactV1.PATH_CLOSED -> ImpactLine.PATH_CLOSED
            // The remote plural INFORMATIONS maps to the singular domain INFORMATION.
            RemoteItineraryStreamTrafficEventImpactV1.INFORMATIONS -> ImpactLine.INFORMATION
            RemoteItineraryStreamTrafficEventImpactV1.UNKNOWN -> ImpactLine.UNKNOWN
        }

    private fun RemoteItineraryStreamTrafficEventReasonV1.toEventReason(): EventReason =
        when (this) {
            RemoteItineraryStreamTrafficEventReasonV1.ROADWORKS -> EventReason.ROADWORKS
            RemoteItineraryStreamTrafficEventReasonV1.OTHER -> EventReason.OTHER
        }

    // Each remote category keeps its vehicle type, category and both URLs unchanged. When
    // parseColorOrNull returns null the polyline color falls back to Color.MAGENTA, whereas the
    // roadway details below keep a null color instead.
    private fun RemoteItineraryStreamVtcSegmentV1.toVehicleForHireDetails() =
        VehicleForHireSegmentDetails(
            categories =
                categories.map {
                    VehicleForHireSegmentDetails.Category(
                        vehicleType = it.vehicleType,
                        vehicleCategory = it.vehicleCategory,
                        webUrl = it.webUrl,
                        mobileUrl = it.mobileUrl,
                    )
                },
            polylineColor = colorProvider.parseColorOrNull(this@toVehicleForHireDetails.polylineColor) ?: Color.MAGENTA,
            startPoint = startPoint.toSegmentPoint(),
            endPoint = endPoint.toSegmentPoint(),
        )

    // Walk polylines are optional: with no polyline both geometry and color are null. Points go
    // through toWalkPoint so that access points keep their entrance details.
    private fun RemoteItineraryStreamWalkSegmentV1.toWalkDetails(): RoadwaySegmentDetails =
        RoadwaySegmentDetails(
            geometry = polyline?.toGeometry(),
            polylineColor = polyline?.color?.let { colorProvider.parseColorOrNull(it) },
            startPoint = startPoint.toWalkPoint(),
            endPoint = endPoint.toWalkPoint(),
        )

    // The polyline is required here but the end points are optional. A point of any type other
    // than VLS_STATION becomes null in toVlsPoint.
    private fun RemoteItineraryStreamVlsSegmentV1.toVlsDetails(): RoadwaySegmentDetails =
        RoadwaySegmentDetails(
            geometry = polyline.toGeometry(),
            polylineColor = polyline.color?.let { colorProvider.parseColorOrNull(it) },
            startPoint = startPoint?.toVlsPoint(),
            endPoint = endPoint?.toVlsPoint(),
        )

    // Start and end use the generic point mapping, which carries no entrance details.
    private fun RemoteItineraryStreamPersonalVehicleSegmentV1.toPersonalVehicleDetails(): RoadwaySegmentDetails =
        RoadwaySegmentDetails(
            geometry = polyline.toGeometry(),
            polylineColor = polyline.color?.let { colorProvider.parseColorOrNull(it) },
            startPoint = startPoint.toSegmentPoint(),
            endPoint = endPoint.toSegmentPoint(),
        )

    // The start point becomes a MicromobilityPoint identified by the provider's external id and
    // carrying its battery level, and the end point a plain AddressPoint. Either one is null when
    // the remote point is absent.
    private fun RemoteItineraryStreamMicromobilitySegmentV1.toMicromobilityDetails(): RoadwaySegmentDetails =
        RoadwaySegmentDetails(
            geometry = polyline.toGeometry(),
            polylineColor = polyline.color?.let { colorProvider.parseColorOrNull(it) },
            startPoint =
                startPoint?.let { point ->
                    MicromobilityPoint(
                        id = point.externalProviderId,
                        name = point.displayName,
                        latitude = point.coordinates.latitude,
                        longitude = point.coordinates.longitude,
                        batteryPercentage = point.batteryPercentage,
                    )
                },
            endPoint =
                endPoint?.let { point ->
                    AddressPoint(
                        name = point.name,
                        latitude = point.coordinates.latitude,
                        longitude = point.coordinates.longitude,
                        isAccessible = point.accessibilityLevel.isImpaired,
                    )
                },
        )

    // Chooses the point class from the remote type; a null type yields no point even when name and
    // coordinates are present.
    private fun RemoteItineraryStreamSegmentWalkPointV1.toWalkPoint(): IsSegmentPoint? =
        when (this.type) {
            null -> null
            // Only this mapping gives access points entrance data. Without an entrance object,
            // isDisplayEntrance is false and the other entrance fields are null.
            RemoteItineraryStreamSegmentPointTypeV1.ACCESS ->
                AccessPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                    isAccessible = this.accessibilityLevel.isImpaired,
                    isDisplayEntrance = this.entrance?.display ?: false,
                    labels = this.entrance?.libelles,
                    mentions = this.entrance?.mentions,
                    otherMentions = this.entrance?.otherMentions,
                    number = this.entrance?.number,
                )

            // Stations reached on walk legs carry only name and coordinates; stand and bicycle
            // counts are filled only by toVlsPoint.
            RemoteItineraryStreamSegmentPointTypeV1.VLS_STATION ->
                SelfServiceBicycleStationPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                )

            RemoteItineraryStreamSegmentPointTypeV1.STOP_POINT ->
                StopPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                )

            RemoteItineraryStreamSegmentPointTypeV1.ADDRESS ->
                AddressPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                    isAccessible = this.accessibilityLevel.isImpaired,
                )

            // Kick scooter and bicycle spots share MicromobilitySpotPoint and differ only in mode.
            RemoteItineraryStreamSegmentPointTypeV1.KICKSCOOTER ->
                MicromobilitySpotPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                    mode = MicromobilityMode.KICK_SCOOTER,
                )

            RemoteItineraryStreamSegmentPointTypeV1.BICYCLE ->
                MicromobilitySpotPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                    mode = MicromobilityMode.BICYCLE,
                )
        }

    // Same type dispatch as toWalkPoint, but access points get no entrance fields; used for
    // vehicle-for-hire and personal vehicle segments.
    private fun RemoteItineraryStreamSegmentPointV1.toSegmentPoint(): IsSegmentPoint? =
        when (this.type) {
            null -> null
            RemoteItineraryStreamSegmentPointTypeV1.ACCESS ->
                AccessPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                    isAccessible = this.accessibilityLevel.isImpaired,
                )

            RemoteItineraryStreamSegmentPointTypeV1.VLS_STATION ->
                SelfServiceBicycleStationPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                )

            RemoteItineraryStreamSegmentPointTypeV1.STOP_POINT ->
                StopPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                )

            RemoteItineraryStreamSegmentPointTypeV1.ADDRESS ->
                AddressPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                    isAccessible = this.accessibilityLevel.isImpaired,
                )

            RemoteItineraryStreamSegmentPointTypeV1.KICKSCOOTER ->
                MicromobilitySpotPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                    mode = MicromobilityMode.KICK_SCOOTER,
                )

            RemoteItineraryStreamSegmentPointTypeV1.BICYCLE ->
                MicromobilitySpotPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                    mode = MicromobilityMode.BICYCLE,
                )
        }

    // Only VLS_STATION points are kept, together with their available stands and mechanical and
    // electric bicycle counts.
    private fun RemoteItineraryStreamSegmentVlsPointV1.toVlsPoint(): IsSegmentPoint? =
        when (this.type) {
            null -> null
            RemoteItineraryStreamSegmentPointTypeV1.VLS_STATION ->
                SelfServiceBicycleStationPoint(
                    name = this.name,
                    latitude = this.coordinates.latitude,
                    longitude = this.coordinates.longitude,
                    availableStands = this.availableStands,
                    availableMechanicalBicycle = this.mechanical,
                    availableElectricBicycle = this.ebike,
                )

            else -> {
                // Other types are logged at warn level under LOG_TAG and dropped, which leaves the
                // segment's point null rather than failing the itinerary.
                Timber.tag(LOG_TAG).w("Ignoring VLS segment point with type %s", this.type?.name)
                null
            }
        }

    // Stop points keep their remote id. A missing disruption level stays null instead of
    // defaulting to UNKNOWN.
    private fun RemoteItineraryStreamSegmentStopPointV1.toStopPoint(): PublicTransportationStopPoint =
        PublicTransportationStopPoint(
            id = this.id,
            name = this.name,
            latitude = this.coordinates.latitude,
            longitude = this.coordinates.longitude,
            impactPerturbation = this.disruptionLevel?.toImpactPerturbation(),
        )

    // Line id and code always come from the segment's own line reference. The remaining fields
    // come from the looked-up line and fall back when it is null or lacks them: an empty display
    // name, no air conditioning, the fixed default color code, and a null icon and replaced line.
    private fun RemoteItineraryStreamPublicTransportationSegmentV2.toSegmentLine(
        remoteLine: RemoteItineraryStreamLineV1?,
    ): SegmentLine =
        SegmentLine(
            lineId = line.id,
            code = line.code,
            displayName = remoteLine?.labels?.displayName ?: "",
            airConditioning = remoteLine?.facilities?.hasAirConditioning ?: false,
            colorCode = remoteLine?.color?.background ?: "#000000",
            lineIconUrl = remoteLine?.assets?.icon?.png,
            replacedLineId = remoteLine?.replacedLineId,
        )

    // Defined on the nullable type, so a null level counts as not impaired.
    private val RemoteItineraryStreamAccessibilityLevelV1?.isImpaired: Boolean
        get() = this == RemoteItineraryStreamAccessibilityLevelV1.IMPAIRED

    // Both remote subsection ids map one to one, and the subgroup carries only that id.
    private fun RemoteItineraryStreamMetadataSubSectionV2.toSubGroup(): Itineraries.SubGroup {
        val id =
            when (this.id) {
                RemoteItineraryStreamMetadataSubSectionIdV2.WHEEL_TC -> Itineraries.SubGroup.Id.WHEEL_TC
                RemoteItineraryStreamMetadataSubSectionIdV2.MSP -> Itineraries.SubGroup.Id.MSP
            }
        return Itineraries.SubGroup(id = id)
    }

    // The group's tracking id is always null here; PUBLIC_TRANSIT becomes PUBLIC_TRANSPORT and VTC
    // becomes VEHICLE_FOR_HIRE.
    private fun RemoteItineraryStreamMetadataSectionIdV1.toGroup(): Itineraries.Group =
        Itineraries.Group(
            id =
                when (this) {
                    RemoteItineraryStreamMetadataSectionIdV1.WALK ->
                        Itineraries.Group.Id.WALK

                    RemoteItineraryStreamMetadataSectionIdV1.PUBLIC_TRANSIT ->
                        Itineraries.Group.Id.PUBLIC_TRANSPORT

                    RemoteItineraryStreamMetadataSectionIdV1.WHEEL -> Itineraries.Group.Id.WHEEL
                    RemoteItineraryStreamMetadataSectionIdV1.VTC ->
                        Itineraries.Group.Id.VEHICLE_FOR_HIRE
                },
            trackingId = null,
        )

    // The remote staircase names map to the domain names STAIRS and ESCALATOR.
    private fun RemoteItineraryStreamSegmentAlightingEquipmentV1.toAlightingEquipment(): AlightingEquipment =
        when (this) {
            RemoteItineraryStreamSegmentAlightingEquipmentV1.STAIRCASE ->
                AlightingEquipment.STAIRS

            RemoteItineraryStreamSegmentAlightingEquipmentV1.ELEVATOR ->
                AlightingEquipment.ELEVATOR

            RemoteItineraryStreamSegmentAlightingEquipmentV1.MOVING_STAIRCASE ->
                AlightingEquipment.ESCALATOR
        }

    // Copies the public transport and personal car emission values unchanged.
    private fun RemoteItineraryStreamCarboneDioxideEmissionsV1.toEcoComparator(): EcoComparator =
        EcoComparator(
            transportEmissions = this.publicTransport,
            personalCarEmissions = this.personalCar,
        )

    // Tag colors that parseColorOrNull rejects fall back to library color resources resolved
    // through the injected Context. The icon URL is null when the tag has no pictogram.
    private fun RemoteItineraryStreamTagStructureV1.toItineraryTag(): ItineraryTag =
        ItineraryTag(
            id = this.id,
            name = this.labels.displayName,
            accessibilityName = this.labels.accessibilityName,
            backgroundColor =
                colorProvider.parseColorOrNull(backgroundColor)
                    ?: context.getColor(fr.galrotec.library.api.bff.R.color.urban_blue_10),
            textColor =
                colorProvider.parseColorOrNull(textColor)
                    ?: context.getColor(fr.galrotec.library.api.bff.R.color.urban_blue),
            iconUrl = pictogram?.svg,
        )

    private fun List<RemoteItineraryStreamTagStructureV1>.toItineraryTags(): List<ItineraryTag> = map { it.toItineraryTag() }

    // Bundles everything shown for a public transport leg: the line, direction, destination name,
    // the stop list in remote order, and optional real-time, train and comfort data.
    private fun RemoteItineraryStreamPublicTransportationSegmentV2.toPublicTransportDetails(
        segmentLine: SegmentLine,
    ): PublicTransportSegmentDetails =
        PublicTransportSegmentDetails(
            groupOfLines = SegmentGroupOfLines.fromId(groupOfLines.id),
            line = segmentLine,
            direction =
                SegmentLineDirection(
                    id = direction.id,
                    name = direction.name,
                ),
            destination = Destination(destinationName),
            stopPoints = stopPoints.map { it.toStopPoint() },
            nextStopParams = toNextStopParams(),
            trainElement = trainElement?.toTrainElement(),
            comfortInfo = comfort?.toComfortInfo(),
        )

    // The comfort type maps one to one, while level, input count and display flag come straight
    // from the remote comfort block.
    private fun RemoteItineraryStreamSegmentComfortV1.toComfortInfo() =
        ComfortInfo(
            crowdednessLevel = CrowdednessLevel.fromInt(integer = this.level),
            numberInputs = this.numberInputs,
            isDisplayable = this.isDisplayable,
            type =
                when (this.type) {
                    RemoteItineraryStreamSegmentComfortTypeV1.REAL_TIME -> CrowdednessType.REAL_TIME
                    RemoteItineraryStreamSegmentComfortTypeV1.AVERAGE -> CrowdednessType.AVERAGE
                    RemoteItineraryStreamSegmentComfortTypeV1.PREDICTION -> CrowdednessType.PREDICTION
                },
        )

    // Each element keeps its order and the equipment it faces; an element without alighting
    // equipment keeps a null value.
    private fun RemoteItineraryStreamSegmentTrainElementV1.toTrainElement() =
        TrainElement(
            numberOfCars = numberOfCars,
            elementInfos =
                elementInfos.map {
                    ElementInfos(
                        elementOrder = it.order,
                        towardsEquipment = it.alightingEquipment?.toAlightingEquipment(),
                    )
                },
        )

    // Null when the segment has no real-time next-stop block. Otherwise the ids come from that
    // block and the start time from the segment's departure.
    private fun RemoteItineraryStreamPublicTransportationSegmentV2.toNextStopParams(): SegmentNextStopParams? =
        nextStopRealTime?.let { nextStop ->
            SegmentNextStopParams(
                stopAreaId = nextStop.stopAreaId,
                lineId = nextStop.lineId,
                directionId = nextStop.directionId,
                segmentStartTime = departureDateTime,
            )
        }

    // Arguments are evaluated in order, so the currency symbol is resolved before the amount is
    // parsed. A non-numeric amount then returns null and the itinerary gets no cost. Example:
    // amount 2.50 gives 2.5, while 2,50 does not parse and yields null. A currency with no symbol
    // gives an empty string.
    private fun RemoteItineraryStreamCostV2.toItineraryCost(): ItineraryCost? {
        return ItineraryCost(
            isExactPrice = this.isExactPrice,
            currencySymbol = this.currency.symbol().orEmpty(),
            estimatedPrice = this.amount.toDoubleOrNull() ?: return null,
        )
    }

    // Looks the currency up by the remote currency's name as a currency code. Currency.getInstance
    // throws for an unknown code, and runCatching turns that into a logged warning and null. The
    // symbol is the one for the default locale, so the same currency can print differently by
    // device locale.
    private fun RemoteCurrencyV1.symbol(): String? =
        runCatching {
            Currency.getInstance(name).symbol
        }.onFailure {
            Timber.tag(LOG_TAG).w("Failed to retrieve symbol for currency: %s", this)
        }.getOrNull()

    // Builds the geometry from the polyline's value through Geometry.from, whose result is
    // nullable and passed on as is.
    private fun RemoteItineraryStreamPolylineV1.toGeometry(): Geometry? = Geometry.from(value)

    // The provider color falls back to Color.MAGENTA when parseColorOrNull returns null; the logo,
    // icon and sausage pictogram are taken as SVG URLs.
    private fun RemoteProviderV2.toProvider(): Provider =
        Provider(
            id = id,
            name = name,
            color = colorProvider.parseColorOrNull(this.color) ?: Color.MAGENTA,
            logoUrl = assets.logo.svg,
            iconUrl = assets.icon.svg,
            sausageUrl = assets.pictoSausage.svg,
        )

    // Only the body and redirect URL come from the response. The feature and the close button are
    // always enabled, and version and colors are left null.
    private fun RemoteItineraryStreamEditorialConfigurationV1.toEditorialConfig(): EditorialConfig =
        EditorialConfig(
            featureEnabled = true,
            version = null,
            body = this.body,
            redirectUrl = this.redirectUrl,
            fontColor = null,
            backgroundColor = null,
            closeButtonEnabled = true,
        )

    // Holds the tag used for the Timber warnings logged by this converter.
    companion object {
        private const val LOG_TAG = "BffItinerariesConverter"
    }
}

private const val LOG_TAG = "BffItinerariesConverter"
private val MAGENTA_COLOR = Color.MAGENTA
private const val BLACK_COLOR_HEX = "#000000"
private const val DEFAULT_ROUTE_WIDTH = 2
